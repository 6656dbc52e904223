package com.renrolix.oldstreet.http.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Form-encoded text (a=1&b=2) to and from maps, in UTF-8.
 */
public class UrlUtil {

    /**
     * The pairs of a form body or query string, keys and values decoded; a pair without "="
     * gives an empty value. Null or empty text gives an empty map.
     */
    public static Map<String, String> convertParamsString2Map(String params) {
        Map<String, String> map = new TreeMap<>();
        if (TextUtils.isEmpty(params)) {
            return map;
        }
        for (String pair : params.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    /**
     * The map as a form body, in the map's order, keys and values encoded so that no value can
     * split the body. With skipEmpty, keys whose value is null or empty are left out; without it
     * they go out as "key=".
     */
    public static String convertParamsMap2String(Map<String, String> params, boolean skipEmpty) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (skipEmpty && value.isEmpty()) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(entry.getKey())).append('=').append(encode(value));
        }
        return body.toString();
    }

    /**
     * The text percent-encoded for a form or a query value (a space becomes "+"); "" for null.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
