/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose served build needs a native
 * library that this JVM can't load. The frames and delays of the GIF are decoded in Java by Glide's
 * gifdecoder; the drawable shows them in turn and tells its listeners each time a loop completes.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Animates only between start() and stop(), beginning from the frame decoded in the constructor.
 * The library's GifDrawable starts animating as soon as it is made, with no call to start().
 */
public class GifDrawable extends Drawable implements Animatable, Runnable {

    private final StandardGifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private Bitmap frame;
    private boolean running;
    private int loops;

    public GifDrawable(Resources res, int id) throws IOException {
        InputStream in = res.openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            decoder = new StandardGifDecoder(new BitmapProvider());
            if (decoder.read(out.toByteArray()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
                throw new IOException("not a GIF: resource " + id);
            }
        } finally {
            in.close();
        }
        decoder.advance();
        frame = decoder.getNextFrame();
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    public int getNumberOfFrames() {
        return decoder.getFrameCount();
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(this, decoder.getNextDelay());
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Shows the next frame; passing the last frame completes a loop. */
    @Override
    public void run() {
        if (!running) {
            return;
        }
        boolean loopDone = decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1;
        decoder.advance();
        frame = decoder.getNextFrame();
        invalidateSelf();
        if (loopDone) {
            loops++;
            for (AnimationListener listener : listeners) {
                // The first completed loop is reported as 1 here, while the library's listener
                // gets a loop number counted from 0.
                listener.onAnimationCompleted(loops);
            }
        }
        if (running) {
            // Loops forever and ignores the loop count stored in the GIF. The library obeys that
            // count and stops after the last loop.
            handler.postDelayed(this, decoder.getNextDelay());
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static class BitmapProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
