package com.renrolix.lib.myphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按路径（文件路径或 content:// / file:// 地址）读取图片，按屏幕宽度缩小
 */
public class LoadImageUriTask extends LoadImageTask {

    private final String path;

    public LoadImageUriTask(Context context, ImageView imageView, String path, BitmapCallBackListener listener) {
        super(context, imageView, listener);
        this.path = path;
    }

    @Override
    protected Bitmap loadBitmap() {
        if (path == null) {
            return null;
        }
        // Uses the longer screen side, so the target is the same in either orientation.
        int maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        // Example with a 1080x1920 screen (maxSide 1920) and a 4000x3000 photo: 4000/2=2000 gives
        // 2, then 4000/4=1000 stops the loop, so the photo decodes at 2000x1500.
        options.inSampleSize = 1;
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        // The same options object is reused, so the sample size chosen above applies to this
        // decode.
        options.inJustDecodeBounds = false;
        return decode(options);
    }

    private Bitmap decode(BitmapFactory.Options options) {
        // Each call opens a new stream, because the bounds pass has already consumed the first
        // one.
        if (path.startsWith("content://") || path.startsWith("file://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | RuntimeException e) {
                // Failures to open or read the address return null.
                return null;
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
