/*
 * Reports whether the navigation bar is showing and how tall it is. isNavigationBarExist first
 * looks for a visible direct child of the decor view whose resource entry name is
 * navigationBarBackground. If none is found, it compares the display's real height with its usable
 * height. getNavigationHeight reads the platform dimen navigation_bar_height without checking
 * whether the bar is shown.
 */
package net.obvitra.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

/**
 * 窗口相关：底部导航栏
 */
public class WindowUtil {

    private static final String NAVIGATION = "navigationBarBackground";

    private WindowUtil() {
    }

    /**
     * @return 底部导航栏是否正在显示
     */
    public static boolean isNavigationBarExist(Activity activity) {
        if (activity == null) {
            return false;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View child = decorView.getChildAt(i);
            // Children without an id or not visible are skipped, so a hidden bar background does
            // not count.
            if (child.getId() != View.NO_ID && child.getVisibility() == View.VISIBLE) {
                try {
                    if (NAVIGATION.equals(activity.getResources().getResourceEntryName(child.getId()))) {
                        return true;
                    }
                } catch (Exception e) {
                    // 没有名字的 id
                }
            }
        }
        // 没有导航栏背景 View 时，比较窗口的真实高度与可用高度
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        // Example: a real height of 2340 and a usable height of 2214 leave a 126 px gap. That gap
        // counts as a bar only when the decor view has more than one child.
        return real.y - usable.y > 0 && decorView.getChildCount() > 1;
    }

    /**
     * @return 导航栏高度（px），取不到时为 0
     */
    public static int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen does not exist, which gives the 0 result.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
