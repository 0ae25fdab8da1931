/*
 * Lists NewsListBean entries as radio playlist rows, each with a title and an icon that marks the
 * banner item. A tap on a row is turned into a ChangeRadio event, posted on the default EventBus
 * with that row's position. Rows are selected by item class in isForViewType, and every bind
 * reapplies the icon so that recycled rows follow their current bean.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.ChangeRadio;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

import org.greenrobot.eventbus.EventBus;

public class RadioBillDelegate extends AdapterDelegate<List> {

    public static final String TAG = "PlayBillTimeLineDelegate";


    public RadioBillDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        // Matches non-null items whose class is NewsListBean or a supertype of it.
        return (item != null && item.getClass().isAssignableFrom(NewsListBean.class));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_radio_playlist, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        NewsListBean bean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(bean.getTitle());

        // Both branches set the icon, so a recycled holder never keeps the banner icon of its
        // previous item.
        if (bean.isBanner()) {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.iv_radio_sheet_icon);
        } else {
            viewHolder.iv_icon.setBackgroundResource(R.mipmap.iv_radio_sheet_normal_icon);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive the position as it was when this row was bound.
                EventBus.getDefault().post(new ChangeRadio(position));
            }
        });
    }

    /**
     * Only the title, time, icon and reserve label are looked up here, and tv_online stays null.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_title, tv_time, tv_online, tv_yuyue;
        ImageView iv_icon;

        public NewsDetailTitleHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_yuyue = (TextView) itemView.findViewById(R.id.tv_yuyue);
        }
    }

}
