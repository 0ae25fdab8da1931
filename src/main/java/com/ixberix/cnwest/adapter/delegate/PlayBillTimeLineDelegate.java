/*
 * Renders VideoProgramBean entries of a mixed list as program-schedule rows in a RecyclerView, as
 * one delegate among several that each claim items by type. The host adapter asks isForViewType
 * which delegate owns a position. It then calls onCreateViewHolder to inflate the item_playlist
 * row and onBindViewHolder to fill that row from the bean at the same position.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoProgramBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.ToastUtil;

public class PlayBillTimeLineDelegate extends AdapterDelegate<List> {

    public static final String TAG = "PlayBillTimeLineDelegate";


    public PlayBillTimeLineDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        // Matches only when the item's runtime class is VideoProgramBean or a supertype of it, so
        // an instance of a subclass is not claimed, and a null entry is never claimed.
        return (item != null && item.getClass().isAssignableFrom(VideoProgramBean.class));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_playlist, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        NewsDetailTitleHolder viewHolder = (NewsDetailTitleHolder) holder;
        // The cast relies on isForViewType having returned true for this position.
        VideoProgramBean bean = (VideoProgramBean) items.get(position);
        viewHolder.tv_title.setText(bean.getOlmName());
        // Start and end are concatenated as given, with a hyphen between them and no further
        // formatting.
        viewHolder.tv_time.setText(bean.getOlmStart() + "-" + bean.getOlmEnd());
        viewHolder.rl_bg.setBackgroundResource(R.drawable.play_list_bg_dark);
        // The listener only shows a toast, and it is set again on every bind, replacing the one
        // left by the holder's previous item.
        viewHolder.tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("预约成功");
            }
        });
        // Visibility is set in both branches, so a recycled holder never carries the playing-now
        // label over from another item.
        if (bean.isNowPlay()) {
            viewHolder.tv_online.setVisibility(View.VISIBLE);
            viewHolder.tv_yuyue.setVisibility(View.GONE);
        } else {
            viewHolder.tv_online.setVisibility(View.GONE);
            viewHolder.tv_yuyue.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binds avoid repeated
     * findViewById calls.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_title, tv_time, tv_online, tv_yuyue;
        RelativeLayout rl_bg;

        public NewsDetailTitleHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_online = (TextView) itemView.findViewById(R.id.tv_online);
            tv_yuyue = (TextView) itemView.findViewById(R.id.tv_yuyue);
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        }
    }

}
