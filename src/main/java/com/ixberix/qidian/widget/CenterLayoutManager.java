/*
 * Lays items out like LinearLayoutManager but smooth-scrolls with CenterSmoothScroller. Its
 * calculateDtToFit aligns the target's centre with the list's centre, and its speed grows with how
 * many items the jump crosses. The standard three-argument call passes position as both start and
 * target, so it gets distance 0 and the slowest speed. The four-argument form takes the previously
 * selected index.
 */
package com.ixberix.qidian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表布局：smoothScrollToPosition 把目标项滚到列表正中（横向标签栏选中项居中），
 * 而不是只滚到刚好可见。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // lastPosition equals position, so distance is 0 and Math.max(1, 0) gives 100 ms per inch.
        smoothScrollToPosition(recyclerView, state, position, position);
    }

    /**
     * 从上一次选中的 lastPosition 滚到 position，并让 position 居中。
     * 跨越的项越多滚动越快，远距离切换也不会拖得太久。
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int position) {
        // Out-of-range targets are ignored, including any position on an empty list.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int distance = Math.abs(position - lastPosition);
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(), distance);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        private final int mDistance;

        CenterSmoothScroller(Context context, int distance) {
            super(context);
            mDistance = distance;
        }

        /**
         * 返回把目标项中心对齐到列表中心所需的偏移
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: box 0 to 1000 with the view at 100 to 300 gives 500 - 200 = 300, so the
            // view moves 300 px toward the end. Integer halves round toward zero.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 相邻项 100ms/英寸，距离越远每像素用时越短，最快 25ms/英寸
            float millisPerInch = Math.max(25f, 100f / Math.max(1, mDistance));
            return millisPerInch / displayMetrics.densityDpi;
        }
    }
}
