/*
 * Routes a RecyclerView adapter's calls to registered AdapterDelegates, each keyed by a view type.
 * getItemViewType asks each delegate in turn whether it handles a position and returns the key of
 * the first one that does, or the fallback's reserved type. onCreateViewHolder receives that type,
 * and the bind, recycle and attach callbacks look the delegate up again from the holder's own
 * getItemViewType.
 */
package net.obvitra.common.adapter.delegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * AdapterDelegate 的管理者：每个 AdapterDelegate 对应一个 viewType，
 * 由它决定某个位置的条目交给哪个 AdapterDelegate 创建与绑定。
 * T 为整个数据集的类型（一般为 List）。
 */
public class AdapterDelegatesManager<T> {

    /**
     * This shared empty list is passed when no payloads are given, so delegates never receive
     * null.
     */
    private static final List<Object> PAYLOADS_EMPTY_LIST = Collections.emptyList();

    /**
     * viewType -> AdapterDelegate
     */
    private final SparseArray<AdapterDelegate<T>> mDelegates = new SparseArray<>();

    /**
     * 没有 AdapterDelegate 认领某条目时使用，可为空
     */
    private AdapterDelegate<T> mFallbackDelegate;

    /**
     * 添加一个 AdapterDelegate，viewType 自动分配（从当前数量开始找一个未被占用的值）
     */
    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        // The search starts at the current count and steps past taken keys. For example, with
        // types 0 and 2 registered, it begins at 2, finds 2 taken, and assigns 3.
        int viewType = mDelegates.size();
        while (mDelegates.get(viewType) != null) {
            viewType++;
        }
        return addDelegate(viewType, false, delegate);
    }

    /**
     * 以指定的 viewType 添加；该 viewType 已被占用时抛出异常
     */
    public AdapterDelegatesManager<T> addDelegate(int viewType, AdapterDelegate<T> delegate) {
        return addDelegate(viewType, false, delegate);
    }

    public AdapterDelegatesManager<T> addDelegate(int viewType, boolean allowReplacingDelegate,
                                                  AdapterDelegate<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException("AdapterDelegate is null!");
        }
        // When replacing is allowed, the put below silently overwrites the old delegate for that
        // type.
        if (!allowReplacingDelegate && mDelegates.get(viewType) != null) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
                    + viewType + ". Already registered AdapterDelegate is " + mDelegates.get(viewType));
        }
        mDelegates.put(viewType, delegate);
        return this;
    }

    public AdapterDelegate<T> getDelegateForViewType(int viewType) {
        AdapterDelegate<T> delegate = mDelegates.get(viewType);
        // The fallback is not stored in mDelegates, so its reserved type is resolved here, and
        // only when no registered delegate uses that same number.
        if (delegate == null && viewType == fallbackViewType()) {
            return mFallbackDelegate;
        }
        return delegate;
    }

    /**
     * 依次询问各 AdapterDelegate，第一个认领该条目的决定 viewType
     */
    public int getItemViewType(T items, int position) {
        if (items == null) {
            throw new NullPointerException("Items datasource is null!");
        }
        int size = mDelegates.size();
        // SparseArray iterates in ascending key order, so when several delegates claim a position,
        // the one with the lowest view type wins.
        for (int i = 0; i < size; i++) {
            AdapterDelegate<T> delegate = mDelegates.valueAt(i);
            if (delegate.isForViewType(items, position)) {
                return mDelegates.keyAt(i);
            }
        }
        // When no delegate matched, the fallback takes the position if one is set; otherwise the
        // position has no layout and this throws.
        if (mFallbackDelegate != null) {
            return fallbackViewType();
        }
        throw new IllegalStateException("No AdapterDelegate added that matches position=" + position
                + " in data source");
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No AdapterDelegate added for ViewType " + viewType);
        }
        RecyclerView.ViewHolder vh = delegate.onCreateViewHolder(parent);
        if (vh == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate
                    + " for ViewType =" + viewType + " is null!");
        }
        return vh;
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder viewHolder) {
        onBindViewHolder(items, position, viewHolder, PAYLOADS_EMPTY_LIST);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewHolder.getItemViewType());
        if (delegate == null) {
            throw new IllegalStateException("No delegate found for item at position = " + position
                    + " for viewType = " + viewHolder.getItemViewType());
        }
        // A null payloads list is replaced with the empty list before it reaches the delegate.
        delegate.onBindViewHolder(items, position, viewHolder,
                payloads != null ? payloads : PAYLOADS_EMPTY_LIST);
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewHolder.getItemViewType());
        if (delegate != null) {
            delegate.onViewRecycled(viewHolder);
        }
    }

    public boolean onFailedToRecycleView(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewHolder.getItemViewType());
        // If no delegate exists for the holder's type, this reports false.
        return delegate != null && delegate.onFailedToRecycleView(viewHolder);
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewHolder.getItemViewType());
        if (delegate != null) {
            delegate.onViewAttachedToWindow(viewHolder);
        }
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        AdapterDelegate<T> delegate = getDelegateForViewType(viewHolder.getItemViewType());
        if (delegate != null) {
            delegate.onViewDetachedFromWindow(viewHolder);
        }
    }

    private int fallbackViewType() {
        // Reserved view type for the fallback. A delegate registered explicitly at this number
        // hides the fallback, because getDelegateForViewType checks mDelegates first.
        return Integer.MAX_VALUE - 1;
    }
}
