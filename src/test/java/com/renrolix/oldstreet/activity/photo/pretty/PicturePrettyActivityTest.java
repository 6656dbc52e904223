package com.renrolix.oldstreet.activity.photo.pretty;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** A photo from the camera beautified: turned a quarter right, and saved to the phone's pictures. */
@RunWith(RobolectricTestRunner.class)
public class PicturePrettyActivityTest {

    @Test
    public void aTurnedPhotoIsSaved() throws Exception {
        File photo = File.createTempFile("taken", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PicturePrettyActivity screen = Robolectric.buildActivity(PicturePrettyActivity.class,
                new Intent().putExtra("type", 0).putExtra("path", photo.getPath())).setup().get();
        ImageView picture = screen.findViewById(R.id.cropImageView);
        waitFor(() -> picture.getDrawable() != null);

        tap(screen.findViewById(R.id.rl_bottom_rotate));
        tap(screen.findViewById(R.id.iv_right_rotate));
        tap(screen.findViewById(R.id.iv_rotate_confirm));
        tap(screen.findViewById(R.id.tv_confirm));
        assertTrue(screen.isFinishing());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OldStreet").listFiles();
        assertEquals(1, saved.length);
        Bitmap kept = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(kept.getWidth() + "x" + kept.getHeight(), kept.getHeight() > kept.getWidth());
    }
}
