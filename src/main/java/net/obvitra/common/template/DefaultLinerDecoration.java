/*
 * Draws dividers between RecyclerView items in a linear layout. getItemOffsets reserves a gap of
 * the line size after every item except the last, and onDraw paints a rectangle into that same
 * gap. Each line is inset at both ends by the margin, converted from dp at draw time. Any
 * orientation other than HORIZONTAL is handled as vertical.
 */
package net.obvitra.common.template;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.obvitra.common.util.DensityUtil;

/**
 * 线性列表的分割线：条目之间画一条 lineSize(px) 粗、color 颜色的线（最后一条之后不画），
 * 线的两端各缩进 margin(dp)。color 为 0 时只留空隙不画线。
 */
public class DefaultLinerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 横向列表（条目左右排列，竖线）
     */
    public static final int HORIZONTAL = 1;
    /**
     * 纵向列表（条目上下排列，横线）
     */
    public static final int VERTICAL = 2;

    private final int mOrientation;
    private final int mLineSize;
    private final int mColor;
    private final int mMarginDp;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultLinerDecoration(int orientation, int lineSize, int color, int marginDp) {
        mOrientation = orientation;
        mLineSize = lineSize;
        mColor = color;
        mMarginDp = marginDp;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Treats a missing adapter or NO_POSITION as the last item, so no gap or line is produced for
     * that view. NO_POSITION means a view not bound to an adapter position, such as one being
     * removed.
     */
    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == HORIZONTAL) {
            outRect.set(0, 0, mLineSize, 0);
        } else {
            outRect.set(0, 0, 0, mLineSize);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With color 0 or no thickness nothing is painted, but getItemOffsets still reserves the
        // gap.
        if (mColor == 0 || mLineSize <= 0) {
            return;
        }
        // For example, 16dp at density 2 gives a 32px inset at each end of every line.
        int margin = DensityUtil.dip2px(parent.getContext(), mMarginDp);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                int left = child.getRight() + params.rightMargin;
                int top = parent.getPaddingTop() + margin;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - margin;
                c.drawRect(left, top, left + mLineSize, bottom, mPaint);
            } else {
                // The line starts just past the child's bottom margin. A bottom of 300 and a
                // margin of 8 give a line from 308 to 308 plus the line size, filling the gap
                // reserved below that item.
                int top = child.getBottom() + params.bottomMargin;
                int left = parent.getPaddingLeft() + margin;
                int right = parent.getWidth() - parent.getPaddingRight() - margin;
                c.drawRect(left, top, right, top + mLineSize, mPaint);
            }
        }
    }
}
