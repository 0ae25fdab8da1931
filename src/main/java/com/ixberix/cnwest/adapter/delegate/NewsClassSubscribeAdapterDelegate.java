/*
 * Binds ChannelBean rows of the channel selection list and forwards taps to one
 * OnCustomClickListener. Each row shows the channel name; the delete icon is hidden for fixed
 * (isTop) channels, shown and clickable for channels marked as mine, and hidden otherwise. Both
 * the delete icon and the whole row report to mListener with the bound position, and the listener
 * tells them apart by the view it receives, iv_delete or tv_name.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ChannelBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.adapter.delegate.OnCustomLongClickListener;

/**
 * 频道选择页面
 */

public class NewsClassSubscribeAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * receives their clicks; while it is null, clicks are ignored.
     */
    private OnCustomClickListener mListener;
    private OnCustomLongClickListener mOnLongClickListener;

    public void setListener(OnCustomClickListener onCustomClickListener) {
        mListener = onCustomClickListener;
    }

    public NewsClassSubscribeAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        // Matches only items whose runtime class is ChannelBean or a supertype of it, so an item
        // of a ChannelBean subclass is not claimed here.
        if (list.get(position).getClass().isAssignableFrom(ChannelBean.class)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_news_subscribe, parent, false);
        return new NewsSubscribeHolder(view);
    }

    @Override
    protected void onBindViewHolder(List list, final int position, RecyclerView.ViewHolder holder, List<Object>
            payloads) {
        ChannelBean bean = (ChannelBean) list.get(position);
        NewsSubscribeHolder newsSubscribeHolder = (NewsSubscribeHolder) holder;
        //处理数据
        String cnName = bean.getClassName();
        newsSubscribeHolder.tv_name.setText(cnName);
        if (bean.isTop()) {
            // 固定频道不显示删除按钮
            ((NewsSubscribeHolder) holder).iv_delete.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so the non-mine branch clears the click listener that an
            // earlier mine-channel bind may have left on iv_delete.
            if (bean.isMine()) {
                ((NewsSubscribeHolder) holder).iv_delete.setVisibility(View.VISIBLE);
                final NewsSubscribeHolder finalNewsSubscribeHolder = newsSubscribeHolder;
                ((NewsSubscribeHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Passing iv_delete rather than tv_name marks this as a delete request
                            // for the same position.
                            mListener.onCustomerListener(finalNewsSubscribeHolder.iv_delete, position);
                        }
                    }
                });
            } else {
                ((NewsSubscribeHolder) holder).iv_delete.setVisibility(View.GONE);
                ((NewsSubscribeHolder) holder).iv_delete.setOnClickListener(null);
            }
            ((NewsSubscribeHolder) holder).tv_name.setTextColor(0xff000000);
        }
        //处理事件
        final NewsSubscribeHolder finalNewsSubscribeHolder1 = newsSubscribeHolder;
        // The position is captured when the row is bound, so a click reports that index until the
        // row is bound again.
        newsSubscribeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomerListener(finalNewsSubscribeHolder1.tv_name, position);
                }
            }
        });
    }

    static class NewsSubscribeHolder extends AbstractViewHolder {

        public TextView tv_name;
        public ImageView iv_delete;

        public NewsSubscribeHolder(View root) {
            super(root);
            tv_name = (TextView) getView(R.id.tv_name);
            iv_delete = (ImageView) getView(R.id.iv_delete);
        }

    }

    public void setOnLongClickListener(OnCustomLongClickListener listener) {
        mOnLongClickListener = listener;
    }
}
