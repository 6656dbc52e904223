/*
 * Stand-in for PictureSelector's DoubleUtils (com.luck.picture.lib, in the app's modified copy),
 * which no registry serves: tells a tap that follows the previous one too closely, so that it can
 * be dropped. isFastDoubleClick() uses a window of 800 ms, isFastDoubleClickLong() one of 2 s; each
 * call counts as a tap.
 */
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long WINDOW = 800;
    private static final long LONG_WINDOW = 2000;
    private static long lastClick = Long.MIN_VALUE / 2;
    private static long lastLongClick = Long.MIN_VALUE / 2;

    private DoubleUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < WINDOW;
        lastClick = now;
        return fast;
    }

    public static synchronized boolean isFastDoubleClickLong() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastLongClick < LONG_WINDOW;
        lastLongClick = now;
        return fast;
    }
}
