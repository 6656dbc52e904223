package com.renrolix.oldstreet.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrolix.oldstreet.activity.login.LoginActivity;
import com.renrolix.oldstreet.model.OldStreetBean;
import com.renrolix.oldstreet.model.bean.UserPermission;
import com.renrolix.oldstreet.rongyun.RongIMManager;
import com.renrolix.oldstreet.utils.ACache;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the cache, the login state and the screens of the login flow.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static Handler handler;
    private static final List<Activity> loginActivities = new ArrayList<>();

    /** The place that a chat about it is opened for; read and cleared by the conversation. */
    public static OldStreetBean oldStreetBean;
    /** Set when a third-party login creates the account, before the phone is bound. */
    public static boolean is_first_login;

    /** 0: the normal login route; 1: a login asked for from inside a screen, which returns to it. */
    private int loginSource;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        // The pictures of the lists are SimpleDraweeViews, which need Fresco started first.
        Fresco.initialize(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static ACache getACache() {
        return ACache.get(instance);
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * True when a user is logged in (the cache holds the login flag and a session); when nobody
     * is, the login screen is opened.
     */
    public boolean checkLoginState() {
        boolean login = !TextUtils.isEmpty(getACache().getAsString("loginFlag")) && !TextUtils.isEmpty(getToken());
        if (!login) {
            startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return login;
    }

    public int getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }

    public String getToken() {
        return getACache().getAsString("user_token");
    }

    public String getUserId_2() {
        return getACache().getAsString("user_id");
    }

    /**
     * Whether the user's service permissions, as the server last gave them, grant the service
     * whose English type name is given and that is not closed.
     */
    public boolean getPermission(String type) {
        String json = getACache().getAsString("user_permission");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        List<UserPermission.GetServicepermissionResponseBean.ServiceListBean.ServiceSummaryBean> services = new Gson().fromJson(json,
                new TypeToken<List<UserPermission.GetServicepermissionResponseBean.ServiceListBean.ServiceSummaryBean>>() {
                }.getType());
        if (services != null) {
            for (UserPermission.GetServicepermissionResponseBean.ServiceListBean.ServiceSummaryBean service : services) {
                if (type.equals(service.getService_type_name_en()) && !service.isIs_close()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs the user out on this device: the session, the user and the permissions leave the cache,
     * and the chat disconnects.
     */
    public void user_exit(int type, String msg) {
        ACache cache = getACache();
        cache.remove("loginFlag");
        cache.remove("user_token");
        cache.remove("user_id");
        cache.remove("authenticated_state");
        cache.remove("user_avatar_url");
        cache.remove("user_name");
        cache.remove("user_real_name");
        cache.remove("user_permission");
        cache.remove("USER_RongToken");
        RongIMManager.getInstance().disconnect();
    }

    public static void addLoginActivity(Activity activity) {
        loginActivities.add(activity);
    }

    /** Finishes every screen of the login flow. */
    public static void closeLoginActivity() {
        for (Activity activity : loginActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        loginActivities.clear();
    }

    private static HttpProxyCacheServer proxy;

    /** The video cache proxy, made once; the player asks it for the address to read a video from. */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
