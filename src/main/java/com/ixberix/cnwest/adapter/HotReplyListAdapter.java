/*
 * Passes view type lookup, holder creation and binding to the base adapter's delegate manager,
 * which holds a single HotReplyListAdapterDelegate. That delegate gets an inflater made from the
 * adapter's context.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotReplyListAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

/**
 * 部门留言adapter
 */
public class HotReplyListAdapter extends BaseListRecyclerAdapter {

    public HotReplyListAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mManager.addDelegate(new HotReplyListAdapterDelegate(inflater));
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Asks the delegate manager for the type of the item at this position, using the shared
        // list.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // The delegate binds from the same list and position as the base adapter, so list changes
        // reach it directly.
        mManager.onBindViewHolder(mList, position, holder);
    }
}
