// Stand-in for JPush 3.x client (not served): a notification shown with the app's own layout ids.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public final int layout;
    public final int layoutIconId;
    public final int layoutTitleId;
    public final int layoutContentId;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
        super(context);
        this.layout = layoutId;
        this.layoutIconId = iconId;
        this.layoutTitleId = titleId;
        this.layoutContentId = textId;
    }
}
