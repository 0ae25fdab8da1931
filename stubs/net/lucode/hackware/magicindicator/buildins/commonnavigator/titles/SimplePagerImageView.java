// Stand-in for MagicIndicator (not served, app's modified copy): a title that holds inflated content (an image) and reports selection to an ImageListener.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerImageView extends FrameLayout implements IMeasurablePagerTitleView {
    private ImageListener mImageListener;

    public SimplePagerImageView(Context context) {
        super(context);
    }

    public void setImageListener(ImageListener imageListener) {
        mImageListener = imageListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mImageListener != null) {
            mImageListener.onSelect(index);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mImageListener != null) {
            mImageListener.onDeselected(index);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getPaddingLeft();
    }

    @Override
    public int getContentTop() {
        return getPaddingTop();
    }

    @Override
    public int getContentRight() {
        return getRight() - getPaddingRight();
    }

    @Override
    public int getContentBottom() {
        return getHeight() - getPaddingBottom();
    }
}
