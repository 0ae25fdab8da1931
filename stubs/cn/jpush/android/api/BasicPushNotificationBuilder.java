// Stand-in for JPush 3.x client (not served): how a push notification is shown.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

public class BasicPushNotificationBuilder {
    protected final Context mContext;
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
    public int notificationDefaults = Notification.DEFAULT_ALL;
    public String developerArg0;

    public BasicPushNotificationBuilder(Context context) {
        mContext = context;
    }
}
