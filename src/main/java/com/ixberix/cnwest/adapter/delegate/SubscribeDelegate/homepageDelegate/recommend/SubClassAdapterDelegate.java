/*
 * Binds each SubscriptionBean entry to an account row inflated from item_hot_class. The row shows
 * a logo, the account name with the search key highlighted, a description and a follow button. The
 * logo is either the avatar image or, when no avatar URL is set, the first character of the name.
 * The follow button's label and selected state come from getIsSubscribed, and hintFollower hides
 * the button. Taps on the row and on the button both go to the same OnCustomClickListener with the
 * bound position. The listener tells them apart by the view it receives.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend;

import android.text.TextUtils;
import android.util.Log;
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
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class SubClassAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Once hintFollower sets this, every later bind hides tv_subscribe. No method shown here sets
     * it back to false.
     */
    private boolean isShowFollower = false;
    /**
     * The search text passed to setColorKeyWord for the title highlight. It stays null until
     * setKeyWord is called.
     */
    private String key;
    private OnCustomClickListener mListener;

    public SubClassAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void hintFollower() {
        isShowFollower = true;
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Matches only items whose exact class is SubscriptionBean. A null item throws here.
        if (object.getClass().isAssignableFrom(SubscriptionBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SubClassAdapterDelegate.MoreViewHolder(mInflater.inflate(R.layout.item_hot_class, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

        SubClassAdapterDelegate.MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
        SubscriptionBean subscriptionBean = (SubscriptionBean) items.get(position);

        // Shows a dark overlay image at night instead of changing a background color, and hides it
        // otherwise.
        if (ProjectApplication.isInNightMode()) {
            ((MoreViewHolder) holder).iv_dark_bg.setVisibility(View.VISIBLE);
        } else {
            ((MoreViewHolder) holder).iv_dark_bg.setVisibility(View.GONE);
        }

        ((MoreViewHolder) holder).tv_subscribe.setVisibility(isShowFollower ? View.GONE : View.VISIBLE);

        ((MoreViewHolder) holder).tv_title.setText(subscriptionBean.getAccountName());
        ((MoreViewHolder) holder).tv_info.setText(subscriptionBean.getmDescription());
        // Runs after the plain setText on the same view, using the same account name and the key
        // from setKeyWord.
        NewsListUtil.setColorKeyWord(((MoreViewHolder) holder).tv_title, subscriptionBean.getAccountName(), key);

        // Both branches set the visibility of both logo views, so a recycled row never shows the
        // image and the letter together. The image view is only made INVISIBLE, not GONE, so it
        // still takes up its space.
        if (TextUtils.isEmpty(subscriptionBean.getAvatar())) {
            ((MoreViewHolder) holder).iv_logo.setVisibility(View.INVISIBLE);
            ((MoreViewHolder) holder).tv_logo.setVisibility(View.VISIBLE);
            // For a name such as "Ab", the text logo shows "A".
            char first = subscriptionBean.getAccountName().charAt(0);
            ((MoreViewHolder) holder).tv_logo.setText(String.valueOf(first));
        } else {
            ((MoreViewHolder) holder).tv_logo.setVisibility(View.GONE);
            ((MoreViewHolder) holder).iv_logo.setVisibility(View.VISIBLE);
            // Loads the avatar as a circle, with bg_preload_head as the placeholder.
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), subscriptionBean.getAvatar(), ((MoreViewHolder) holder).iv_logo, R.mipmap.bg_preload_head);
        }

        ((MoreViewHolder) holder).tv_subscribe.setText(subscriptionBean.getIsSubscribed() == 0 ? "关注" : "已关注");
        ((MoreViewHolder) holder).tv_subscribe.setSelected(subscriptionBean.getIsSubscribed() == 0 ? false : true);

        ((MoreViewHolder) holder).rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sssssssss","sdfsdfsdfds:" +  String.valueOf(mListener));
                // The row and the follow button report to the same listener with the same
                // position. The listener must check the view it receives to tell which one was
                // tapped.
                if (mListener != null) {
                    mListener.onCustomerListener(v, position);
                }

            }
        });

        ((MoreViewHolder) holder).tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the callback runs here. The label and selected state change only when the
                // list item is changed and bound again.
                if (mListener != null) {
                    mListener.onCustomerListener(view, position);
                }
            }
        });
    }

    /**
     * Holds the logo views, the text views, the follow button and the clickable root. All are
     * looked up once, when the view is created.
     */
    static class MoreViewHolder extends AbstractViewHolder {

        public TextView tv_logo, tv_title, tv_info, tv_subscribe;
        public ImageView iv_logo, iv_dark_bg;
        public RelativeLayout rl_root;

        public MoreViewHolder(View itemView) {
            super(itemView);
            tv_logo = getView(R.id.tv_logo);
            iv_logo = getView(R.id.iv_logo);
            rl_root = getView(R.id.rl_root);
            iv_dark_bg = getView(R.id.iv_dark_bg);
            tv_title = getView(R.id.tv_title);
            tv_info = getView(R.id.tv_info);
            tv_subscribe = getView(R.id.tv_subscribe);
        }
    }
}
