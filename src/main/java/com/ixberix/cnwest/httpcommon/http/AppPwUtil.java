/*
 * Turns a string into a lowercase hex SHA-1 or MD5 digest of its UTF-8 bytes, both through one
 * private helper. A null input is hashed as if it were empty. If an exception occurs, the result
 * is an empty string.
 */
package com.ixberix.cnwest.httpcommon.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名和密码用到的摘要工具
 */
public class AppPwUtil {

    /**
     * SHA1 摘要，返回小写16进制字符串
     */
    public static String encryptToSHA1(String str) {
        return digest("SHA-1", str);
    }

    /**
     * MD5 摘要，返回小写16进制字符串
     */
    public static String getMD5(String str) {
        return digest("MD5", str);
    }

    private static String digest(String algorithm, String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            byte[] bytes = messageDigest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff makes the byte unsigned, so -1 becomes 255 and prints as ff rather than
                // ffffffff.
                String hex = Integer.toHexString(b & 0xff);
                // A single-digit value gets a leading zero, so 10 becomes 0a. Every byte then
                // takes two characters: SHA-1 gives 40 characters and MD5 gives 32.
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
