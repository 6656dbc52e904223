package com.renrolix.oldstreet.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts between a form or query text ("a=1&b=2") and a map of its parameters.
 */
public class UrlUtil {

    /**
     * Splits the text into its parameters, keeping the values as they are written (still
     * URL-encoded). A parameter without "=" gets the value "". Null or empty text gives an empty map.
     */
    public static TreeMap<String, String> convertParamsString2Map(String paramsString) {
        TreeMap<String, String> params = new TreeMap<>();
        if (paramsString == null || paramsString.length() == 0) {
            return params;
        }
        for (String pair : paramsString.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int index = pair.indexOf('=');
            if (index < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return params;
    }

    /**
     * Joins the parameters as "name=value" pairs with "&", in the map's order. With isEncode the
     * values are URL-encoded; without it they are written as they are (as convertParamsString2Map
     * gives them).
     */
    public static String convertParamsMap2String(Map<String, String> params, boolean isEncode) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            builder.append(entry.getKey()).append('=').append(isEncode ? encode(value) : value);
        }
        return builder.toString();
    }

    /**
     * URL-encodes the text as UTF-8; "" for null.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
