/*
 * Recycler adapter for a playbill list that hands every row to one of two delegates registered
 * with the base class's mManager: RadioBillDelegate and PlayBillTimeLineDelegate. The three
 * overrides only forward the position, parent and holder to the manager, which picks the delegate
 * from the item in mList.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.PlayBillTimeLineDelegate;
import com.ixberix.cnwest.adapter.delegate.RadioBillDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;

/**
 * 节目单适配器：电台的“正在播放”列表(NewsListBean，点击切换电台)和电视节目单(VideoProgramBean，带时间轴和预约)。
 */
public class PlayBillAdapter extends BaseListRecyclerAdapter {

    public PlayBillAdapter(Context context, List list) {
        super(context, list);
        // Both delegates share one inflater built from the adapter's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        mManager.addDelegate(new RadioBillDelegate(inflater));
        mManager.addDelegate(new PlayBillTimeLineDelegate(inflater));
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only while every registered delegate creates an AbstractViewHolder
        // subclass.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }
}
