/*
 * Builds a group avatar. load starts a new thread that fetches the first MAX_COUNT urls through
 * Glide one by one, uses the default resource for any that fail, and draws them on a grey
 * SIZE-pixel square. The picture is written under the cache folder teamhead, and the result is
 * posted to the callback on the main thread. Set the urls and the default image before load,
 * because the thread reads them when it runs.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群头像合成：把至多九个成员头像拼成一张方图（一行至多三个），存成文件后告知回调。
 * 取不到的头像用默认图代替。
 */
public class TeamHeadSynthesizer {

    /** The most avatars that go into one picture. */
    private static final int MAX_COUNT = 9;
    /**
     * Side of the final picture in pixels; each avatar is requested at a third of it, 80 pixels.
     */
    private static final int SIZE = 240;
    /**
     * Pixels between cells.
     */
    private static final int GAP = 6;

    /** Told the written file (a File, null on failure), its path and whether it worked. */
    public interface Callback {
        void onCall(Object file, String path, boolean success);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<String> mUrls = new ArrayList<>();
    private int mDefaultImage;

    public TeamHeadSynthesizer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setImageUrlS(List<String> urls) {
        // null becomes an empty list, which yields a plain grey picture.
        mUrls = urls == null ? new ArrayList<String>() : urls;
    }

    public void setDefaultImage(int resId) {
        mDefaultImage = resId;
    }

    /** Loads the avatars, draws the picture and writes it, away from the main thread. */
    public void load(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < mUrls.size() && i < MAX_COUNT; i++) {
                    bitmaps.add(loadBitmap(mUrls.get(i)));
                }
                Bitmap head = draw(bitmaps);
                File file = new File(mContext.getCacheDir(), "teamhead" + File.separator + System.currentTimeMillis() + ".png");
                // The callback's success flag depends only on whether this returns a non-null
                // file.
                final File written = FileUtils.storeBitmap(file, head);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main looper, so the callback runs on the main thread.
                        callback.onCall(written, written == null ? null : written.getAbsolutePath(), written != null);
                    }
                });
            }
        }).start();
    }

    private Bitmap loadBitmap(String url) {
        try {
            // get blocks until Glide has loaded the image, which is why load runs on its own
            // thread.
            FutureTarget<Bitmap> target = Glide.with(mContext).asBitmap().load(url).submit(SIZE / 3, SIZE / 3);
            try {
                // The copy stays usable after clear below releases the bitmap Glide handed out.
                return target.get().copy(Bitmap.Config.ARGB_8888, false);
            } finally {
                Glide.with(mContext).clear(target);
            }
        } catch (Exception e) {
            // Any failure gives the default image, or null when none is set; draw skips nulls,
            // leaving that cell grey.
            return mDefaultImage == 0 ? null : BitmapFactory.decodeResource(mContext.getResources(), mDefaultImage);
        }
    }

    /** The avatars in rows of up to three (two when there are four or fewer), centred. */
    private Bitmap draw(List<Bitmap> bitmaps) {
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        int count = bitmaps.size();
        if (count == 0) {
            return result;
        }
        // E.g. 5 avatars: 3 columns, 2 rows, cell (240 − 6 × 4) / 3 = 72, top (240 − 144 − 6) / 2
        // = 45.
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cell = (SIZE - GAP * (columns + 1)) / columns;
        int top = (SIZE - rows * cell - (rows - 1) * GAP) / 2;
        // The first row holds the remainder, so the rows below it are full.
        int firstRow = count - (rows - 1) * columns;
        for (int i = 0; i < count; i++) {
            boolean first = i < firstRow;
            int row = first ? 0 : (i - firstRow) / columns + 1;
            int index = first ? i : (i - firstRow) % columns;
            int inRow = first ? firstRow : columns;
            // Each row is centred on its own width; for two 72-pixel cells, left starts at (240 −
            // 144 − 6) / 2 = 45, then 123.
            int left = (SIZE - inRow * cell - (inRow - 1) * GAP) / 2 + index * (cell + GAP);
            int y = top + row * (cell + GAP);
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(left, y, left + cell, y + cell), null);
            }
        }
        return result;
    }
}
