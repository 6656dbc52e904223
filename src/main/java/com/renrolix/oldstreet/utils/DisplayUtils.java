/*
 * Converts dp to pixels by delegating to UiUtil.dip2px.
 */
package com.renrolix.oldstreet.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return UiUtil.dip2px(context, dp);
    }
}
