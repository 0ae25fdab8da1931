/*
 * Drives the channel-management grid, where header rows and channel rows share one list. Each
 * channel's isMine flag says whether it is subscribed. The constructor binds fixed view types to
 * two delegates and gives each type a span size, and the create, bind and type lookups forward to
 * the manager. Drag reordering calls exchangePosition, which may flip isMine on the two ends and
 * then moves the item through the list. The query methods read the result back by filtering
 * channel rows on that flag.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.NewsClassHeaderAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.NewsClassSubscribeAdapterDelegate;
import com.ixberix.cnwest.bean.ChannelBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.OnCustomLongClickListener;

/**
 * 频道管理的适配器
 *
 */
public class NewsSubscribeAdapter extends BaseListRecyclerAdapter {

    /**
     * These fixed view types are what the manager maps to the two delegates, and isHeader and the
     * query methods compare against them.
     */
    private static final int HEADER_ITEM = 117;
    private static final int CLASS_ITEM = 118;

    private NewsClassHeaderAdapterDelegate mClassHeaderAdapterDelegate;
    private NewsClassSubscribeAdapterDelegate mClassSubscribeAdapterDelegate;

    public NewsSubscribeAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        mClassHeaderAdapterDelegate = new NewsClassHeaderAdapterDelegate(inflater);
        mManager.addDelegate(HEADER_ITEM, mClassHeaderAdapterDelegate);
        mClassSubscribeAdapterDelegate = new NewsClassSubscribeAdapterDelegate(inflater);
        mManager.addDelegate(CLASS_ITEM, mClassSubscribeAdapterDelegate);
        // A header takes four span units and a channel takes one. On a four-span grid, a header
        // therefore fills a whole row while four channels share one.
        mSpanMap.put(HEADER_ITEM, 4);
        mSpanMap.put(CLASS_ITEM, 1);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // Besides the base adapter, only the channel delegate gets the click listener; header rows
        // get none.
        super.setListener(listener);
        if (mClassSubscribeAdapterDelegate != null) {
            mClassSubscribeAdapterDelegate.setListener(listener);
        }
    }

    @Override
    public void setLongClickListener(OnCustomLongClickListener longClickListener) {
        // The long-press listener goes only to the channel delegate and is not passed to the base
        // class.
        if (mClassSubscribeAdapterDelegate != null) {
            mClassSubscribeAdapterDelegate.setOnLongClickListener(longClickListener);
        }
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

    public void exchangePosition(int fromPosition, int toPosition) {
        // Both positions must hold ChannelBean items, or these casts throw ClassCastException.
        ChannelBean fromHolder = (ChannelBean) getItem(fromPosition);
        ChannelBean toHolder = (ChannelBean) getItem(toPosition);
        // When a drag crosses between the subscribed and unsubscribed groups, the two ends trade
        // isMine values. The dragged channel joins the target's group, and the channel it landed
        // on takes the other value. If both ends share a flag, nothing changes.
        if (fromHolder.isMine() && !toHolder.isMine()) {
            fromHolder.setMine(false);
            toHolder.setMine(true);
        } else if (!fromHolder.isMine() && toHolder.isMine()) {
            fromHolder.setMine(true);
            toHolder.setMine(false);
        }
        // Adjacent swaps carry the dragged item to toPosition and shift the items in between by
        // one. For example, moving 2 to 5 swaps (2,3), (3,4) and (4,5), which leaves the old items
        // 3 to 5 at 2 to 4. This matches the move that notifyItemMoved reports.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public boolean isHeader(int position) {
        // A null or empty list counts as a header at any position.
        if (mList == null || mList.isEmpty()) {
            return true;
        }
        return HEADER_ITEM == mManager.getItemViewType(mList, position) ? true : false;
    }

    public List<ChannelBean> getRecommend() {
        List<ChannelBean> list = new ArrayList<>();
        // Walks every position but keeps only channel rows whose isMine is false; header rows are
        // skipped by their view type.
        for (int i = 0; i < getItemCount(); i++) {
            if (CLASS_ITEM == mManager.getItemViewType(mList, i)) {
                ChannelBean holder = (ChannelBean) getItem(i);
                if (!holder.isMine()) {
                    list.add(holder);
                }
            }
        }
        return list;
    }

    public List<ChannelBean> getMySubscribe() {
        List<ChannelBean> list = new ArrayList<>();
        // Same walk as getRecommend, but this keeps the channel rows whose isMine is true.
        for (int i = 0; i < getItemCount(); i++) {
            if (CLASS_ITEM == mManager.getItemViewType(mList, i)) {
                ChannelBean holder = (ChannelBean) getItem(i);
                if (holder.isMine()) {
                    list.add(holder);
                }
            }
        }
        return list;
    }

    /**
     * 获取更多频道的位置
     */
    public int getLastPosition() {
        // Counts one row ahead of the subscribed channels. With a header at 0 and three subscribed
        // channels at 1 to 3, this returns 4.
        return getMySubscribe().size() + 1;
    }
}
