/*
 * Builds the radio list from three delegates that share one LayoutInflater and are registered with
 * mManager in the order local, local-hot, normal. mManager then supplies the view type, creates
 * the holder and binds it for each position of mList.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.media.radio.RadioLocalAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.radio.RadioLocalHotAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.radio.RadioNormalAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class RadioAdapter extends BaseListRecyclerAdapter {

    private RadioLocalAdapterDelegate radioLocalAdapterDelegate;
    private RadioLocalHotAdapterDelegate radioLocalHotAdapterDelegate;

    public RadioAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        radioLocalAdapterDelegate = new RadioLocalAdapterDelegate(inflater);
        mManager.addDelegate(radioLocalAdapterDelegate);
        radioLocalHotAdapterDelegate = new RadioLocalHotAdapterDelegate(inflater);
        mManager.addDelegate(radioLocalHotAdapterDelegate);
        // The normal delegate is not kept in a field, so nothing in this class can reach it after
        // construction.
        mManager.addDelegate(new RadioNormalAdapterDelegate(inflater));
    }
    @Override
    public void setListener(OnCustomClickListener listener) {
       // The listener goes only to the base adapter; none of the three delegates receives it here.
       super.setListener(listener);

    }
    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList,position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent,viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList,position,holder);
    }
}
