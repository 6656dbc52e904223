/*
 * Robolectric tests for two filter tasks. ImageFilterTask filters a picture into an ImageView;
 * CameraImgFilterTask turns camera JPEG bytes into filtered JPEG bytes. Each task is run with
 * execute().get(). Afterwards the main looper is idled, so any work the task left for the main
 * thread has run before the pixels are read.
 */
package com.renrolix.lib.myphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import com.renrolix.lib.myphoto.filter.FilterManager;
import com.renrolix.lib.myphoto.widget.CameraImgFilterTask;
import com.renrolix.lib.myphoto.widget.ImageFilterTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilterTaskTest {

    /**
     * A red pixel and a blue pixel, so a grey filter must turn them into different greys and the
     * identity curve must keep each one exactly.
     */
    private static Bitmap colours() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.rgb(200, 40, 40));
        bitmap.setPixel(1, 0, Color.rgb(30, 90, 220));
        return bitmap;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Grey means the three channels agree within 1, which allows for rounding in the curve.
     */
    private static void assertGray(int pixel) {
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
    }

    /** The editor's filter strip: curve 3 (black and white) greys the picture, curve 0 is the original. */
    @Test
    public void filterTaskShowsThePictureThroughTheChosenCurve() throws Exception {
        Bitmap original = colours();
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        ImageFilterTask gray = new ImageFilterTask(view.getContext(), view, original, FilterManager.FilterType.ToneCurve, 3);
        gray.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertGray(shown(view).getPixel(0, 0));
        assertGray(shown(view).getPixel(1, 0));
        // The two greys must differ, which shows the filter did not flatten the picture to one
        // value. The source bitmap must be unchanged.
        assertNotEquals(shown(view).getPixel(0, 0), shown(view).getPixel(1, 0));
        assertEquals(Color.rgb(200, 40, 40), original.getPixel(0, 0));

        new ImageFilterTask(view.getContext(), view, original, FilterManager.FilterType.ToneCurve, 0).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(original.getPixel(0, 0), shown(view).getPixel(0, 0));
        assertEquals(original.getPixel(1, 0), shown(view).getPixel(1, 0));
    }

    /** A shot from the camera comes back as a filtered JPEG; an empty shot gives nothing. */
    @Test
    public void cameraShotIsFilteredToJpegAndAnEmptyShotGivesNull() throws Exception {
        // A flat colour survives JPEG compression well enough to check its middle pixel. The width
        // check shows a back-camera shot keeps its 40 by 20 layout.
        Bitmap shot = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(220, 60, 30));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);

        byte[] out = new CameraImgFilterTask(RuntimeEnvironment.getApplication(), FilterManager.FilterType.ToneCurve, 3,
                jpeg.toByteArray(), Camera.CameraInfo.CAMERA_FACING_BACK).execute().get();
        Bitmap result = BitmapFactory.decodeByteArray(out, 0, out.length);
        assertEquals(40, result.getWidth());
        assertGray(result.getPixel(20, 10));

        // Zero bytes cannot be decoded into a picture, and the task gives null instead of
        // throwing.
        assertNull(new CameraImgFilterTask(RuntimeEnvironment.getApplication(), FilterManager.FilterType.ToneCurve, 3,
                new byte[0], Camera.CameraInfo.CAMERA_FACING_BACK).execute().get());
    }
}
