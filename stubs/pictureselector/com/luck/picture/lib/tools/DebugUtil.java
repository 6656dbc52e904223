/*
 * Stand-in for PictureSelector's DebugUtil (com.luck.picture.lib), which no registry serves: writes
 * a message to the log.
 */
package com.luck.picture.lib.tools;

import android.util.Log;

public final class DebugUtil {
    private static final String TAG = "PictureSelector";

    private DebugUtil() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
