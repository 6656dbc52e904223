package com.renrolix.oldstreet.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出登录时关闭所有打开的页面：记下每个创建的页面，exit() 把它们全部关闭。
 * Registered with the application, so every screen of the app is tracked from its creation to its
 * destruction.
 */
public class SignoutUtils implements Application.ActivityLifecycleCallbacks {

    private static SignoutUtils instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized SignoutUtils getInstance() {
        if (instance == null) {
            instance = new SignoutUtils();
        }
        return instance;
    }

    public int size() {
        return activities.size();
    }

    /** Closes every screen still open. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
