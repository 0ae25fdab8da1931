/*
 * Builds a multi-type list on BaseListRecyclerAdapter in which the delegate manager mManager does
 * all type-specific work. The constructor registers a header delegate and a video delegate. View
 * type, holder creation and binding are forwarded to mManager with mList. Only the video delegate
 * is kept, because setListener has to pass the listener on to it.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.ColumnDeatilTopViewAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ColumnDeatilVideoAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * Episode list of a video column: the column header (ColumnDeatilTopBean) and one row per episode
 * (VideoBean). Taps on an episode go to the listener with its position.
 */
public class ColumnDetailAdapter extends BaseListRecyclerAdapter {

    /**
     * Kept so that setListener can reach it after construction; the header delegate is not kept.
     */
    private ColumnDeatilVideoAdapterDelegate videoAdapterDelegate;

    public ColumnDetailAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        mManager.addDelegate(new ColumnDeatilTopViewAdapterDelegate(inflater));
        videoAdapterDelegate = new ColumnDeatilVideoAdapterDelegate(inflater);
        mManager.addDelegate(videoAdapterDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        super.setListener(listener);
        // The header delegate gets no listener, so this adapter reports no taps on the header.
        videoAdapterDelegate.setOnCustomClickListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The view type comes from whichever registered delegate claims the item at this position.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // Every delegate must create an AbstractViewHolder subclass, or this cast throws a
        // ClassCastException.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }
}
