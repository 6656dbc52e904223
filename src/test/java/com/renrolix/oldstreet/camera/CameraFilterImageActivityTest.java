/*
 * Drives the screen that shows a just-taken photo, started with that photo's file path under
 * "path", while a camera screen is open behind it. The first test taps the filter button and
 * checks the beautify intent. It then taps OK and checks that both screens finish and that one
 * image is saved, turned a quarter. The second test puts a plain file where the save folder goes,
 * so saving fails. It then checks the failure toast and that neither screen finishes.
 */
package com.renrolix.oldstreet.camera;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;
import com.renrolix.oldstreet.base.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The photo the camera screen took (handed over as its file): sent on to be beautified, or kept upright in the phone's pictures, which closes the camera; a photo that can't be kept leaves both open. */
@RunWith(RobolectricTestRunner.class)
public class CameraFilterImageActivityTest {

    /**
     * The filter screen reads only this extra, so the intent carries just the photo's absolute
     * path and nothing else.
     */
    private static Intent taken(File photo) {
        return new Intent().putExtra("path", photo.getPath());
    }

    @Test
    public void theTakenPhotoIsKeptUprightOrSentOnToBeBeautified() throws Exception {
        // An 80 by 60 photo, wider than tall, so a quarter turn on saving shows up as swapped
        // sides.
        File photo = AppScreens.photo(80, 60, Color.BLUE);

        // Built first and kept only so its isFinishing can be checked after OK on the filter
        // screen; it is never tapped.
        BothActivity camera = Robolectric.buildActivity(BothActivity.class).setup().get();
        CameraFilterImageActivity shown = Robolectric.buildActivity(CameraFilterImageActivity.class, taken(photo)).setup().get();
        tap(shown.findViewById(R.id.tv_filter));
        Intent beautify = shadowOf(shown).getNextStartedActivity();
        assertEquals(PicturePrettyActivity.class.getName(), beautify.getComponent().getClassName());
        // The taken-photo route sends type 1, while a gallery pick on the camera screen sends 0.
        assertEquals(1, beautify.getIntExtra("type", 0));
        assertEquals(photo.getPath(), beautify.getStringExtra("path"));

        tap(shown.findViewById(R.id.iv_ok));
        assertTrue(shown.isFinishing());
        assertTrue(camera.isFinishing());
        // The saved copy is looked for in an OldStreet folder under the public Pictures directory,
        // and exactly one file must be there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OldStreet").listFiles();
        assertEquals(1, saved.length);
        Bitmap kept = BitmapFactory.decodeFile(saved[0].getPath());
        // The 80 by 60 photo comes back 60 wide and 80 tall: the kept copy is rotated, which is
        // what upright means here.
        assertEquals(60, kept.getWidth());
        assertEquals(80, kept.getHeight());
    }

    @Test
    public void aPhotoThatCanNotBeSavedLeavesTheScreensOpen() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs first, since createNewFile needs the Pictures directory to exist.
        pictures.mkdirs();
        new File(pictures, "OldStreet").createNewFile(); // a file where the folder goes: nothing can be written there

        BothActivity camera = Robolectric.buildActivity(BothActivity.class).setup().get();
        CameraFilterImageActivity shown = Robolectric.buildActivity(CameraFilterImageActivity.class, taken(AppScreens.photo(80, 60, Color.BLUE))).setup().get();
        tap(shown.findViewById(R.id.iv_ok));
        // The toast text is matched word for word, so changing the message string breaks this
        // test.
        assertEquals("图片保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(shown.isFinishing());
        assertFalse(camera.isFinishing());
    }
}
