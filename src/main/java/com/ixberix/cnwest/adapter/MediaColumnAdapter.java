/*
 * Lays out a media column screen by handing view types, holder creation and binding to the
 * inherited delegate manager. The constructor registers a bottom delegate and a center-list
 * delegate in it. Each item's type is whatever the manager reports for it, and the same manager
 * then inflates and binds the matching holder.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.media.column.ColumnBottomAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.column.ColumnCenterListDelegate;
import com.ixberix.cnwest.adapter.delegate.media.column.ColumnListAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class MediaColumnAdapter extends BaseListRecyclerAdapter {
    private ColumnListAdapterDelegate columnListAdapterDelegate;

    private ColumnBottomAdapterDelegate columnBottomAdapterDelegate;
    private ColumnCenterListDelegate columnCenterListDelegate;

    public MediaColumnAdapter(Context mContext, List mList) {
        super(mContext, mList);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        columnBottomAdapterDelegate = new ColumnBottomAdapterDelegate(inflater);
        // The bottom delegate is registered before the center-list one, and the manager decides
        // for each item which of them handles it.
        mManager.addDelegate(columnBottomAdapterDelegate);
        columnCenterListDelegate = new ColumnCenterListDelegate(inflater);
        mManager.addDelegate(columnCenterListDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // Only stores the listener in the base adapter; no delegate here receives it.
        super.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int customViewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, customViewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // The full list and the position go to the manager, so the chosen delegate reads its own
        // item.
        mManager.onBindViewHolder(mList, position, holder);
    }
}
