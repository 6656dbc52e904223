package com.renrolix.oldstreet.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's key and secret for the router, the session token shared by the request classes, and
 * the request signature.
 * <p>
 * Signature: the parameters sorted by name, each non-empty one written as name followed by value
 * (the parameter "sign" itself left out), the secret put before and after that text, and the MD5
 * of its UTF-8 bytes in upper-case hex. The server checks it with the same key and secret.
 */
public class HttpContans<T> {

    public static final String APP_KEY = "10001";

    /**
     * At least 16 characters: AESOperatorUtil uses its first 16 as the AES key.
     */
    public static final String APP_SERCET = "e3b0c44298fc1c149afbf4c8996fb924";

    /**
     * The session of the logged-in user, as last read from the cache by StringHttp.getInstance.
     */
    protected static String token;

    /**
     * Signs the parameters with the secret (see the class comment). The map itself is not changed.
     */
    public static String signRequest(Map<String, String> params, String secret) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        StringBuilder query = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("sign".equals(key) || key == null || key.length() == 0 || value == null || value.length() == 0) {
                continue;
            }
            query.append(key).append(value);
        }
        query.append(secret);
        return md5(query.toString()).toUpperCase(Locale.US);
    }

    /**
     * The signed public parameters of an upload to the router: app key, method, session, timestamp,
     * format, version, issync and duration, and the sign over all of them.
     */
    public static TreeMap<String, Object> generateSignParam(String appKey, String method, String token, boolean issync, int duration) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_key", appKey);
        params.put("method", method);
        if (token != null && token.length() > 0) {
            params.put("session", token);
        }
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("format", "json");
        params.put("v", "2.0");
        params.put("sign_method", "md5");
        params.put("issync", String.valueOf(issync));
        params.put("duration", String.valueOf(duration));
        params.put("sign", signRequest(params, APP_SERCET));
        return new TreeMap<String, Object>(params);
    }

    /**
     * The MD5 of the text's UTF-8 bytes in lower-case hex; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
