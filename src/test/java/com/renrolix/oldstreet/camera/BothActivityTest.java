package com.renrolix.oldstreet.camera;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.luck.picture.lib.entity.LocalMedia;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.photo.pretty.PicturePrettyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The camera screen's photo and video modes: a picture picked from the gallery in either goes on to be beautified; a photo taken is filtered first. */
@RunWith(RobolectricTestRunner.class)
public class BothActivityTest {

    /** Taps the gallery button of the mode shown, picks a picture there and returns what that opens. */
    private static Intent pickFromGallery(BothActivity camera, String path) {
        tap(camera.findViewById(R.id.camera_photograph));
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        return shadowOf(camera).getNextStartedActivity();
    }

    @Test
    public void aPictureFromTheGalleryGoesOnToBeBeautifiedInEitherMode() {
        // The camera screen keeps its two modes process-wide until it is destroyed; start afresh.
        FragmentFactory.getInstance().fragmentMap = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<BothActivity> controller = Robolectric.buildActivity(BothActivity.class).setup();
        BothActivity camera = controller.get();
        Intent beautify = pickFromGallery(camera, "/sdcard/DCIM/lane.jpg");
        assertEquals(PicturePrettyActivity.class.getName(), beautify.getComponent().getClassName());
        assertEquals(0, beautify.getIntExtra("type", -1));
        assertEquals("/sdcard/DCIM/lane.jpg", beautify.getStringExtra("path"));

        SystemClock.sleep(1100);
        tap(camera.findViewById(R.id.video_chose));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(VideoCopyFragment.class, camera.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals("/sdcard/DCIM/well.jpg", pickFromGallery(camera, "/sdcard/DCIM/well.jpg").getStringExtra("path"));
        controller.pause().stop().destroy();
    }

    /** A camera that hands over a JPEG when it takes a picture, as a phone's does (Robolectric's hands over no bytes). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), null);
        }
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void leavingWhileThePhotoIsFilteredOpensNothing() {
        FragmentFactory.getInstance().fragmentMap = null;
        List<Runnable> filtering = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(filtering::add); // the filter is still at work when the user leaves
        ActivityController<BothActivity> controller = Robolectric.buildActivity(BothActivity.class).setup();
        tap(controller.get().findViewById(R.id.all_control));
        tap(controller.get().findViewById(R.id.all_cancle));
        controller.pause().stop().destroy();
        filtering.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
