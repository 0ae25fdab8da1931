// Stand-in for GalleryLayoutManager 1.0.x (not served): a snapping one-row layout that centres items, lets a transformer scale them by their distance from the centre, and reports the centred item.
package github.hellocsl.layoutmanager.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the gallery on LinearLayoutManager with a LinearSnapHelper: attach installs this manager,
 * the snap helper and a scroll listener that reruns the transformer on every scroll and reports
 * the snapped item when scrolling goes idle. After each layout it pads the RecyclerView so the end
 * items can reach the centre, and passes each child to the transformer with its centre offset
 * measured in item sizes. On the first layout with items, it posts a scroll to the clamped initial
 * position and then posts the selection of the snapped view.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    private RecyclerView mRecyclerView;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mCurSelectedPosition = -1;
    private int mInitialSelectedPosition;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, 0);
    }

    public void attach(RecyclerView recyclerView, int selectedPosition) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        mRecyclerView = recyclerView;
        mInitialSelectedPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        recyclerView.setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                applyTransform();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectCentered();
                }
            }
        });
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        centrePadding();
        applyTransform();
        if (mCurSelectedPosition < 0 && getItemCount() > 0 && mRecyclerView != null) {
            final int target = Math.min(mInitialSelectedPosition, getItemCount() - 1);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    scrollToPositionWithOffset(target, 0);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            selectCentered();
                        }
                    });
                }
            });
            mCurSelectedPosition = target;
        }
    }

    /** Pads the list so the first and last items can reach the centre. */
    private void centrePadding() {
        if (mRecyclerView == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        if (getOrientation() == HORIZONTAL) {
            int pad = Math.max(0, (mRecyclerView.getWidth() - child.getWidth()) / 2);
            if (mRecyclerView.getPaddingLeft() != pad) {
                mRecyclerView.setPadding(pad, mRecyclerView.getPaddingTop(), pad, mRecyclerView.getPaddingBottom());
            }
        } else {
            int pad = Math.max(0, (mRecyclerView.getHeight() - child.getHeight()) / 2);
            if (mRecyclerView.getPaddingTop() != pad) {
                mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), pad, mRecyclerView.getPaddingRight(), pad);
            }
        }
    }

    private void applyTransform() {
        if (mItemTransformer == null || mRecyclerView == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            mItemTransformer.transformItem(this, child, fraction(child));
        }
    }

    /** 0 at the centre, -1/1 one item width away to the start/end. */
    private float fraction(View child) {
        if (getOrientation() == HORIZONTAL) {
            float parentCentre = mRecyclerView.getWidth() / 2f;
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            return child.getWidth() == 0 ? 0 : (childCentre - parentCentre) / child.getWidth();
        }
        float parentCentre = mRecyclerView.getHeight() / 2f;
        float childCentre = (child.getTop() + child.getBottom()) / 2f;
        return child.getHeight() == 0 ? 0 : (childCentre - parentCentre) / child.getHeight();
    }

    private void selectCentered() {
        if (mRecyclerView == null) {
            return;
        }
        View snap = mSnapHelper.findSnapView(this);
        if (snap == null) {
            return;
        }
        int position = getPosition(snap);
        mCurSelectedPosition = position;
        applyTransform();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mRecyclerView, snap, position);
        }
    }
}
