/*
 * Shows toasts through the application context from BaseApplication, one at a time. The single
 * static sToast is cancelled before each new one is made, and show runs that work directly when
 * already on the main thread or else posts it to a main-looper Handler. Every public method
 * funnels into show with a duration and a centring flag, and nothing is shown when the context or
 * the message is null.
 */
package net.obvitra.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import net.obvitra.common.BaseApplication;

/**
 * Toast 工具：可在任意线程调用，Toast 在主线程显示；新的 Toast 替换还在显示的旧 Toast。
 */
public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside show's runnable, which always runs on the main thread, so the
     * last toast is tracked from a single thread.
     */
    private static Toast sToast;

    private ToastUtil() {
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(int resId) {
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            show(context.getString(resId), Toast.LENGTH_SHORT, false);
        }
    }

    /**
     * 居中显示（较长时间）
     */
    public static void showCenterToast(String msg) {
        show(msg, Toast.LENGTH_LONG, true);
    }

    /**
     * 居中显示（较短时间）
     */
    public static void showCenterShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    private static void show(final String msg, final int duration, final boolean center) {
        final Context context = BaseApplication.getAppContext();
        if (context == null || msg == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(context, msg, duration);
                if (center) {
                    sToast.setGravity(Gravity.CENTER, 0, 0);
                }
                sToast.show();
            }
        };
        // On the main thread the toast appears at once; from any other thread the post queues it,
        // so toasts still appear in call order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }
}
