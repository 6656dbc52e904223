/*
 * Converts dp and sp sizes to whole pixels with the display metrics of the context's resources,
 * and reads the screen width and height in pixels. The getScreen methods return the same values as
 * the getDisplay ones.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;

/**
 * 尺寸与屏幕工具
 */
public class UiUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayHeight(context);
    }
}
