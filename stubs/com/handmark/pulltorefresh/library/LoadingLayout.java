// Stand-in for Android-PullToRefresh 2.1.x (not served as a jar): a pull header/footer showing an image, a state text and a last-updated line.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In this stub the class is concrete, is built from a boolean and never animates its image; the
 * library's class is abstract, takes mode, orientation and attributes, and rotates or flips its
 * image while pulling.
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ImageView mImage;
    private final TextView mText;
    private final TextView mSubText;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mImage = new ImageView(context);
        mImage.setVisibility(GONE);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mText = new TextView(context);
        mText.setTextColor(0xff666666);
        mSubText = new TextView(context);
        mSubText.setTextColor(0xff999999);
        mSubText.setTextSize(12);
        mSubText.setVisibility(GONE);
        texts.addView(mText);
        texts.addView(mSubText);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // These labels are fixed strings in this stub; the library reads them from its string
        // resources.
        mPullLabel = start ? "下拉刷新" : "上拉加载更多";
        mReleaseLabel = start ? "松开刷新" : "松开加载";
        mRefreshingLabel = "正在加载...";
        mText.setText(mPullLabel);
    }

    void pullToRefresh() {
        mText.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mText.setText(mReleaseLabel);
    }

    void refreshing() {
        mText.setText(mRefreshingLabel);
    }

    void reset() {
        mText.setText(mPullLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubText.setText(label);
        mSubText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mImage.setImageDrawable(drawable);
        mImage.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        mText.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
