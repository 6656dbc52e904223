/*
 * Stand-in for the youth banner's ImageLoader (com.youth.banner), which no registry serves: makes
 * the view of one page of a Banner and shows one of its images (whatever object the app gave
 * setImages) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
