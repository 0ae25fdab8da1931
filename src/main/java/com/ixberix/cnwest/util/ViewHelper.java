/*
 * Moves one view between a layout parent and a window of its own, as a video does when it goes
 * between a list item, full screen and a floating window. It also sets the activity's orientation
 * and full-screen flag to match. The add methods first detach the view from whatever holds it,
 * because Android refuses to add a view that still has a parent. A view that is a window's root is
 * told apart by being attached while its parent is not a ViewGroup.
 */
package com.ixberix.cnwest.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

/**
 * 视频在列表项、全屏窗口、小窗之间切换时用到的 View 操作
 */
public class ViewHelper {

    /**
     * 把 view 加到 parent 中，view 已有父控件时先移除
     */
    public static void addViewToParent(ViewGroup parent, View view, ViewGroup.LayoutParams params) {
        if (parent == null || view == null) {
            return;
        }
        // Already in place, so it returns without detaching, and the view is not removed and added
        // again.
        if (view.getParent() == parent) {
            return;
        }
        detachViewFromParent(view);
        if (params != null) {
            parent.addView(view, params);
        } else {
            parent.addView(view);
        }
    }

    /**
     * 从父控件中移除 view
     */
    public static void detachViewFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup can remove a child. A window root's parent is not one, so such a view
        // is left alone here and needs detachViewFromWindow.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 把 view 从 parent 中移除；view 已不在 parent 中时从它当前的父控件移除
     */
    public static void detachViewFromParent(View view, View parent) {
        if (view == null) {
            return;
        }
        // Removes the view from the given parent only while it is still that parent's child;
        // otherwise it falls back to whatever parent the view has now.
        if (parent instanceof ViewGroup && view.getParent() == parent) {
            ((ViewGroup) parent).removeView(view);
        } else {
            detachViewFromParent(view);
        }
    }

    /**
     * 把 view 作为窗口加到 WindowManager，view 已有父控件时先移除
     */
    public static void addViewToWindow(WindowManager manager, View view, WindowManager.LayoutParams params) {
        if (manager == null || view == null) {
            return;
        }
        if (view.getParent() != null) {
            if (view.isAttachedToWindow() && !(view.getParent() instanceof ViewGroup)) {
                // 已经是窗口
                return;
            }
            // A view inside a layout must leave it before it can become a window root.
            detachViewFromParent(view);
        }
        manager.addView(view, params);
    }

    /**
     * 从 WindowManager 移除窗口 view，未添加时忽略
     */
    public static void detachViewFromWindow(WindowManager manager, View view) {
        if (manager == null || view == null) {
            return;
        }
        // Only a window root is removed. removeViewImmediate takes it off at once, and the catch
        // covers a view that this manager did not add.
        if (view.isAttachedToWindow() && !(view.getParent() instanceof ViewGroup)) {
            try {
                manager.removeViewImmediate(view);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLandScape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 横屏全屏
     */
    public static void requestFullLandScapeScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // Sensor landscape lets the screen follow either landscape direction, and the full-screen
        // flag hides the status bar.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 竖屏，退出全屏
     */
    public static void requestPortraitScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // Undoes both steps of requestFullLandScapeScreen and fixes the screen to portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
