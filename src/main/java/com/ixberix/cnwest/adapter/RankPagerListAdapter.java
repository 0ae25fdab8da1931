/*
 * Shows a ranked news list whose only delegate, RankPageListAdapterDelegate, is registered with
 * mManager in the constructor. View type lookup, holder creation and binding for each position of
 * mList all pass straight through to mManager.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.hotdelegate.RankPageListAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

public class RankPagerListAdapter extends BaseListRecyclerAdapter{
    public RankPagerListAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mManager.addDelegate(new RankPageListAdapterDelegate(inflater));
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList,position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The cast requires that the holder mManager creates for every registered type is an
        // AbstractViewHolder.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent,viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder,int position) {
        mManager.onBindViewHolder(mList,position,holder);
    }


}
