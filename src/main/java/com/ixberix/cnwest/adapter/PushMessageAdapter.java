/*
 * Recycler adapter whose rows are all drawn by a single PushDateDelegate; each override forwards
 * the view-type lookup, holder creation or binding to mManager, together with the base class's
 * mList.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.PushDateDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

/**
 * 推送消息、我的评论和阅读记录列表：每条 NewsListBean 按日期时间轴显示，点击打开新闻。
 */
public class PushMessageAdapter extends BaseListRecyclerAdapter {

    public PushMessageAdapter(Context context, List list) {
        super(context, list);
        // Only one delegate is registered, so every row the manager resolves here is handled by
        // PushDateDelegate.
        mManager.addDelegate(new PushDateDelegate(LayoutInflater.from(context)));
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }
}
