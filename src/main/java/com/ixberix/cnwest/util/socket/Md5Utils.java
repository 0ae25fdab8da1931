/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex. A null input and
 * a failing digest both give an empty string.
 */
package com.ixberix.cnwest.util.socket;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 直播聊天室 socket 连接 token 的 MD5
 */
public class Md5Utils {

    /**
     * 32位小写 MD5
     */
    public static String md5(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masks the signed byte to 0..255 and pads values below 16 with a zero, so every
                // byte becomes two characters: -1 gives "ff" and 10 gives "0a". The 16 digest
                // bytes therefore give 32 characters.
                int i = b & 0xff;
                if (i < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
