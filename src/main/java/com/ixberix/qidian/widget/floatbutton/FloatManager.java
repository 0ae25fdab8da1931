/*
 * Keeps one draggable floating button across activities by moving a single MagnetView between each
 * activity's content FrameLayout. show creates the view if needed, attaches it to the given
 * activity and registers this singleton for lifecycle callbacks. After that, every resumed
 * activity not in the black list receives the view, and a destroyed activity's frame loses it.
 * dismiss removes the view, keeps its last side and height in static params for the next show,
 * resets the options and unregisters the callbacks. All state is static; the drag, snap and
 * listener setters reach a view only when show next creates one.
 */
package com.ixberix.qidian.widget.floatbutton;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import net.obvitra.common.util.LogUtil;

public final class FloatManager implements Application.ActivityLifecycleCallbacks {

    /**
     * INSTANCE is built before the fields declared below it are initialized. Those fields must
     * therefore stay without initializers, or the values the constructor sets would be
     * overwritten.
     */
    public static final FloatManager INSTANCE = new FloatManager();

    /**
     * Matched with contains against the resumed Activity object, so an entry only blocks an
     * activity it equals; cleared on each dismiss.
     */
    private static final HashSet<Object> blackList = new HashSet<>();

    private static MagnetView magnetView;
    /**
     * Held weakly, so this reference does not keep an activity's content frame reachable; it may
     * read null once the frame is collected.
     */
    private static WeakReference<FrameLayout> containerView;
    private static MagnetViewListener clickAction;
    /**
     * Placement for the next created view. It starts at bottom-end with edge margins; after each
     * dismiss it holds the top-aligned params from getNextParams, so the next show restores the
     * last side and height.
     */
    private static FrameLayout.LayoutParams layoutParams;
    private static boolean isNearestLeft;
    private static boolean dragEnable;
    private static boolean snapEnable;

    /**
     * Runs once, from the static INSTANCE initializer; the private constructor keeps it the only
     * instance.
     */
    private FloatManager() {
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMargins(MagnetView.MARGIN_EDGE, 0, MagnetView.MARGIN_EDGE, MagnetView.MARGIN_BOTTOM);
        dragEnable = true;
        snapEnable = true;
    }

    public static void setBlackList(List<Object> activities) {
        blackList.addAll(activities);
    }

    public static void setDragEnable(boolean dragEnable) {
        FloatManager.dragEnable = dragEnable;
    }

    public static void setSnapEnable(boolean snapEnable) {
        FloatManager.snapEnable = snapEnable;
    }

    public static void setListener(MagnetViewListener listener) {
        clickAction = listener;
    }

    /**
     * Repeated calls reuse the existing view and only reattach it to this activity.
     */
    public static void show(Activity activity) {
        INSTANCE.add(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(INSTANCE);
    }

    /**
     * Besides detaching, this forgets the black list, listener and option changes, so they must be
     * set again before the next show.
     */
    public static void dismiss(Activity activity) {
        INSTANCE.remove();
        activity.getApplication().unregisterActivityLifecycleCallbacks(INSTANCE);
    }

    public static void visible() {
        if (magnetView != null) {
            magnetView.setVisibility(View.VISIBLE);
        }
    }

    public static void gone() {
        if (magnetView != null) {
            magnetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d("onActivityStarted +" + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Black-listed activities keep the view wherever it currently is.
        if (blackList.contains(activity)) {
            return;
        }
        INSTANCE.attach(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.d("onActivityStopped +" + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        detach(activity);
    }

    private void add(Activity activity) {
        if (magnetView == null) {
            // Built with the application context, not the activity, so the same view can be moved
            // into other activities' frames.
            MagnetView view = new FloatView(activity.getApplicationContext());
            view.setLayoutParams(layoutParams);
            view.setIsNearestLeft(isNearestLeft);
            view.setDragEnable(dragEnable);
            view.setSnapEnable(snapEnable);
            view.setListener(clickAction);
            magnetView = view;
        }
        INSTANCE.attach(activity);
    }

    private void remove() {
        if (magnetView == null) {
            return;
        }
        if (ViewCompat.isAttachedToWindow(magnetView)) {
            FrameLayout targetParent = containerView != null ? containerView.get() : null;
            if (targetParent != null) {
                targetParent.removeView(magnetView);
            }
        }
        blackList.clear();
        // Saves where the view was left: its snapped side and current Y become top-aligned params
        // for the next created view.
        layoutParams = magnetView.getNextParams();
        isNearestLeft = magnetView.getIsNearestLeft();
        dragEnable = true;
        snapEnable = true;
        clickAction = null;
        // Clears the view's listener before dropping it, so a stale view no longer calls back.
        magnetView.setListener(null);
        magnetView = null;
        containerView = null;
    }

    private void attach(Activity activity) {
        // Nothing changes if the view is already in this activity's content frame. Otherwise it
        // leaves its previous parent through MagnetView.detach and is added here.
        FrameLayout targetParent = activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // Before show has created the view, only the container is recorded.
        if (magnetView == null) {
            containerView = new WeakReference<>(targetParent);
        } else if (magnetView.getParent() != targetParent) {
            if (magnetView != null) {
                magnetView.detach();
            }
            containerView = new WeakReference<>(targetParent);
            targetParent.addView(magnetView);
        }
    }

    private void detach(Activity activity) {
        FrameLayout targetParent = (FrameLayout) activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        if (magnetView != null && ViewCompat.isAttachedToWindow(magnetView)) {
            targetParent.removeView(magnetView);
        }
        // The container reference is cleared only when it points at the destroyed activity's
        // frame, so destroying a background activity keeps the current container.
        if ((containerView != null ? containerView.get() : null) == targetParent) {
            containerView = null;
        }
    }
}
