package net.obvitra.common.adapter.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * --Item类型的管理逻辑，相当于一个Item对应一个AdapterDelegate
 * T类型就是具体的数据类型，这里对应一个具体的item布局
 * 用户需要实现这三个抽象方法就可以
 */

public abstract class AdapterDelegate<T> {
    /**
     * span值，用于StaggeredGridLayoutManager瀑布流布局
     */
    public static final int FULL_SPAN = 233;

    /**
     * --此处的inflate是给onCreateViewHolder用
     */
    protected LayoutInflater mInflater;

    /**
     * The inflater is kept for subclasses to build item views in onCreateViewHolder.
     */
    public AdapterDelegate(LayoutInflater inflater) {
        mInflater = inflater;
    }


    /**
     * Indicates whether this delegate is for the view type at {@code position} or not.
     *
     * @param item     the data set
     * @param position the position of the item
     * @return true if this delegate is for the view type at {@code position}
     */
    protected abstract boolean isForViewType(T item, int position);


    /**
     * --在RecyclerView的onCreateViewHolder中根据viewType调用
     *
     * @param parent the parent
     * @return the view holder
     */
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);


    /**
     * --在RecyclerView的onBindViewHolder中调用
     *
     * @param item     the data set
     * @param position the position of the item
     * @param viewHolder   the view holder
     * @param payloads the list of partial update payloads
     */
    protected abstract void onBindViewHolder(T item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads);

    /**
     * The hooks below do nothing by default; a delegate overrides only the ones it needs.
     */
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        // no implementation
    }

    /**
     * Returning false means the holder that failed to recycle is not kept for reuse.
     */
    protected boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return false;
    }

    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // no implementation
    }

    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // no implementation
    }

    /**
     * Every delegate reports FULL_SPAN unless it overrides this with its own span value.
     */
    protected int getSpan() {
        return FULL_SPAN;
    }
}
