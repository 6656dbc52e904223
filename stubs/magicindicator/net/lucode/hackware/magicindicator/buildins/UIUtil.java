/*
 * Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins), which no
 * registry serves: converts dp to pixels.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    /** dp to pixels on this context's screen, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
