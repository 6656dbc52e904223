/*
 * Stand-in for Umeng share's UMShareAPI (the Umeng SDK is not served; no platform app can be
 * reached here).
 * - isInstall: true when the platform's app is installed on the device (PackageManager: WeChat
 *   com.tencent.mm, QQ com.tencent.mobileqq, Weibo com.sina.weibo) or a test has given a signed-in
 *   identity for that platform (setPlatformIdentity).
 * - getPlatformInfo (third-party sign-in): on the main thread, onStart, then onComplete with a copy
 *   of the identity that a test gave for that platform (the keys the platform returns, e.g.
 *   screen_name, profile_image_url, gender, uid, unionid, access_token), or onError when none was given.
 * - deleteOauth: onStart, then onComplete (the identity stays: the platform app stays signed in).
 * - onActivityResult, release: nothing to do here.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_INFO = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> identities = new EnumMap<>(SHARE_MEDIA.class);
    static volatile boolean sharesDelivered;
    static volatile ShareAction lastShare;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test setting: the platform's app is signed in as this identity (null takes it away). */
    public static synchronized void setPlatformIdentity(SHARE_MEDIA platform, Map<String, String> identity) {
        if (identity == null) {
            identities.remove(platform);
        } else {
            identities.put(platform, new HashMap<>(identity));
        }
    }

    /** Test setting: back to no identities and undelivered shares. */
    public static synchronized void reset() {
        identities.clear();
        sharesDelivered = false;
        lastShare = null;
    }

    /** Test setting: shares are answered with onResult instead of onError. */
    public static void setSharesDelivered(boolean delivered) {
        sharesDelivered = delivered;
    }

    /** The last ShareAction that was shared, or null. */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    /** A copy of the identity given for the platform, or null (QQ's stand-in, stubs/qqconnect, answers from it). */
    public static synchronized Map<String, String> identityOf(SHARE_MEDIA platform) {
        Map<String, String> identity = identities.get(platform);
        return identity == null ? null : new HashMap<>(identity);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (identityOf(platform) != null) {
            return true;
        }
        String pkg = packageOf(platform);
        if (pkg == null || activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> identity = identityOf(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (identity != null) {
                    listener.onComplete(platform, ACTION_GET_INFO, identity);
                } else {
                    listener.onError(platform, ACTION_GET_INFO, new Throwable("no signed-in " + platform + " app here"));
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
