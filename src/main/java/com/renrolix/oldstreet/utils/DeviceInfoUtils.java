package com.renrolix.oldstreet.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.renrolix.oldstreet.base.BaseApplication;

/**
 * 设备信息：登录时随账号一起发给服务器。
 */
public class DeviceInfoUtils {

    /** The device's maker, model and Android version, e.g. "Google Pixel,Android 15". */
    public static String getClientInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE;
    }

    /** The device's Android id; "" when there is none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
