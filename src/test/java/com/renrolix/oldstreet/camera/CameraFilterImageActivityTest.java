package com.renrolix.oldstreet.camera;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The photo the camera screen took (handed over as its bytes): sent on to be beautified, or kept upright in the phone's pictures, which closes the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraFilterImageActivityTest {

    private static Intent taken(byte[] jpeg) {
        return new Intent().putExtra("bitmap", jpeg);
    }

    @Test
    public void theTakenPhotoIsKeptUprightOrSentOnToBeBeautified() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] jpeg = out.toByteArray();

        BothActivity camera = Robolectric.buildActivity(BothActivity.class).setup().get();
        CameraFilterImageActivity shown = Robolectric.buildActivity(CameraFilterImageActivity.class, taken(jpeg)).setup().get();
        tap(shown.findViewById(R.id.tv_filter));
        Intent beautify = shadowOf(shown).getNextStartedActivity();
        assertEquals(PicturePrettyActivity.class.getName(), beautify.getComponent().getClassName());
        assertEquals(1, beautify.getIntExtra("type", 0));
        assertArrayEquals(jpeg, beautify.getByteArrayExtra("data"));

        tap(shown.findViewById(R.id.iv_ok));
        assertTrue(shown.isFinishing());
        assertTrue(camera.isFinishing());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OldStreet").listFiles();
        assertEquals(1, saved.length);
        Bitmap kept = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(60, kept.getWidth());
        assertEquals(80, kept.getHeight());
    }
}
