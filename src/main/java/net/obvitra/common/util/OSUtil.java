/*
 * Exposes the device brand from Build.BRAND for callers to read.
 */
package net.obvitra.common.util;

import android.os.Build;

/**
 * 系统信息
 */
public class OSUtil {

    private OSUtil() {
    }

    /**
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
