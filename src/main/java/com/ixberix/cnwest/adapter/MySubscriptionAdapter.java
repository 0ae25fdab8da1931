/*
 * Shows the user's subscriptions in a RecyclerView through a single delegate.
 * MySubscriptionAdapterDelegate is registered on mManager in the constructor, and view-type
 * lookup, holder creation and binding all go through mManager with mList.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.MySubscriptionAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * 已订阅adapter
 */

public class MySubscriptionAdapter extends BaseListRecyclerAdapter {


    private MySubscriptionAdapterDelegate mySubscriptionAdapterDelegate;

    public MySubscriptionAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mySubscriptionAdapterDelegate = new MySubscriptionAdapterDelegate(layoutInflater);
        mManager.addDelegate(mySubscriptionAdapterDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // super runs first so the base adapter keeps the listener; the delegate then gets the same
        // one, so its rows report through it.
        super.setListener(listener);
        if (mySubscriptionAdapterDelegate != null) {
            mySubscriptionAdapterDelegate.setListener(listener);
        }
    }

    protected int getCustomItemViewType(int position) {
        // The delegate manager picks the type for the item at this position. Creation and binding
        // use the same manager, so they match.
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
