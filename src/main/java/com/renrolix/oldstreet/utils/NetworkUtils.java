/*
 * Answers connectivity questions from the system services: whether Wi-Fi or mobile data is
 * connected, and which cellular generation a network type code belongs to. isNetworkAvailable
 * combines the two connection checks. getNetworkTypeGeneration maps TelephonyManager's current
 * type through is3G, then is2G. The checks turn failures inside their try blocks into false or
 * "unknown" instead of throwing.
 */
package com.renrolix.oldstreet.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtils {
    private static final String TAG = "NetWorkUtils";
    public static Uri URI_PREFERAPN = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 获取当前网络状态类型
     */
    public static String getNetworkTypeGeneration(Context mContext, String key) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (tm == null)
                return "unknown";
            // Types in neither list, such as NETWORK_TYPE_LTE, fall through to "unknown", as do
            // exceptions.
            int networktype = tm.getNetworkType();
            if (is3G(networktype, mContext))
                return "3G";
            else if (is2G(networktype, mContext))
                return "2G";

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return "unknown";
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context mContext) {
        // Wi-Fi is checked first and short-circuits. The result is true when either kind is
        // connected, which is not a test that a remote host can be reached.
        return isWifiConnected(mContext) || isMobileConnected(mContext);
    }

    /**
     * 判断WIFI是否连接
     */
    public static boolean isWifiConnected(Context mContext) {
        // A null manager or any other exception is logged and counts as not connected.
        try {
            ConnectivityManager mgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null && wifi.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * 判断移动网络是否连接
     */
    public static boolean isMobileConnected(Context mContext) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * Matches only the three listed codes; the Context argument is not read.
     */
    public static boolean is2G(int networktype, Context mContext) {
        switch (networktype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return true;
        }
        return false;
    }

    /**
     * The annotation only quiets the lint API check for newer constants such as
     * NETWORK_TYPE_HSPAP. These constants are compile-time ints, so the switch needs no API check
     * at run time.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static boolean is3G(int networkType, Context mContext) {

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
        }
        return false;
    }

}
