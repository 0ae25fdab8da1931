/*
 * Throttles clicks app-wide with one shared timestamp. A call within MIN_CLICK_INTERVAL of the
 * last accepted click returns true and leaves the timestamp unchanged.
 */
package net.obvitra.common.util;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class AvoidDoubleClickUtil {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    public static final long MIN_CLICK_INTERVAL = 800;

    private static long sLastClickTime = 0;

    private AvoidDoubleClickUtil() {
    }

    /**
     * @return true 表示距上次点击太近，本次点击应忽略
     */
    public static synchronized boolean avoidDouleClick() {
        // elapsedRealtime is not affected by wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
