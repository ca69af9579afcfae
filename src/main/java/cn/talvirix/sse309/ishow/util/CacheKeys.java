/*
 * Turns a string into a lowercase hex MD5 digest. Both encrypt and encode delegate to hashKey, so
 * they give identical output for the same input.
 */
package cn.talvirix.sse309.ishow.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要：图片缓存的键，以及发往服务器的密码
 */
public class CacheKeys {

    /**
     * 小写十六进制MD5，没有MD5时退回hashCode
     */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes to two digits. Each byte gives two
                // characters, so the key is 32 characters long.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback is a decimal int string, not hex.
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * 密码加密（登录、注册、修改密码）
     */
    public static String encrypt(String password) {
        return hashKey(password);
    }

    /**
     * 密码加密（重置密码、绑定手机），与encrypt相同
     */
    public static String encode(String password) {
        return hashKey(password);
    }
}
