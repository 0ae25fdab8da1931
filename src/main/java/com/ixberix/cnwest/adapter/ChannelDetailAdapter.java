/*
 * Builds a multi-type list on BaseListRecyclerAdapter by handing all type-specific work to the
 * delegate manager mManager. The constructor registers a header delegate and a programme delegate,
 * both sharing one inflater. The three custom hooks forward view type, holder creation and binding
 * to mManager together with the shared mList. setListener gives one listener to the base class and
 * to both delegates.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.media.channel.ChannelDeatilNormalViewAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.media.channel.ChannelDeatilTopViewAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * Programme list of a radio/TV channel: the channel header (ColumnDeatilTopBean) and one row per
 * programme (NewsListBean). Both delegates report clicks to the listener.
 */
public class ChannelDetailAdapter extends BaseListRecyclerAdapter {

    /**
     * Both delegates are kept in fields so that setListener can reach them after construction.
     */
    private ChannelDeatilTopViewAdapterDelegate topViewAdapterDelegate;
    private ChannelDeatilNormalViewAdapterDelegate normalViewAdapterDelegate;

    public ChannelDetailAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        topViewAdapterDelegate = new ChannelDeatilTopViewAdapterDelegate(inflater);
        mManager.addDelegate(topViewAdapterDelegate);
        normalViewAdapterDelegate = new ChannelDeatilNormalViewAdapterDelegate(inflater);
        mManager.addDelegate(normalViewAdapterDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // The base class keeps the listener too, before each delegate gets the same instance.
        super.setListener(listener);
        topViewAdapterDelegate.setListener(listener);
        normalViewAdapterDelegate.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // mManager asks its delegates which one handles the item at this position of mList.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The cast requires every registered delegate to create an AbstractViewHolder subclass;
        // any other holder fails here with a ClassCastException.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // Delegates receive the whole list and the index, so they can read the item themselves.
        mManager.onBindViewHolder(mList, position, holder);
    }
}
