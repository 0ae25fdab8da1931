// Stand-in for Vitamio (not served): its log helper, handed on to android.util.Log.
package io.vov.vitamio.utils;

public class Log {
    private static final String TAG = "Vitamio";

    public static void e(String msg, Object... args) {
        android.util.Log.e(TAG, args == null || args.length == 0 ? msg : String.format(msg, args));
    }
}
