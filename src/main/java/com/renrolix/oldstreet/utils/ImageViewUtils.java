package com.renrolix.oldstreet.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片显示
 */
public class ImageViewUtils {

    /** Loads the picture at the url into the view. */
    public static void displayImageView(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
