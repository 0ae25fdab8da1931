// Stand-in for the UMeng common SDK's UMConfigure (an analytics service; the served AAR's bytecode fails
// verification in the host): remembers that it was initialised and whether to log.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean sLogEnabled;
    static boolean sInited;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    /**
     * Only whether a context was given is kept; the app key, channel, device type and push secret
     * are ignored, while the UMeng SDK uses them to set up reporting.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInited = context != null;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
