// Stand-in for Huawei HMS push (not served): keeps the auto-init and push switches; no push channel is opened.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static HmsMessaging sInstance;
    private boolean autoInitEnabled;
    private boolean pushOn = true;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmsMessaging();
        }
        return sInstance;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    /**
     * Returns null here, where the HMS SDK returns a Task to which completion listeners can be
     * added.
     */
    public Object turnOnPush() {
        pushOn = true;
        return null;
    }

    public Object turnOffPush() {
        pushOn = false;
        return null;
    }
}
