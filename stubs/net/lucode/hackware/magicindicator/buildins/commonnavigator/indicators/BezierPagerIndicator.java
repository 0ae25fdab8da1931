// Stand-in for MagicIndicator (not served): two dots under the titles that follow the pager (the code only holds the type).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxCircleRadius;
    private float mMinCircleRadius;
    private float mYOffset;
    private float mLeftX;
    private float mRightX;
    private float mLeftRadius;
    private float mRightRadius;

    public BezierPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mMaxCircleRadius = UIUtil.dip2px(context, 3.5);
        mMinCircleRadius = UIUtil.dip2px(context, 2);
        mYOffset = UIUtil.dip2px(context, 1.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - mYOffset - mMaxCircleRadius;
        // Only the two dots are drawn, with no filled Bezier curve joining them, unlike
        // MagicIndicator, whose BezierPagerIndicator draws that curve between the circles.
        canvas.drawCircle(mLeftX, y, mLeftRadius, mPaint);
        canvas.drawCircle(mRightX, y, mRightRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Indexes outside the list are clamped to the first or last title, unlike MagicIndicator,
        // which imitates a title one width past either end.
        PositionData current = mPositionDataList.get(Math.min(Math.max(position, 0), last));
        PositionData next = mPositionDataList.get(Math.min(Math.max(position + 1, 0), last));
        if (mColors != null && !mColors.isEmpty()) {
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        }
        float from = current.horizontalCenter();
        float to = next.horizontalCenter();
        float delta = to - from;
        mLeftX = from + delta * Math.min(1f, positionOffset * 2);
        mRightX = from + delta * Math.max(0f, positionOffset * 2 - 1);
        float span = mMaxCircleRadius - mMinCircleRadius;
        mLeftRadius = mMaxCircleRadius - span * positionOffset;
        mRightRadius = mMinCircleRadius + span * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
