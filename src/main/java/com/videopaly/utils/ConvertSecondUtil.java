/*
 * Turns timer text into seconds: each colon-separated part multiplies the running total by 60
 * before it is added, so "1:02:03" gives (1*60+2)*60+3 = 3723.
 */
package com.videopaly.utils;

/**
 * 计时器文字转秒数
 */
public class ConvertSecondUtil {

    /**
     * "MM:SS" 或 "H:MM:SS" 转为秒数，如 "01:05" 为 65
     */
    public static long getSecond(String time) {
        long second = 0;
        for (String part : time.trim().split(":")) {
            second = second * 60 + Long.parseLong(part.trim());
        }
        return second;
    }
}
