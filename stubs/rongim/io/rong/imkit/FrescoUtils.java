/*
 * Stand-in for the RongCloud IM kit's FrescoUtils, as the app's version of the kit has it (the kit
 * is not served): loads an image address into a Fresco view.
 */
package io.rong.imkit;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {

    public static void loadImage(String url, SimpleDraweeView view) {
        if (view == null) {
            return;
        }
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }
}
