/*
 * Handles press-twice-to-exit with one static timestamp shared by all callers: the first press
 * records the time and shows a toast, and a second press within QUIT_INTERVAL finishes the given
 * activity.
 */
package net.obvitra.common.util;

import android.app.Activity;
import android.os.SystemClock;

/**
 * 按两次返回键退出
 */
public class QuitOperateUtil {

    /**
     * 两次按键的最长间隔（毫秒）
     */
    public static final long QUIT_INTERVAL = 2000;

    private static long sLastPressTime = 0;

    private QuitOperateUtil() {
    }

    /**
     * 第一次按下提示“再按一次退出程序”，间隔内再按一次则关闭 activity
     */
    public static void quitProgram(Activity activity) {
        // elapsedRealtime does not follow wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (sLastPressTime != 0 && now - sLastPressTime < QUIT_INTERVAL) {
            // Reset, so the next press starts a new round.
            sLastPressTime = 0;
            activity.finish();
        } else {
            sLastPressTime = now;
            ToastUtil.showToast("再按一次退出程序");
        }
    }
}
