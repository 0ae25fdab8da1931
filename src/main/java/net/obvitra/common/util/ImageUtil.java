/*
 * Encodes a Bitmap as JPEG at quality 80 and returns the bytes as single-line Base64 with no line
 * breaks. A null Bitmap gives an empty string.
 */
package net.obvitra.common.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Bitmap 压成 JPEG 后转 Base64 文本
     */
    public static String BitMap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
