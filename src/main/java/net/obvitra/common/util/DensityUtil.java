/*
 * Converts between dp, sp and px by reading density or scaledDensity from display metrics and
 * rounding to the nearest int. Overloads without a Context pass null, so metrics falls back to the
 * Context stored by init, or else to the system resources.
 */
package net.obvitra.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp/px 换算。不带 Context 的方法使用 init 时传入的 Context（BaseApplication 中初始化），
 * 未初始化时使用系统的显示参数。
 */
public class DensityUtil {

    private static Context sContext;

    private DensityUtil() {
    }

    public static void init(Context context) {
        // Keeps the application context when one is available, so the static field does not hold
        // an Activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        if (sContext != null) {
            return sContext.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return dip2px(null, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = metrics(context).density;
        // Adding 0.5 before the cast rounds positive values to the nearest int: 10dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return px2dip(null, pxValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = metrics(context).density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        return sp2px(null, spValue);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = metrics(context).scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
