/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. Null input is
 * hashed as an empty string, and the salted form hashes the plain concatenation.
 */
package net.obvitra.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（32 位小写十六进制）
 */
public class Md5Util {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Md5Util() {
    }

    public static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns the signed byte into a value from 0 to 255, so -1 becomes 255 and
                // prints "ff". Values below 16 get a leading zero, so 10 becomes "0a" and every
                // byte stays two characters.
                int v = b & 0xff;
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 加盐：md5(text + salt)
     */
    public static String md5(String text, String salt) {
        return md5((text == null ? "" : text) + (salt == null ? "" : salt));
    }

    public static String string2MD5(String text) {
        return md5(text);
    }
}
