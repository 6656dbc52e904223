/*
 * Loads banner images given as strings through Fresco: text starting with "http" goes to the
 * network loader, and anything else is treated as a local file path.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载：图片是地址字符串（本地路径或网址）。
 */
public class BannerImageStringLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any object is turned into text, so a null path becomes "null" and goes to the local
        // loader.
        String url = String.valueOf(path);
        if (url.startsWith("http")) {
            FrescoUtils.loadImage(url, (SimpleDraweeView) imageView);
        } else {
            FrescoUtils.loadLocalfile(url, (SimpleDraweeView) imageView);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        // Every banner view made here is a SimpleDraweeView, which is what displayImage casts to.
        return new SimpleDraweeView(context);
    }
}
