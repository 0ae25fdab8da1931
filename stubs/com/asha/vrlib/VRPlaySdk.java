// Stand-in for the VR player SDK key check (not served): no key service is reachable here, so a check never passes; it reports on the main looper.
package com.asha.vrlib;

import android.os.Handler;
import android.os.Looper;

public class VRPlaySdk {
    public interface VRCheckListener {
        void onCheckResult(boolean pass, String reason);
    }

    public static void checkAppKey(final String appKey, final VRCheckListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null || appKey.trim().isEmpty()) {
                    listener.onCheckResult(false, "empty app key");
                } else {
                    listener.onCheckResult(false, "app key could not be verified: no key service");
                }
            }
        });
    }
}
