package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.widget.Toast;

import com.renrolix.oldstreet.base.BaseApplication;

/**
 * 吐司工具
 */
public class ToastUtils {

    /** Two clicks closer than this count as one. */
    private static final long FAST_CLICK_MS = 800;
    private static long lastClickTime;
    private static Toast onlyToast;

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getInstance().getString(resId));
    }

    public static void toastShort(String msg) {
        showToast(msg);
    }

    public static void showDefinitionToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Replaces the text of the toast that is showing instead of queueing another. */
    public static void showToastOnly(String msg) {
        if (onlyToast == null) {
            onlyToast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            onlyToast.setText(msg);
        }
        onlyToast.show();
    }

    public static void showToastOnlyOnce(String msg) {
        showToastOnly(msg);
    }

    /** True when this click follows the last one too fast to be a new click. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
