/*
 * Binds a SubscriptionBean as the header of a subscription detail page: account name, circular
 * avatar and a subscribe button. The button's text and selected state follow the subscription
 * flag. The back icon and the subscribe button both forward clicks to the one listener with the
 * bound position, so the listener tells them apart by the clicked view.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class SubscriptionDetailTopAdapterDelegate extends AdapterDelegate<List> {

    /**
     * 回调接口
     */
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }


    public SubscriptionDetailTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Any SubscriptionBean, or a supertype of it, in the list uses this layout; no other field
        // is checked.
        if (item.getClass().isAssignableFrom(SubscriptionBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MoreViewHolder(
                mInflater.inflate(R.layout.item_top_subscription_detail, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
        SubscriptionBean subscriptionBean = (SubscriptionBean) items.get(position);
        moreViewHolder.tv_title.setText(subscriptionBean.getAccountName());
        // The avatar is loaded into iv_logo through MyGlideUtils as a circle without center
        // cropping.
        MyGlideUtils.loadIvNoCenterCropCircleBitmap(mInflater.getContext(), subscriptionBean.getAvatar(), moreViewHolder.iv_logo);
        // isSubscribed turns the bean's raw flag into a boolean. The button's selected state and
        // its label both follow it: "已订阅" when subscribed, "+订阅" otherwise.
        boolean isSubscribed = SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed());
        moreViewHolder.tv_subscribe.setSelected(isSubscribed);
        moreViewHolder.tv_subscribe.setText(isSubscribed ? "已订阅" : String.format("+%s", "订阅"));
        moreViewHolder.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing. The position passed is the one captured
                // at bind time.
                if (mListener != null) {
                    mListener.onCustomerListener(view, position);
                }
            }
        });
        moreViewHolder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomerListener(view, position);
                }
            }
        });
    }

    /**
     * Holder caching the header's views, each looked up once through getView when the holder is
     * created.
     */
    static class MoreViewHolder extends AbstractViewHolder {

        public ImageView iv_logo;
        public ImageView iv_back;
        public TextView tv_title, tv_info, tv_subscribe;

        public MoreViewHolder(View v) {
            super(v);
            iv_logo = (ImageView) getView(R.id.iv_logo);
            iv_back = (ImageView) getView(R.id.iv_back);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_info = (TextView) getView(R.id.tv_info);
            tv_subscribe = (TextView) getView(R.id.tv_subscribe);
        }


    }
}
