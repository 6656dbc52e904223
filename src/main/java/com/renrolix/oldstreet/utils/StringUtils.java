package com.renrolix.oldstreet.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * The picture's variant of the given size: the suffix goes before the last dot, e.g.
     * a/b.jpg with "_310x310" gives a/b_310x310.jpg. Without a dot (or with one only at index 0)
     * the url comes back unchanged.
     */
    public static String toGetPath(String url, String suffix) {
        if (url == null || url.lastIndexOf(".") <= 0) {
            return url;
        }
        int dot = url.lastIndexOf(".");
        return url.substring(0, dot) + suffix + url.substring(dot);
    }

    /** The name to show: the real name, else the account (a mobile number is masked), else "". */
    public static String getNickName(Object account, String realName) {
        if (!TextUtils.isEmpty(realName)) {
            return realName;
        }
        if (account == null) {
            return "";
        }
        String text = String.valueOf(account);
        if (text.matches("1\\d{10}")) {
            return getBankNumber(text);
        }
        return text;
    }

    /** A price with two decimals, e.g. "5" gives "5.00"; text that is no number comes back as it is. */
    public static String getMOney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /** The text with each occurrence of the keyword coloured, for search results. */
    public static SpannableString matcherSearchTitle(String text, String keyword) {
        if (text == null) {
            text = "";
        }
        SpannableString s = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int start = lower.indexOf(key);
        while (start >= 0) {
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4800")), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lower.indexOf(key, start + key.length());
        }
        return s;
    }

    /** A number with its middle hidden, e.g. 13812345678 gives 138****5678. */
    public static String getBankNumber(String number) {
        if (TextUtils.isEmpty(number) || number.length() < 8) {
            return number;
        }
        int end = number.length() - 4;
        StringBuilder sb = new StringBuilder(number.substring(0, 3));
        for (int i = 3; i < end; i++) {
            sb.append('*');
        }
        return sb.append(number.substring(end)).toString();
    }

    /** An id card number with all but its first and last characters hidden. */
    public static String idCardHide(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 3) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 1));
        for (int i = 1; i < idCard.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 1)).toString();
    }

    /** Sets the text on the view with the characters from start to end in the colour. */
    public static void setTextContentStyle(Context context, TextView textView, String text, int colorRes, int start, int end) {
        SpannableString s = new SpannableString(text);
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        s.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }

    /** The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
