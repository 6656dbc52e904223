/*
 * Encrypts a string with AES in CBC mode and returns it as Base64 text, and reverses that for
 * Base64 input, giving null when decoding or decryption fails. The key is the first 16 characters
 * of HttpContans.APP_SERCET, so a 128-bit key is used. Both directions share the same fixed IV
 * held in a field. getInstance lazily creates one instance and hands out that same instance
 * afterwards.
 */
package com.renrolix.oldstreet.utils;

import com.renrolix.oldstreet.http.HttpContans;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class AESOperatorUtil {

    private static AESOperatorUtil instance;
    private String ivParameter = "bf1*22f^e9873e49";
    /**
     * Taking 16 characters gives a 16-byte key when they are single-byte characters; substring
     * throws if the secret is shorter than 16.
     */
    private String sKey = new String(HttpContans.APP_SERCET.substring(0, 16));

    private AESOperatorUtil() {

    }

    public static AESOperatorUtil getInstance() {
        if (null == instance) {
            instance = new AESOperatorUtil();
        }
        return instance;
    }

    /**
     * 加密
     */
    public String encrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        byte[] raw = HttpContans.APP_SERCET.substring(0, 16).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // The UTF-8 bytes are padded up to a multiple of 16, so for example a 5-byte input becomes
        // one 16-byte block, which Base64 turns into 24 characters.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        return new BASE64Encoder().encode(encrypted);//此处使用BASE64做转码。
    }

    /**
     * 解密，失败时返回null
     */
    public String decrypt(String sSrc) throws Exception {
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = new BASE64Decoder().decodeBuffer(sSrc);//先用base64解密
            try {
                // A wrong key, altered data or bad padding makes doFinal throw, and that is turned
                // into a null result instead of being passed on.
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

}
