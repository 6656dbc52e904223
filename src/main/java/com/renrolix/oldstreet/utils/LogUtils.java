/*
 * Thin wrappers over android.util.Log; String.valueOf makes a null message log as the text "null".
 */
package com.renrolix.oldstreet.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
