// Stand-in for Alibaba Cloud push 3.x (not served): the push service (registration and settings).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    int LOG_INFO = 1;

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void setLogLevel(int logLevel);

    void setNotificationShowInGroup(boolean inGroup);
}
