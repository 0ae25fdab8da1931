// Stand-in for MobSDK tools (not served): runs a Handler.Callback with a message on the main looper.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return sendMessageDelayed(msg, 0, callback);
    }

    public static boolean sendMessageDelayed(final Message msg, long delayMillis, final Handler.Callback callback) {
        return HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }, delayMillis);
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return sendEmptyMessageDelayed(what, 0, callback);
    }

    public static boolean sendEmptyMessageDelayed(int what, long delayMillis, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return sendMessageDelayed(msg, delayMillis, callback);
    }
}
