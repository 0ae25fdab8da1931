// Stand-in for vivo push (not served): turns the push switch and reports on the main looper (101 = not supported unless the system property cnwest.push.vivo is true); no push channel is opened.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {
    private static PushClient sInstance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean pushOn;
    private String regId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isSupport() {
        return Boolean.parseBoolean(System.getProperty("cnwest.push.vivo", "false"));
    }

    public void turnOnPush(final IPushActionListener listener) {
        final boolean ok = initialized && isSupport();
        if (ok) {
            pushOn = true;
            if (regId == null) {
                // The registration id is a random hex string made locally on the first successful
                // turn-on and kept after turning off, not an id issued by the vivo push server.
                regId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        report(listener, ok ? 0 : 101);
    }

    public void turnOffPush(final IPushActionListener listener) {
        final boolean ok = initialized && isSupport();
        if (ok) {
            pushOn = false;
        }
        report(listener, ok ? 0 : 101);
    }

    private void report(final IPushActionListener listener, final int state) {
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(state);
                }
            });
        }
    }

    public String getRegId() {
        return pushOn ? regId : null;
    }
}
