package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.view.View;

/**
 * 视图淡入淡出
 */
public class ViewUtils {

    /** Shows the view, fading it in over the duration in milliseconds (0 shows it at once). */
    public static void viewFadeIn(Context context, View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (duration <= 0) {
            view.setAlpha(1f);
            return;
        }
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    /** Hides the view (it keeps its place), fading it out over the duration in milliseconds. */
    public static void viewFadeOut(Context context, View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (duration <= 0) {
            view.setAlpha(0f);
            return;
        }
        view.animate().alpha(0f).setDuration(duration).start();
    }
}
