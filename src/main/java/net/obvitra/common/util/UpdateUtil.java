/*
 * Reads the installed app's PackageInfo through the application context to report its version name
 * and code, compares a server version code with that code, and hands a downloaded apk to the
 * system installer. packageInfo returns null when there is no context or the lookup fails, and the
 * getters turn that into "" and 0.
 */
package net.obvitra.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import net.obvitra.common.BaseApplication;

/**
 * 版本与升级：读取当前版本、比较服务器版本、安装下载好的 apk。
 */
public class UpdateUtil {

    private UpdateUtil() {
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @return 当前版本名，取不到时为 ""
     */
    public static String getCurrentVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * @return 当前版本号，取不到时为 0
     */
    public static int getCurrentVersionCode() {
        PackageInfo info = packageInfo();
        // Gives 0 when the info cannot be read, and needUpdate then reports true for any positive
        // server code.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * @param serverVersion 服务器上的版本号（十进制整数文本）
     * @return 服务器版本号大于当前版本号时为 true；文本不是整数时为 false
     */
    public static boolean needUpdate(String serverVersion) {
        if (serverVersion == null) {
            return false;
        }
        try {
            // Example: " 42 " trims to 42, which gives true against a current code of 41; "1.2.3"
            // throws and gives false. The check is strictly greater, so an equal code does not
            // update.
            return Integer.parseInt(serverVersion.trim()) > getCurrentVersionCode();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 打开系统安装界面安装 apk（Android 7 起经 FileProvider：authority 为 包名 + ".fileprovider"）
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            LogUtil.e("apk not found: " + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work from a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
