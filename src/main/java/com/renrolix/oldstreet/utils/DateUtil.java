package com.renrolix.oldstreet.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：服务器的时间是秒数（十位）；书的日期写作 yyyy/MM/dd，可改的创作日期写作 yyyy.MM.dd。
 */
public class DateUtil {

    /** The date form of the book covers and articles. */
    private static final String DAY_FORMAT = "yyyy/MM/dd";
    /** The form of a date the user can change (a book's creation date); getCurrentTime reads it back. */
    private static final String DOT_FORMAT = "yyyy.MM.dd";
    private static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Seconds as text, e.g. "1500000000", in the given form; "" when it is not a number. */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds) || seconds.equals("null")) {
            return "";
        }
        if (TextUtils.isEmpty(format)) {
            format = FULL_FORMAT;
        }
        try {
            long time = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time * 1000L));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Today as yyyy/MM/dd. */
    public static String getTimeString() {
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(new Date());
    }

    /** Seconds as text, as yyyy/MM/dd. */
    public static String getTimeString(String seconds) {
        return timeStamp2Date(seconds, DAY_FORMAT);
    }

    /** Seconds as text, as yyyy.MM.dd. */
    public static String getTime(String seconds) {
        return timeStamp2Date(seconds, DOT_FORMAT);
    }

    /** Seconds, as yyyy/MM/dd. */
    public static String getPraiseTime(long seconds) {
        return timeStamp2Date(String.valueOf(seconds), DAY_FORMAT);
    }

    /** Seconds as text, as yyyy.MM.dd. */
    public static String getTimeDate(String seconds) {
        return timeStamp2Date(seconds, DOT_FORMAT);
    }

    /**
     * A shown date (yyyy.MM.dd, or with "/" or "-" between the parts) as milliseconds; 0 when it
     * does not parse.
     */
    public static long getCurrentTime(String date) {
        if (date == null) {
            return 0;
        }
        return parse(date.replace('/', '.').replace('-', '.'), DOT_FORMAT);
    }

    /** A yyyy-MM-dd HH:mm:ss time as milliseconds; 0 when it does not parse. */
    public static long getStringToDate(String time) {
        return parse(time, FULL_FORMAT);
    }

    private static long parse(String text, String format) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Now as yyyy-MM-dd HH:mm:ss, the form getStringToDate reads. */
    public static String getCurrentDate() {
        return getCurrentDate(FULL_FORMAT);
    }

    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /** Now in seconds, as the server keeps times. */
    public static long getNowDate() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time cut to its first ten digits: milliseconds become seconds, seconds stay. */
    public static String getTenMills(long time) {
        String text = String.valueOf(time);
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        return text;
    }

    /** A size in bytes as B, K, M or G with up to two decimals. */
    public static String getFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /** A number (or numeric text) in the DecimalFormat pattern, e.g. 5 with "0.00" gives "5.00". */
    public static String getObjToString(Object number, String pattern) {
        if (number == null) {
            return "";
        }
        try {
            double value = number instanceof Number ? ((Number) number).doubleValue()
                    : Double.parseDouble(number.toString().trim());
            return new DecimalFormat(pattern).format(value);
        } catch (NumberFormatException e) {
            return number.toString();
        }
    }

    /** A duration in milliseconds as mm:ss, or HH:mm:ss from an hour on. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /** A video's duration in milliseconds, as formatTime gives it. */
    public static String formatTime3(long millis) {
        return formatTime(millis);
    }

    /** A recording's running time in milliseconds, as formatTime gives it. */
    public static String formatTime4(long millis) {
        return formatTime(millis);
    }
}
