/*
 * Process-wide list of the screens in the sign-out flow: each screen adds itself, and exit closes
 * them all at once.
 */
package com.renrolix.oldstreet.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销流程的页面栈：注销完成后一起关闭。
 */
public class SignoutUtils {

    private static SignoutUtils instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SignoutUtils getInstance() {
        if (instance == null) {
            instance = new SignoutUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public int size() {
        return activities.size();
    }

    /** Finishes every screen of the flow and forgets them. */
    public void exit() {
        for (Activity activity : activities) {
            // Null entries and screens already finishing are skipped; clearing afterwards lets a
            // later flow start from an empty list.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
