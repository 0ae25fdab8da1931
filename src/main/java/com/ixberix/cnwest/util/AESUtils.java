/*
 * Turns a Base64 field from the server back into text. It decodes with NO_WRAP, decrypts with AES
 * in ECB mode with PKCS5 padding using the UTF-8 bytes of KEY, and reads the plaintext as UTF-8.
 * Malformed Base64 or bad padding throws, and the exception goes to the caller.
 */
package com.ixberix.cnwest.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 阅读数等字段服务器以 AES 加密后 Base64 编码下发，这里还原成明文
 */
public class AESUtils {

    /**
     * 密钥（16位），与服务器约定
     */
    private static final String KEY = "cnwestNewsView16";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String decodeFromBase64String(String str) throws Exception {
        byte[] encrypted = Base64.decode(str, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(encrypted), "UTF-8");
    }
}
