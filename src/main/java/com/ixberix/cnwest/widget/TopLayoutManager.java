/*
 * Replaces the linear layout's smooth scroll with a scroller that snaps the target to the start at
 * a fixed speed per inch. Each call makes a new scroller for the target position and starts it.
 * Starting it stops any smooth scroll already under way.
 */
package com.ixberix.cnwest.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout whose smoothScrollToPosition brings the target row to the top of the list
 * (not just into view), e.g. a topic's class header when its tab is chosen.
 */
public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // The target's top is aligned with the list's top, whether the target lies above or
            // below.
            return SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 60 ms per inch: at 480 dpi each pixel takes 0.125 ms, so 1000 px take about 125 ms.
            return 60f / displayMetrics.densityDpi;
        }
    }
}
