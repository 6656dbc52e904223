package com.renrolix.oldstreet.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's key and secret, the session token that the request helpers send, and the signature
 * that uploads carry.
 * <p>
 * A signature is the upper-case hex MD5 of the secret, then every parameter but "sign" with a
 * non-empty value as key followed by value, in key order, then the secret again. The backend
 * checks it with the same key and secret.
 */
public class HttpContans<T> {

    public static final String APP_KEY = "oldstreet_android";

    /**
     * Also the AES key of AESOperatorUtil, which takes its first 16 characters.
     */
    public static final String APP_SERCET = "7f3c1a9e5b2d4c68a0e1f7b3d9c2e4a6";

    /**
     * The session token, as StringHttp.getInstance last read it from the cache ("user_token").
     * Null when nobody is logged in.
     */
    protected static String token;

    /**
     * Signs the parameters with the secret and puts the signature into the map under "sign", so
     * that it goes out with them. Parameters added after this call are not covered.
     *
     * @return the signature
     */
    public static String signRequest(Map<String, String> params, String secret) {
        String sign = sign(params, secret);
        params.put("sign", sign);
        return sign;
    }

    /**
     * The signed form fields of an upload to the router: app_key, method, session (left out when
     * empty), issync and duration, and their sign.
     */
    public static TreeMap<String, Object> generateSignParam(String appKey, String method, String session,
                                                            boolean issync, int duration) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("app_key", appKey);
        params.put("method", method);
        if (!TextUtils.isEmpty(session)) {
            params.put("session", session);
        }
        params.put("issync", String.valueOf(issync));
        params.put("duration", String.valueOf(duration));
        params.put("sign", sign(params, APP_SERCET));
        return params;
    }

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(Map<String, ?> params, String secret) {
        StringBuilder text = new StringBuilder(secret);
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue() == null ? null : String.valueOf(entry.getValue());
            if ("sign".equals(entry.getKey()) || TextUtils.isEmpty(value)) {
                continue;
            }
            text.append(entry.getKey()).append(value);
        }
        text.append(secret);
        return md5(text.toString()).toUpperCase();
    }
}
