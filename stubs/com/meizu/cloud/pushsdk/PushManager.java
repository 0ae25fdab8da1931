// Stand-in for Meizu push (not served): keeps the registration state; no push channel is opened.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private static boolean sRegistered;

    public static void register(Context context, String appId, String appKey) {
        sRegistered = true;
    }

    public static void unRegister(Context context, String appId, String appKey) {
        sRegistered = false;
    }
}
