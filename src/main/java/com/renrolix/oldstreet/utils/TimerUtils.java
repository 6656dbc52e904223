package com.renrolix.oldstreet.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间文字工具：列表里的发布时间（刚刚、几分钟前……）、日期与星期、里程。服务器的时间是秒。
 */
public class TimerUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A time in seconds as the lists show it: "刚刚" under a minute, "N分钟前" under an hour,
     * "N小时前" under a day, "N天前" under thirty days, else the date yyyy-MM-dd.
     */
    public static String getTimeFormatText(long seconds) {
        return getTimeFormatText1(seconds * 1000L);
    }

    /** As getTimeFormatText, for a time in milliseconds (the chat messages' timestamps). */
    public static String getTimeFormatText1(long millis) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0 || diff >= 30 * DAY) {
            return format(millis, "yyyy-MM-dd");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    /** As getTimeFormatText, for a time given as yyyy-MM-dd HH:mm:ss; other text comes back as it is. */
    public static String getStringTimeFormatText(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return getTimeFormatText1(new SimpleDateFormat(FULL_FORMAT, Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    private static String format(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /** A time in milliseconds as yyyy-MM-dd HH:mm:ss. */
    public static String getFormatedDateTime1(long millis) {
        return format(millis, FULL_FORMAT);
    }

    /** A time in seconds as yyyy-MM-dd HH:mm:ss. */
    public static String getFormatedDateTime2(long seconds) {
        return format(seconds * 1000L, FULL_FORMAT);
    }

    /** A time in seconds as yyyy-MM-dd. */
    public static String getSimpleFormatedDateTime(long seconds) {
        return format(seconds * 1000L, "yyyy-MM-dd");
    }

    /** A time in seconds as yyyy.MM.dd, the date of a book's catalogue entry. */
    public static String getCatalogTime(long seconds) {
        return format(seconds * 1000L, "yyyy.MM.dd");
    }

    /** A time in seconds as {month, day}, e.g. {"5", "08"}. */
    public static String[] getRoadDateTime(long seconds) {
        return format(seconds * 1000L, "M-dd").split("-");
    }

    /** Today's weekday, e.g. "星期一". */
    public static String getWeek() {
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A time written in the format, as seconds (the server's unit). */
    public static long stringToLong(String time, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime() / 1000;
    }

    /** A distance in metres as kilometres with one decimal, e.g. 12500 gives "12.5". */
    public static String changeDistance(double metres) {
        return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(metres / 1000);
    }
}
