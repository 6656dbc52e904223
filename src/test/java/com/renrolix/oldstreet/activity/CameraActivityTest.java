/*
 * Drives CameraActivity under Robolectric and reaches its private mCamera, pictureCallback and
 * static lastClickTime by reflection, so renaming those fields breaks these tests. The
 * picture-size tests write size lists into the camera settings, press the shutter through
 * pressShutter and read back the size the screen chose. The voice test goes through the lock
 * dialog twice and uses up the pay screen's intent before it feeds JPEG bytes to the callback, so
 * the next intent it reads comes from the callback.
 */
package com.renrolix.oldstreet.activity;

import static com.renrolix.oldstreet.base.AppScreens.signIn;
import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.activity.bookmemory.TopayUnlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** The camera screen: a locked voice photo is tried once or unlocked (paid elsewhere); the photo it takes goes on to be shown; the flash button shows the camera's flash mode. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /** The camera's settings, as the screen opened it. */
    private static Camera.Parameters cameraOf(CameraActivity camera) {
        // The tests set size lists on the object returned here and read results from it, so they
        // depend on it being the settings the screen applies when the shutter fires.
        return ((Camera) ReflectionHelpers.getField(camera, "mCamera")).getParameters();
    }

    /** A first press of the shutter: the screen drops a press within 2 s of the one before. */
    private static void pressShutter(CameraActivity camera) {
        // Being static, lastClickTime still holds an earlier test's press; zeroing it puts this
        // press more than 2 s after the last one, so the press is not dropped.
        ReflectionHelpers.setStaticField(CameraActivity.class, "lastClickTime", 0L);
        tap(camera.findViewById(R.id.btn_camera));
    }

    @Test
    public void aPhotoIsTakenAtASizeTheCameraTakesPicturesAt() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera.Parameters settings = cameraOf(camera);
        settings.set("preview-size-values", "1920x1080,1280x720,640x480"); // a 4:3 camera that previews at 16:9
        settings.set("picture-size-values", "3264x2448,1600x1200,640x480");
        pressShutter(camera);
        // None of the 16:9 preview sizes has the 4:3 shape of the picture sizes, yet the largest
        // picture size, 3264x2448, is expected.
        assertEquals("3264x2448", settings.get("picture-size"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a screen 1080 px wide
    public void aCameraWhosePicturesAreAllNarrowerThanTheScreenTakesItsLargest() {
        // w360dp at xxhdpi (3 px per dp) is 1080 px, so every listed picture width (1024, 800 and
        // 640) is narrower than the screen, and the largest, 1024x768, is expected rather than no
        // size.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera.Parameters settings = cameraOf(camera);
        settings.set("picture-size-values", "1024x768,800x600,640x480"); // a front camera's
        pressShutter(camera);
        assertEquals("1024x768", settings.get("picture-size"));
    }

    @Test
    public void aLockedVoicePhotoIsTriedOnceAndThePhotoTakenGoesOnWithItsVoice() throws Exception {
        signIn("拍照人");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // On the first visit, tv_right and then tv_topay lead to the pay screen, and
        // getNextStartedActivity uses up that intent here.
        tap(camera.findViewById(R.id.rl_voice));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_topay));
        assertEquals(TopayUnlockActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());

        tap(camera.findViewById(R.id.rl_voice));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // On the second visit, tv_left tries the locked voice photo once without paying.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));
        // what the device's camera hands over when it has taken the picture
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        new File("/sdcard").mkdirs(); // where the screen writes it, as on a phone
        Camera.PictureCallback taken = ReflectionHelpers.getField(camera, "pictureCallback");
        // The callback is called directly with the JPEG bytes and a null camera.
        taken.onPictureTaken(jpeg.toByteArray(), null);
        Intent shown = shadowOf(camera).getNextStartedActivity();
        assertEquals(CameraPhotoActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("voice", shown.getStringExtra("type"));
        // The path extra must name a non-empty file written from those bytes.
        assertTrue(new File(shown.getStringExtra("path")).length() > 0);
    }

    @Test
    public void theFlashButtonShowsTheFlashModeTheCameraIsIn() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ImageView flash = camera.findViewById(R.id.img_sgd);
        // The screen starts with the flash off and shows flash_off; one tap sets auto and shows
        // flash_auto.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cameraOf(camera).getFlashMode());
        assertEquals(R.drawable.flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());
        tap(flash);
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, cameraOf(camera).getFlashMode());
        assertEquals(R.drawable.flash_auto, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }
}
