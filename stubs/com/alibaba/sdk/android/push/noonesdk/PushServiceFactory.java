// Stand-in for Alibaba Cloud push 3.x (not served): gives a push service that registers with a per-install device id and reports on the main looper; no push channel is opened.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static Context sContext;
    private static CloudPushService sService;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (sService == null) {
            sService = new Service();
        }
        return sService;
    }

    private static class Service implements CloudPushService {
        private final Handler main = new Handler(Looper.getMainLooper());
        private int logLevel = LOG_INFO;
        private boolean showInGroup;
        private String deviceId;

        @Override
        public void register(Context context, final CommonCallback callback) {
            if (sContext == null && context != null) {
                init(context);
            }
            final String id = getDeviceId();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    if (id == null) {
                        callback.onFailed("-1", "PushServiceFactory.init(Context) was not called");
                    } else {
                        callback.onSuccess("success: " + id);
                    }
                }
            });
        }

        @Override
        public String getDeviceId() {
            if (deviceId == null && sContext != null) {
                SharedPreferences p = sContext.getSharedPreferences("alipush_standin", Context.MODE_PRIVATE);
                deviceId = p.getString("device_id", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                    p.edit().putString("device_id", deviceId).apply();
                }
            }
            return deviceId;
        }

        @Override
        public void setLogLevel(int level) {
            // Only stored: nothing in this stub reads the level, while the push SDK uses it to set
            // how much it logs.
            logLevel = level;
        }

        @Override
        public void setNotificationShowInGroup(boolean inGroup) {
            // Only stored: no notification is ever shown here, whereas the push SDK uses this to
            // group its notifications.
            showInGroup = inGroup;
        }
    }
}
