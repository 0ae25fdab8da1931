// Stand-in for SmartRefreshLayout 1.0.x (not served): the plain text footer used when no creator is set.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Only a centred title text is shown; the library's ClassicsFooter also has an arrow and a
 * progress image.
 */
public class ClassicsFooter extends FrameLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    private final TextView mTitle;
    private boolean mLoadmoreFinished;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setTextSize(14);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(REFRESH_FOOTER_PULLUP);
        int h = (int) (60 * context.getResources().getDisplayMetrics().density);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, h));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitle.setTextColor(colors[1]);
        }
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        mTitle.setText(finished ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        return true;
    }

    /**
     * The finished text stays for a fixed 300 ms here, while the library's ClassicsFooter uses a
     * configurable finish duration that defaults to 500 ms.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!mLoadmoreFinished) {
            mTitle.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
            return 300;
        }
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mLoadmoreFinished) {
            return;
        }
        switch (newState) {
            case None:
            case PullToUpLoad:
                mTitle.setText(REFRESH_FOOTER_PULLUP);
                break;
            case ReleaseToLoad:
                mTitle.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                mTitle.setText(REFRESH_FOOTER_LOADING);
                break;
            default:
                break;
        }
    }
}
