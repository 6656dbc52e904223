package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrolix.oldstreet.activity.MainActivity;

/**
 * 页面跳转工具
 */
public class JumperUtils {

    public static void JumpTo(Context context, Class<?> target) {
        JumpTo(context, target, null);
    }

    public static void JumpTo(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void JumpToForResult(Activity activity, Class<?> target, int requestCode) {
        JumpToForResult(activity, target, requestCode, null);
    }

    public static void JumpToForResult(Activity activity, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Back to the main screen, closing what lies above it. */
    public static void JumpToMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
