/*
 * Glide helpers that load a URL or a local file path into an ImageView, with each request tied to
 * the given Context's lifecycle. The two URL methods apply the same https-to-http rewrite on
 * releases 4.4.2 and 7.0 as FrescoUtils.adaptationUrl, without its empty-URL substitution.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideUtils {

    /**
     * circleCropTransform center-crops the image and masks it to a circle.
     */
    public static void addCircleView(Context context,String imgUrl, ImageView view) {
        String model = Build.VERSION.RELEASE;
        String newUrl = imgUrl;
        if (!TextUtils.isEmpty(model)) {
            if (TextUtils.equals(model, "4.4.2") || TextUtils.equals(model, "7.0")) {
                newUrl = newUrl.replace("https", "http");
            }
        }
        Glide.with(context)
                .load(newUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
    }

    public static void addRectView(Context context,String imgUrl, ImageView view) {
        String model = Build.VERSION.RELEASE;
        String newUrl = imgUrl;
        if (!TextUtils.isEmpty(model)) {
            if (TextUtils.equals(model, "4.4.2") || TextUtils.equals(model, "7.0")) {
                newUrl = newUrl.replace("https", "http");
            }
        }
        Glide.with(context)
                .load(newUrl)
                .into(view);
    }

    /**
     * The path is wrapped in a File, so Glide reads it from disk rather than treating the string
     * as a URL.
     */
    public static void addLocalPic(Context context, String path, ImageView view) {
        File file=new File(path);
        Glide.with(context)
                .load(file)
                .into(view);
    }
}
