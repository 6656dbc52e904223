package com.renrolix.oldstreet.utils;

import android.text.TextUtils;

/**
 * 输入校验工具
 */
public class CheckTextUtil {

    /** True for a mainland mobile number: 11 digits starting with 1 and then 3 to 9. */
    public static boolean CheckPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
