// Stand-in for HeyTap (OPPO) push 2.x (not served): support is given by the system property cnwest.push.oppo (default false: not an OPPO device); register reports a per-install id.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ICallBackResultService sCallback;
    private static String sRegisterId;
    private static boolean sPaused;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        // Support is read only from the system property here, not from the OPPO push service on
        // the device as in the SDK.
        return Boolean.parseBoolean(System.getProperty("cnwest.push.oppo", "false"));
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        sCallback = callback;
        if (sRegisterId == null) {
            // The id is random and held only in this static field, so it lasts for the process,
            // not across installs or from a server as in the SDK.
            sRegisterId = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (isSupportPush()) {
                        callback.onRegister(0, sRegisterId);
                    } else {
                        callback.onRegister(-1, null);
                    }
                }
            });
        }
    }

    public static void pausePush() {
        sPaused = true;
    }

    public static void resumePush() {
        sPaused = false;
    }
}
