package net.obvitra.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.util.DensityUtil;

/**
 * Application 基类：保存全局 Context，初始化本库的工具类（DensityUtil、LeakManager）。
 * 子类在 onCreate 中先调用 super.onCreate()。
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DensityUtil.init(this);
        LeakManager.init(this);
    }

    /**
     * @return 本应用是否已退到后台（没有处于前台的进程）
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName != null && process.processName.startsWith(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return 全局 Context（Application），onCreate 之前为 null
     */
    public static Context getAppContext() {
        return sInstance;
    }
}
