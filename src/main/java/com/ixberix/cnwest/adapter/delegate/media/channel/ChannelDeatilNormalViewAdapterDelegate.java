/*
 * Binds one row of a channel detail list for each NewsListBean item: the title, the row's adapter
 * position as a number, and a play or pause state. The row whose bean id equals
 * ProjectApplication.checkPosition is drawn as the current one. Tapping the title area reports the
 * row's position to the listener set through setListener.
 */
package com.ixberix.cnwest.adapter.delegate.media.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class ChannelDeatilNormalViewAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public ChannelDeatilNormalViewAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Accepts every NewsListBean whatever its list type, but only when the item's class is
        // assignable from NewsListBean, so subclass instances are rejected.
        if (items.get(position).getClass().isAssignableFrom(NewsListBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemVideoHolder(inflateItemView(R.layout.frg_channel_details_normal, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ItemVideoHolder itemVideoHolder = (ItemVideoHolder) holder;
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        itemVideoHolder.tv_title.setText(newsListBean.getTitle());
        // Shows the raw adapter position, so the row at position 3 reads "3".
        itemVideoHolder.tv_num.setText(String.valueOf(position));
        itemVideoHolder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; setListener must have been called
                // before the first tap.
                mListener.onCustomerListener(v, position);

            }
        });
        // Both branches set all four properties because holders are reused, so a row that was
        // current is reset when rebound to another bean. INVISIBLE keeps the number's space, so
        // swapping it for the icon does not shift the title.
        if (newsListBean.getId() == ProjectApplication.checkPosition) {
            itemVideoHolder.tv_title.setTextColor(mInflater.getContext().getResources().getColor(R.color.t039cec));
            itemVideoHolder.tv_num.setVisibility(View.INVISIBLE);
            itemVideoHolder.iv_num.setVisibility(View.VISIBLE);
            itemVideoHolder.iv_listen.setBackgroundResource(R.mipmap.iv_radio_detail_pause);
        } else {
            itemVideoHolder.tv_title.setTextColor(mInflater.getContext().getResources().getColor(R.color.title));
            itemVideoHolder.tv_num.setVisibility(View.VISIBLE);
            itemVideoHolder.iv_num.setVisibility(View.INVISIBLE);
            itemVideoHolder.iv_listen.setBackgroundResource(R.mipmap.iv_radio_detail_play_icon);
        }

    }

    /**
     * Inflates from the context of the delegate's inflater without attaching, leaving the
     * RecyclerView to add the view.
     */
    protected View inflateItemView(int layoutId, ViewGroup parent, boolean attachToParentImmediately) {
        return LayoutInflater.from(mInflater.getContext()).inflate(layoutId, parent, attachToParentImmediately);
    }



    /**
     * Caches the row's views once per holder, so each bind only updates them.
     */
    class ItemVideoHolder extends AbstractViewHolder {
        private RelativeLayout rl_title;
        private TextView tv_title;
        private TextView tv_num;
        private TextView tv_des;
        private ImageView iv_num;
        private ImageView iv_listen;

        public ItemVideoHolder(View itemView) {
            super(itemView);
            rl_title = itemView.findViewById(R.id.rl_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_num = itemView.findViewById(R.id.iv_num);
            iv_listen = itemView.findViewById(R.id.iv_listen);
        }
    }

}
