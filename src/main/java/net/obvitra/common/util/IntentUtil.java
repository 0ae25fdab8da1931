/*
 * Wraps startActivity with null checks and adds FLAG_ACTIVITY_NEW_TASK when asked to or whenever
 * the Context is not an Activity. It can also finish the calling Activity afterwards. All
 * overloads end in the four-argument form.
 */
package net.obvitra.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * 启动 Activity。context 不是 Activity 时（如 Application）自动加 FLAG_ACTIVITY_NEW_TASK。
 */
public class IntentUtil {

    private IntentUtil() {
    }

    public static void startIntent(Context context, Class<?> cls) {
        startIntent(context, cls, false);
    }

    /**
     * @param isNewTask 是否在新任务中启动
     */
    public static void startIntent(Context context, Class<?> cls, boolean isNewTask) {
        if (context == null || cls == null) {
            return;
        }
        startIntent(context, new Intent(context, cls), isNewTask, false);
    }

    public static void startIntent(Context context, Intent intent) {
        startIntent(context, intent, false, false);
    }

    /**
     * @param isNewTask 是否在新任务中启动
     * @param isFinish  启动后是否关闭当前 Activity
     */
    public static void startIntent(Context context, Intent intent, boolean isNewTask, boolean isFinish) {
        if (context == null || intent == null) {
            return;
        }
        // Android refuses to start an Activity from a non-Activity Context without this flag. The
        // flag is added to the caller's own Intent.
        if (isNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("no activity for " + intent + ": " + e);
            return;
        }
        if (isFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
