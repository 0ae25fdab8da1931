/*
 * A pull-down header for SmartRefreshLayout, built in code as a fixed-size Lottie view above a
 * caption. The library calls onPullingDown to scrub the animation with the pull, and
 * onStateChanged to change the caption and start looping on Refreshing. It then calls onFinish to
 * stop the animation and show the result. Every Lottie call is gated by mHasAnimation, which is
 * worked out once from whether the asset exists, so a missing file just hides the view.
 */
package net.obvitra.common.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.IOException;
import java.io.InputStream;

import net.obvitra.common.util.DensityUtil;

/**
 * SmartRefreshLayout 的刷新头：Lottie 动画（assets/LOTTIE_ASSET，缺少时不显示动画）加一行状态文字。
 * 下拉时动画随下拉距离前进，刷新中循环播放，刷新结束后停止。
 */
public class SmartHeaderLottieRefresh extends FrameLayout implements RefreshHeader {

    /**
     * 动画文件（assets 下）
     */
    public static final String LOTTIE_ASSET = "refresh_header.json";

    /**
     * Captions set by onStateChanged and onFinish.
     */
    public static final String TEXT_PULLDOWN = "下拉刷新";
    public static final String TEXT_RELEASE = "释放立即刷新";
    public static final String TEXT_REFRESHING = "正在刷新...";
    public static final String TEXT_FINISH = "刷新完成";
    public static final String TEXT_FAILED = "刷新失败";

    private final LottieAnimationView mLottieView;
    private final TextView mTitle;
    /**
     * Fixed at construction. When it is false, the Lottie view stays GONE and every animation call
     * becomes a no-op.
     */
    private final boolean mHasAnimation;

    public SmartHeaderLottieRefresh(Context context) {
        this(context, null);
    }

    public SmartHeaderLottieRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 10);
        layout.setPadding(0, padding, 0, padding);

        mLottieView = new LottieAnimationView(context);
        // Checked before setAnimation, so an absent asset never reaches the Lottie view.
        mHasAnimation = hasAsset(context, LOTTIE_ASSET);
        if (mHasAnimation) {
            mLottieView.setAnimation(LOTTIE_ASSET);
            // Looping keeps the animation running through the whole refresh until onFinish or a
            // detach cancels it.
            mLottieView.loop(true);
        } else {
            mLottieView.setVisibility(View.GONE);
        }
        int size = DensityUtil.dip2px(context, 40);
        layout.addView(mLottieView, new LinearLayout.LayoutParams(size, size));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setTextSize(12);
        mTitle.setText(TEXT_PULLDOWN);
        layout.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Keeps the header at least this tall even when the animation view is gone and only the
        // caption remains.
        setMinimumHeight(DensityUtil.dip2px(context, 60));
    }

    private static boolean hasAsset(Context context, String name) {
        try {
            // Opening and closing the stream is enough to test whether the asset exists, and any
            // IOException counts as absent.
            InputStream in = context.getAssets().open(name);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The first color becomes the background and an optional second one the caption color. An
        // empty or null array changes nothing.
        if (colors != null && colors.length > 0) {
            setBackgroundColor(colors[0]);
            if (colors.length > 1) {
                mTitle.setTextColor(colors[1]);
            }
        }
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // Progress follows the pull only before playback starts and is clamped to 0..1, so a
        // percent of 1.4 sets 1.
        if (mHasAnimation && !mLottieView.isAnimating()) {
            mLottieView.setProgress(Math.min(1f, Math.max(0f, percent)));
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (mHasAnimation) {
            // Starts the loop when the refresh animation begins. The Refreshing branch of
            // onStateChanged also starts it if it is not yet running.
            mLottieView.playAnimation();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mHasAnimation) {
            // Stops the loop before the result caption is shown. The returned 300 is the time in
            // milliseconds that the finished state is held before the header closes.
            mLottieView.cancelAnimation();
        }
        mTitle.setText(success ? TEXT_FINISH : TEXT_FAILED);
        return 300;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Both None and PullDownToRefresh reset the caption, so after a finished refresh the
            // header starts from the pull text again.
            case None:
            case PullDownToRefresh:
                mTitle.setText(TEXT_PULLDOWN);
                break;
            case ReleaseToRefresh:
                mTitle.setText(TEXT_RELEASE);
                break;
            case Refreshing:
                mTitle.setText(TEXT_REFRESHING);
                if (mHasAnimation && !mLottieView.isAnimating()) {
                    mLottieView.playAnimation();
                }
                break;
            // Any other state keeps whatever caption was last set.
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the looping animation when the header leaves the window.
        if (mHasAnimation) {
            mLottieView.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }
}
