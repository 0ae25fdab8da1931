// Stand-in for MobSDK (not served): keeps the app context and the user's privacy grant for the share stand-in.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static Context sContext;
    private static String sAppKey;
    private static volatile boolean sPolicyGranted;

    public static synchronized void init(Context context) {
        init(context, null, null);
    }

    public static synchronized void init(Context context, String appKey, String appSecret) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (appKey != null) {
            sAppKey = appKey;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static void submitPolicyGrantResult(final boolean granted, final OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(null);
                }
            });
        }
    }
}
