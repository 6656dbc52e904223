/*
 * Runs FilterManager.filter on a given bitmap in the background and shows the new bitmap in the
 * ImageView on the main thread. Nothing is shown when either the source bitmap or the view is
 * null.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.renrolix.lib.myphoto.filter.FilterManager;

/**
 * 后台给图片加滤镜，完成后显示在 imageView 上
 */
public class ImageFilterTask extends AsyncTask<Void, Void, Bitmap> {

    private final ImageView imageView;
    private final Bitmap bitmap;
    private final FilterManager.FilterType type;
    private final int curveIndex;

    public ImageFilterTask(Context context, ImageView imageView, Bitmap bitmap, FilterManager.FilterType type, int curveIndex) {
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.type = type;
        this.curveIndex = curveIndex;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // A null source returns null, which onPostExecute ignores.
        if (bitmap == null) {
            return null;
        }
        return FilterManager.filter(bitmap, type, curveIndex);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null && imageView != null) {
            // onPostExecute runs on the main thread, where view updates are allowed.
            imageView.setImageBitmap(result);
        }
    }
}
