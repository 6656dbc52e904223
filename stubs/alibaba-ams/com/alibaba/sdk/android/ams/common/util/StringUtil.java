/*
 * Stand-in for StringUtil of Alibaba's cloud push SDK (com.alibaba.sdk.android.ams), which no
 * registry serves; the app only uses its empty check (GoodsActivity).
 */
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    /** True for null and for the empty string. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
