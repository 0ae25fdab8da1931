package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendOnlinePreAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendPreAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * 直播预告列表：预告(listType 304)和即将开始的直播(listType 307)两种样式。
 */
public class YuGaoAdapter extends BaseListRecyclerAdapter {

    private OnLineVideoRecommendPreAdapterDelegate preAdapterDelegate;
    private OnLineVideoRecommendOnlinePreAdapterDelegate onlinePreAdapterDelegate;

    public YuGaoAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        preAdapterDelegate = new OnLineVideoRecommendPreAdapterDelegate(inflater);
        mManager.addDelegate(preAdapterDelegate);
        onlinePreAdapterDelegate = new OnLineVideoRecommendOnlinePreAdapterDelegate(inflater);
        mManager.addDelegate(onlinePreAdapterDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        super.setListener(listener);
        preAdapterDelegate.setListener(listener);
        onlinePreAdapterDelegate.setListener(listener);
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
