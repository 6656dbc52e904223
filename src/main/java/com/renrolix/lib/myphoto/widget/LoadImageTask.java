/*
 * Template for loading an image in the background: subclasses supply loadBitmap, which runs off
 * the main thread. The base class hands a non-null result first to the ImageView and then to the
 * listener, both on the main thread.
 */
package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 后台读取图片，完成后显示在 imageView 上并交给监听
 */
public abstract class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

    public interface BitmapCallBackListener {
        void getBitmap(Bitmap bitmap);
    }

    /**
     * Protected so that subclasses can reach resources and the content resolver inside loadBitmap.
     */
    protected final Context context;
    private final ImageView imageView;
    private final BitmapCallBackListener listener;

    public LoadImageTask(Context context, ImageView imageView, BitmapCallBackListener listener) {
        this.context = context;
        this.imageView = imageView;
        this.listener = listener;
    }

    protected abstract Bitmap loadBitmap();

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return loadBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed load (null) reaches neither the view nor the listener, so callers receive no
        // failure callback.
        if (bitmap == null) {
            return;
        }
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.getBitmap(bitmap);
        }
    }
}
