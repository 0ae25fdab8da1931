package net.obvitra.common.util;

import android.util.Log;

/**
 * 日志工具：tag 取调用处的类名与行号。isDebug 为 false 时 d 不输出。
 */
public class LogUtil {

    private static final String TAG = "obvitra";

    public static boolean isDebug = true;

    private LogUtil() {
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(tag(), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    /**
     * Uses the given tag as is, without the caller's class and line.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    private static String tag() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 0: getStackTrace 1: tag() 2: d/e 3: 调用者
        if (trace.length > 3) {
            StackTraceElement caller = trace[3];
            String className = caller.getClassName();
            className = className.substring(className.lastIndexOf('.') + 1);
            return TAG + ":" + className + ":" + caller.getLineNumber();
        }
        return TAG;
    }
}
