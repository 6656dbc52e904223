package com.renrolix.oldstreet.activity.photo.pretty;

import static com.renrolix.oldstreet.base.AppScreens.tap;
import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.view.TextStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** A photo from the camera beautified (turned a quarter right, framed, or given a text) and saved to the phone's pictures. */
@RunWith(RobolectricTestRunner.class)
public class PicturePrettyActivityTest {

    /** The editor with a photo of the size from the camera, once it shows it. */
    private static PicturePrettyActivity open(int width, int height) throws Exception {
        PicturePrettyActivity screen = Robolectric.buildActivity(PicturePrettyActivity.class,
                new Intent().putExtra("type", 0).putExtra("path", AppScreens.photo(width, height, Color.BLUE).getPath())).setup().get();
        ImageView picture = screen.findViewById(R.id.cropImageView);
        waitFor(() -> picture.getDrawable() != null);
        return screen;
    }

    @Test
    public void aTurnedPhotoIsSaved() throws Exception {
        PicturePrettyActivity screen = open(80, 60);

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

    /** 白边, a border of the stand-in chosen in the border tab, frames the photo: the saved picture has its white edge round the photo. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's shape: a frame is put only in a picture area taller than wide
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved picture's pixels are read
    public void aBorderIsPutOnThePhoto() throws Exception {
        PicturePrettyActivity screen = open(60, 80);
        CropImageView picture = screen.findViewById(R.id.cropImageView);

        tap(screen.findViewById(R.id.rl_bottom_border));
        RecyclerView borders = screen.findViewById(R.id.rv_border);
        waitFor(() -> borders.getAdapter().getItemCount() > 2);
        AppScreens.texts(borders); // lays the borders out
        tap(borders.getChildAt(2).findViewById(R.id.sdv_img)); // newest first: 胶片, then 白边
        waitFor(() -> picture.getType() == CropImageView.TYPE_BORDER);
        tap(screen.findViewById(R.id.iv_border_confirm));
        tap(screen.findViewById(R.id.tv_confirm));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "OldStreet").listFiles();
        Bitmap kept = BitmapFactory.decodeFile(saved[0].getPath());
        int edge = kept.getPixel(kept.getWidth() / 40, kept.getHeight() / 2);
        int middle = kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 240 && Color.green(edge) > 240 && Color.blue(edge) > 240);
        assertTrue(Integer.toHexString(middle), Color.red(middle) < 16 && Color.blue(middle) > 240);
    }

    /** A touch down and up at the point of the view. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text sticker that the text button puts on the photo, laid out and drawn once. */
    private static TextStickerView textSticker(PicturePrettyActivity screen) throws Exception {
        tap(screen.findViewById(R.id.rl_bottom_text));
        ViewGroup room = screen.findViewById(R.id.rlViewRooom);
        waitFor(() -> room.getChildCount() == 2);
        TextStickerView sticker = (TextStickerView) room.getChildAt(1);
        AppScreens.texts(screen.getWindow().getDecorView()); // lays the editor out
        sticker.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        return sticker;
    }

    /** A finger dragging the sticker slowly, half a pixel a move, carries it as far as the finger went. */
    @Test
    public void aStickerDraggedSlowlyFollowsTheFinger() throws Exception {
        PicturePrettyActivity screen = open(80, 60);
        TextStickerView sticker = textSticker(screen);
        RectF box = ReflectionHelpers.getField(sticker, "mHelpBoxRect");
        float x = box.centerX(), y = box.centerY();
        int start = sticker.layout_x;
        long now = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x + i * 0.5f, y, 0));
        }
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + 10, y, 0));
        assertEquals(start + 10, sticker.layout_x);
    }

    /** Runs in native graphics, where each font of the strip is loaded from the app's assets as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextTypedOnTheStickerIsPutOnThePhoto() throws Exception {
        PicturePrettyActivity screen = open(80, 60);
        TextStickerView sticker = textSticker(screen);
        RectF box = ReflectionHelpers.getField(sticker, "mHelpBoxRect");
        touch(sticker, box.centerX(), box.centerY());
        touch(sticker, box.centerX(), box.centerY());
        InputActivity input = Robolectric.buildActivity(InputActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("双击输入文字", ((EditText) input.findViewById(R.id.mEditText)).getText().toString());
        RecyclerView colors = input.findViewById(R.id.mRecyclerViewColor);
        AppScreens.texts(colors); // lays the colours out
        tap(colors.getChildAt(2).findViewById(R.id.mLinearLayout));
        AppScreens.enter(input.findViewById(R.id.mEditText), "南锣鼓巷");
        assertTrue(input.isFinishing());
        assertEquals("南锣鼓巷", sticker.getText());
        assertEquals(Color.parseColor("#FF4800"), ((android.graphics.Paint) ReflectionHelpers.getField(sticker, "mPaint")).getColor());
        RecyclerView fonts = screen.findViewById(R.id.mRecyclerViewText);
        AppScreens.texts(fonts); // lays the fonts out, each in its own face
        tap(fonts.getChildAt(4).findViewById(R.id.mLinearLayout));
        assertEquals("华康少女文字简W5.ttc", ReflectionHelpers.getField(sticker, "textFamily"));

        tap(screen.findViewById(R.id.iv_text_confirm));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.rlViewRooom)).getChildCount());
        tap(screen.findViewById(R.id.tv_confirm));
        assertTrue(screen.isFinishing());
    }
}
