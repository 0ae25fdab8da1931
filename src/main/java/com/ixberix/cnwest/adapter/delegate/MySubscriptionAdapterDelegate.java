/*
 * Renders rows of the user's own subscriptions. It claims SubscriptionBean items and shows the
 * avatar, the account name, the latest content title (or a fallback message when there is none)
 * and its time formatted by TimeUtil, plus a dark overlay in night mode. Taps anywhere on the row
 * root go to the listener with the row position.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.TimeUtil;

/**
 * adapter:我的订阅
 * 数据列表中订阅号的adapter实现
 */

public class MySubscriptionAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Must be set before any row is tapped: the click handler calls it without a null check, so a
     * tap with no listener throws NullPointerException.
     */
    private OnCustomClickListener mListener;

    public MySubscriptionAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Claims items whose runtime class is SubscriptionBean or a supertype; subclasses are not
        // claimed.
        if (items.get(position).getClass().isAssignableFrom(SubscriptionBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_my_subscription, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SubscriptionBean subscriptionBean = (SubscriptionBean) items.get(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_title.setText(subscriptionBean.getAccountName());
        // Night mode is read from ProjectApplication on each bind, so the overlay follows the mode
        // current at bind time.
        if (ProjectApplication.isInNightMode()) {
            myViewHolder.iv_dark_bg.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iv_dark_bg.setVisibility(View.GONE);
        }

        // Both a null title and an empty title fall back to the fixed message that the account has
        // not published any articles yet.
        if (subscriptionBean.getContentTitle() != null && !subscriptionBean.getContentTitle().equals("")) {
            myViewHolder.tv_info.setText(subscriptionBean.getContentTitle());
        } else {
            myViewHolder.tv_info.setText("该公众号还没有发表过文章");
        }

        myViewHolder.tv_time.setText(TimeUtil.getShowDate(subscriptionBean.getContentTime()));
        // The avatar is loaded as a circle, with bg_preload_head as the placeholder.
        MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), subscriptionBean.getAvatar(), myViewHolder.iv_logo, R.mipmap.bg_preload_head);
        // The handler captures the position given to this bind.
        myViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(v, position);
            }
        });
    }

    /**
     * Caches views by id; rl_root must be a RelativeLayout in item_my_subscription or the cast
     * throws.
     */
    static class MyViewHolder extends AbstractViewHolder {
        public ImageView iv_logo;
        public ImageView iv_dark_bg;
        public TextView tv_time;
        public RelativeLayout rl_root;
        public TextView tv_title, tv_info;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.iv_logo = (ImageView) getView(R.id.iv_logo);
            this.iv_dark_bg = (ImageView) getView(R.id.iv_dark_bg);
            this.tv_time = (TextView) getView(R.id.tv_time);
            this.rl_root = (RelativeLayout) getView(R.id.rl_root);
            this.tv_title = (TextView) getView(R.id.tv_title);
            this.tv_info = (TextView) getView(R.id.tv_info);
        }
    }
}
