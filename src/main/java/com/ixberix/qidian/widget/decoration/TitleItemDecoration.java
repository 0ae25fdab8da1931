/*
 * Draws grouped-list headers for a RecyclerView: each item that starts a new group gets a 44dp
 * title band above it, other items get a 1px gray divider, and the current group's title stays
 * pinned at the top while scrolling. Grouping comes from the TitleDecorationCallback: getGroupId
 * decides where groups begin and getGroupName supplies the text. getItemOffsets reserves the
 * space, onDraw paints into it beneath the items, and onDrawOver paints the pinned title over
 * them. All three use the isFirst test, so reserved space and drawn titles line up. onDrawOver
 * casts the layout manager to LinearLayoutManager, so the list must use one.
 */
package com.ixberix.qidian.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private TitleDecorationCallback callback;
    private final Paint mPaint;
    private final Paint mGrayPaint;
    private final Paint mTextPaint;

    /**
     * Title band height in pixels, converted from 44dp once at construction; the reserved offset
     * and both drawing passes use it, so they always agree.
     */
    private final int mTitleHeight;
    private final int mTitleTextSize;

    /**
     * Scratch rectangle reused for text measurement in both draw passes, so drawing allocates no
     * Rect per frame.
     */
    private final Rect textRect;

    public TitleItemDecoration(Context context, TitleDecorationCallback callback) {
        this.callback = callback;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
        mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());

        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTitleTextSize);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#F7B500"));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        mGrayPaint = new Paint();
        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setColor(Color.DKGRAY);

        textRect = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Group starts get room for the title band; every other item gets a 1px gap, which onDraw
        // fills with the gray divider.
        if (position == 0 || isFirst(position)) {
            outRect.top = mTitleHeight;
        } else {
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int rvLeft = parent.getPaddingLeft();
        int rvRight = parent.getWidth() - parent.getPaddingRight();

        for (int index = 0; index < count; index++) {
            View view = parent.getChildAt(index);
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

            // Items that do not start a group only get the 1px divider, drawn exactly in the gap
            // reserved by getItemOffsets.
            if (position != 0 && !isFirst(position)) {

                canvas.drawRect(rvLeft, view.getTop() - 1, rvRight, view.getTop(), mGrayPaint);
                continue;
            }
            // The band covers the mTitleHeight pixels directly above the child's top, which is the
            // offset reserved in getItemOffsets.
            float top = view.getTop() - mTitleHeight;
            canvas.drawRect(rvLeft, top, rvRight, view.getTop(), mPaint);

            String groupName = callback.getGroupName(position);
            mTextPaint.getTextBounds(groupName, 0, groupName.length(), textRect);

            // Text starts 40px to the right of the child's own left padding.
            float x = view.getPaddingLeft() + 40;
            // Centers the text vertically with integer division: the baseline sits at top plus
            // half the free space plus the text height. For example, a 132px band and 40px text
            // bounds give y = top + 46 + 40 = top + 86.
            float y = top + (mTitleHeight - textRect.height()) / 2 + textRect.height();
            canvas.drawText(callback.getGroupName(position), x, y, mTextPaint);

        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();

        // The pinned title always shows the group of the first visible item.
        int position = manager.findFirstVisibleItemPosition();

        // Nothing is drawn when no item is visible (-1) or when the first visible item is the
        // adapter's last one. Keeping position below the last index also keeps position + 1 valid
        // for isFirst below.
        if (position > -1 && position < parent.getAdapter().getItemCount() - 1) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
            // If no holder is bound for that position, this frame draws no pinned title.
            if (holder == null) {
                return;
            }

            View itemView = holder.itemView;

            // The white band starts 40px inside the left padding, and the text is offset further
            // by the item's own padding.
            int rvLeft = parent.getPaddingLeft() + 40;
            int rvRight = parent.getWidth() - parent.getPaddingRight();
            int rvTop = parent.getPaddingTop();
            int rvBottom = rvTop + mTitleHeight;

            // Push the sticky title up when the next group's title reaches it
            if (isFirst(position + 1)) {
                // The band moves only while the last item of the current group has its bottom
                // above the band height; its bottom is then tied to that item's bottom, so the
                // next title pushes it up. Both branches give rvTop = item bottom - mTitleHeight.
                // For example, a 132px band with the item bottom at 100 gives top -32 and bottom
                // 100.
                if (itemView.getBottom() < mTitleHeight) {
                    if (mTitleHeight <= itemView.getHeight()) {
                        rvTop = itemView.getTop() + (itemView.getHeight() - mTitleHeight);
                    } else {
                        rvTop = itemView.getTop() - (mTitleHeight - itemView.getHeight());
                    }
                    rvBottom = itemView.getBottom();
                }
            }
            canvas.drawRect(rvLeft, rvTop, rvRight, rvBottom, mPaint);

            String groupName = callback.getGroupName(position);
            mTextPaint.getTextBounds(groupName, 0, groupName.length(), textRect);

            // Uses the same centering as onDraw, but measured from rvTop, so the text slides up
            // together with the band.
            float y = rvTop + (mTitleHeight - textRect.height()) / 2 + textRect.height();
            canvas.drawText(groupName, rvLeft + itemView.getPaddingLeft(), y, mTextPaint);
        }
    }

    /**
     * A position starts a group when it is 0 or its group id differs from the previous position's.
     * The callback is therefore asked for position - 1 as well, and it must answer for every
     * laid-out index.
     */
    private boolean isFirst(int position) {
        if (position == 0) {
            return true;
        } else {
            long preGroupId = callback.getGroupId(position - 1);
            long groupId = callback.getGroupId(position);
            return preGroupId != groupId;
        }
    }

    /**
     * Consecutive positions sharing a group id form one group. getGroupName is asked only for
     * group starts in onDraw, but for any first visible position in onDrawOver.
     */
    public interface TitleDecorationCallback {
        String getGroupName(int position);

        long getGroupId(int position);
    }
}
