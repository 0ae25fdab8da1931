// Stand-in for JPush 3.x client (not served): how a push notification is shown.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    protected final Context mContext;
    public int notificationFlags = 16;
    public int notificationDefaults = -1;
    public String developerArg0;

    public BasicPushNotificationBuilder(Context context) {
        mContext = context;
    }
}
