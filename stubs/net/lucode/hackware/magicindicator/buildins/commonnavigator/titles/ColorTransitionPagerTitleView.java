// Stand-in for MagicIndicator (not served, app's modified copy): a title whose colour blends between normal and selected while the pager scrolls; setIsScale also grows the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float SELECTED_SCALE = 1.15f;
    private boolean mIsScale = true;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void setIsScale(boolean isScale) {
        mIsScale = isScale;
        if (!isScale) {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    private void scaleTo(float fraction) {
        if (mIsScale) {
            float scale = 1f + (SELECTED_SCALE - 1f) * fraction;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        scaleTo(1f - leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        scaleTo(enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Calling super sets the selected colour outright, unlike MagicIndicator's
        // ColorTransitionPagerTitleView, whose onSelected and onDeselected are empty.
        super.onSelected(index, totalCount);
        scaleTo(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        scaleTo(0f);
    }
}
