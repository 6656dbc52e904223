/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout), which no registry serves: scales a
 * size given on the design's width to the screen's width.
 */
package com.zhy.autolayout.utils;

import android.content.res.Resources;

public class AutoUtils {
    /** Width of the design that the sizes in the code were taken from, in its pixels. */
    private static final int DESIGN_WIDTH = 750;

    public static int getPercentWidthSize(int designSize) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return (int) ((float) designSize * screenWidth / DESIGN_WIDTH);
    }
}
