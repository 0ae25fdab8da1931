/*
 * Feeds one mixed list to three delegates registered in the shared mManager: two live-preview
 * delegates built here and a week-title delegate for String items. View type, holder creation and
 * binding all go through mManager with the same mList, so the adapter holds no per-item logic of
 * its own. Clicks reach the preview delegates only through setListener, which must run after
 * construction because it uses the fields set in the constructor.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendOnlinePreAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.OnLineVideoRecommendPreAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * 直播预告列表：预告(listType 304)和即将开始的直播(listType 307)两种样式，按周分组，组前是
 * "本周" / "下周" 的标题（列表里的 String）。
 */
public class YuGaoAdapter extends BaseListRecyclerAdapter {

    /**
     * These delegates are kept as fields, unlike the week-title delegate, so setListener can hand
     * them the click listener later.
     */
    private OnLineVideoRecommendPreAdapterDelegate preAdapterDelegate;
    private OnLineVideoRecommendOnlinePreAdapterDelegate onlinePreAdapterDelegate;

    public YuGaoAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        preAdapterDelegate = new OnLineVideoRecommendPreAdapterDelegate(inflater);
        mManager.addDelegate(preAdapterDelegate);
        onlinePreAdapterDelegate = new OnLineVideoRecommendOnlinePreAdapterDelegate(inflater);
        mManager.addDelegate(onlinePreAdapterDelegate);
        // This delegate claims any String in the list, so group titles need no bean of their own.
        mManager.addDelegate(new WeekTitleDelegate(inflater));
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // The listener is passed on after super, so both preview delegates share the adapter's
        // listener. The week-title delegate is given none.
        super.setListener(listener);
        preAdapterDelegate.setListener(listener);
        onlinePreAdapterDelegate.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The manager picks the type by looking at the item at this position in mList.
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

    /**
     * 周标题：列表中的 String 项
     */
    static class WeekTitleDelegate extends AdapterDelegate<List> {

        WeekTitleDelegate(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        protected boolean isForViewType(List items, int position) {
            // Any String matches, whatever its text. The String cast in onBindViewHolder depends
            // on this check.
            return items.get(position) instanceof String;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new AbstractViewHolder(mInflater.inflate(R.layout.item_yugao_week, parent, false));
        }

        @Override
        protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            ((TextView) holder.itemView.findViewById(R.id.tv_week)).setText((String) items.get(position));
        }
    }
}
