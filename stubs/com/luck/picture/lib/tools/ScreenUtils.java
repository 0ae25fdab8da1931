// Stand-in for PictureSelector tools (not served as used): the status bar height.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density);
    }
}
