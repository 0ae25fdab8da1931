/*
 * Scroll listener that pauses image requests through MyGlideUtils while the list is dragged or
 * settling and resumes them once it stops. On each stop it also checks whether the last item is
 * fully in view and, if so, calls onBottomReach. onDragging is called on every drag or settle, and
 * subclasses override these two hooks. release stops the Glide calls by dropping the activity and
 * setting mRelease.
 */
package net.obvitra.common.template;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import net.obvitra.common.util.MyGlideUtils;

public abstract class CustomRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private Activity mContext;
    private boolean mRelease;

    public CustomRecyclerScrollListener(Activity context) {
        mContext = context;
        mRelease = false;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                if (mContext != null && !mRelease) {
                    // Any error from the image call is printed, and scroll handling continues.
                    try {
                        MyGlideUtils.resumeRequests(mContext);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // 判断是否滚动到底部
                if (manager.getChildCount() == 0) {
                    return;
                }

                // 最后可见条目的position等于最后一条item的position，且其底部已完全显示
                int pos = 0, bottom = 0;
                // instanceof also matches subclasses, so a GridLayoutManager or a custom subclass
                // of either manager takes the LinearLayoutManager branch.
                if (manager instanceof LinearLayoutManager) {
                    pos = ((LinearLayoutManager) manager).findLastVisibleItemPosition();

                    bottom = ((LinearLayoutManager) manager).findViewByPosition(pos).getBottom();
                } else if (manager instanceof GridLayoutManager) {
                    pos = ((GridLayoutManager) manager).findLastVisibleItemPosition();

                    bottom = ((GridLayoutManager) manager).findViewByPosition(pos).getBottom();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    // Passing null lets the manager allocate the array, holding one last visible
                    // position per span.
                    int[] positions = ((StaggeredGridLayoutManager) manager)
                            .findLastVisibleItemPositions(null);

                    for (int i = 0; i < positions.length; i++) {
                        android.view.View view = ((StaggeredGridLayoutManager) manager)
                                .findViewByPosition(positions[i]);
                        if (view == null) {
                            continue;
                        }
                        int bottom1 = view.getBottom();

                        // The span whose last view reaches lowest wins; e.g. positions {8, 9} with
                        // bottoms 500 and 620 give pos 9 and bottom 620.
                        if (bottom1 > bottom) {
                            pos = positions[i];
                            bottom = bottom1;
                        }
                    }
                }

                // Fires only when the last item is visible and its bottom does not pass the list's
                // bottom; e.g. 20 items, pos 19, bottom 1200 and list bottom 1280 call
                // onBottomReach.
                if (recyclerView.getBottom() >= bottom && manager.getItemCount() - 1 == pos) {
                    onBottomReach();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                onDragging();

                if (mContext != null && !mRelease) {
                    try {
                        MyGlideUtils.pauseRequests(mContext);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * After this, both Glide calls are skipped, while the bottom check and the hooks keep running.
     */
    public void release() {
        mContext = null;
        mRelease = true;
    }

    public void onBottomReach() {

    }

    public void onDragging() {

    }
}
