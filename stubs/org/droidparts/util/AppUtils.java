// Stand-in for droidparts 2.8 AppUtils (served jar not usable: its parent POM is not served): the app's version name from the package manager.
package org.droidparts.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    /** @param withVersionCode append " (versionCode)" */
    public static String getVersionName(Context ctx, boolean withVersionCode) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String name = pi.versionName == null ? "" : pi.versionName;
            return withVersionCode ? name + " (" + pi.versionCode + ")" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
