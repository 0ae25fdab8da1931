// Stand-in for Baidu Erised SDK (not served): remembers the app key it was started with.
package com.baidu.bottom.erised;

import android.content.Context;

public class Erised {
    private static String sAppKey;

    public static void init(Context context, String appKey) {
        sAppKey = appKey;
    }
}
