// Stand-in for SmartRefreshLayout 1.0.x (not served): the plain text header used when no creator is set.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Only a centred title text is shown; the library's ClassicsHeader also has an arrow, a progress
 * image and a last-update line.
 */
public class ClassicsHeader extends FrameLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setTextSize(14);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setText(REFRESH_HEADER_PULLDOWN);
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

    /**
     * The finished text stays for a fixed 300 ms here, while the library's ClassicsHeader uses a
     * configurable finish duration that defaults to 500 ms.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mTitle.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        return 300;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitle.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case ReleaseToRefresh:
                mTitle.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitle.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }
}
