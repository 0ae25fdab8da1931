// Stand-in for the UMeng analytics MobclickAgent (an analytics service, not rebuilt): events are only
// logged, when logging is on, and sent nowhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static PageMode sPageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    /**
     * The event only goes to the debug log, and only when logging is on; the UMeng SDK reports it
     * to its analytics service.
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (UMConfigure.isLogEnabled()) {
            Log.d("MobclickAgent", eventId + " " + map + " (" + sPageMode + ")");
        }
    }
}
