/*
 * Sizes views relative to the current screen width. Each ratio helper takes the display width in
 * pixels, subtracts any margins given in dp, divides by the column count and sets the height from
 * the given width:height proportion. Every setter goes through params, which supplies MATCH_PARENT
 * by WRAP_CONTENT MarginLayoutParams when the view has none, and then calls setLayoutParams so the
 * change takes effect.
 */
package net.obvitra.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕宽度设置 View 的宽高与边距
 */
public class MyViewUtil {

    private MyViewUtil() {
    }

    /**
     * @return 屏幕宽度（px）
     */
    public static int getWindowWidth(Context context) {
        // The full display width in pixels, not the width of any parent.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view not yet added to a parent can have no params; this fallback lets the setters work
        // anyway.
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return lp;
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = params(view);
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * 宽为屏幕宽，高按 width:height 的比例
     */
    public static void setViewRatio(Context context, View view, float width, float height) {
        int w = getWindowWidth(context);
        // Example: a 1080px screen and a 16:9 ratio give a height of 1080*9/16 = 607.5, truncated
        // to 607.
        setSize(view, w, (int) (w * height / width));
    }

    /**
     * 宽为屏幕宽减去左右各 margin(dp)，高按 width:height 的比例
     */
    public static void setViewRatio(Context context, View view, float margin, float width, float height) {
        // The margin is taken off both sides: if it converts to 48px, w is 1080 - 96 = 984.
        int w = getWindowWidth(context) - 2 * DensityUtil.dip2px(context, margin);
        setSize(view, w, (int) (w * height / width));
    }

    /**
     * 宽为屏幕宽，高 = 宽 / ratio（ratio 为宽高比）
     */
    public static void setViewRatio(View view, float ratio) {
        if (ratio <= 0) {
            return;
        }
        int w = getWindowWidth(view.getContext());
        // ratio is width over height: 1080 with a ratio of 2 gives 540.
        setSize(view, w, (int) (w / ratio));
    }

    /**
     * 两列中的一列：宽为（屏幕宽减去左右各 margin(dp)）的一半，高按 width:height 的比例
     */
    public static void setViewHalfRatio(Context context, View view, float margin, float width, float height) {
        // Integer division drops the remainder: 1001px of usable width gives columns 500 wide.
        int w = (getWindowWidth(context) - 2 * DensityUtil.dip2px(context, margin)) / 2;
        setSize(view, w, (int) (w * height / width));
    }

    /**
     * 三列中的一列：宽为（屏幕宽减去左右各 margin(dp)）的三分之一，高按 width:height 的比例
     */
    public static void setViewThirdRatio(Context context, View view, float margin, float width, float height) {
        // 1000px of usable width gives columns 333 wide.
        int w = (getWindowWidth(context) - 2 * DensityUtil.dip2px(context, margin)) / 3;
        setSize(view, w, (int) (w * height / width));
    }

    /**
     * 设置宽高（px）；小于等于 0 的值不改
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = params(view);
        // Only positive values are applied, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be
        // set here; pass 0 or less to keep a dimension.
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /**
     * 设置边距（px），返回修改后的 LayoutParams（已设置到 view 上）
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = params(view);
        // Params without margin support are copied into a new MarginLayoutParams that keeps their
        // width and height, so the returned object may differ from the view's earlier params.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
        } else {
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(lp);
            mlp.setMargins(left, top, right, bottom);
            lp = mlp;
        }
        view.setLayoutParams(lp);
        return lp;
    }
}
