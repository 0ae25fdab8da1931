// Stand-in for Xiaomi push (not served): keeps the registration and the pause switch; no push channel is opened.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static String sAppId;
    private static boolean sPaused;

    /**
     * Only the app id is stored; the app key is ignored.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
    }

    public static void pausePush(Context context, String category) {
        sPaused = true;
    }

    public static void resumePush(Context context, String category) {
        sPaused = false;
    }
}
