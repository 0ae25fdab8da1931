/*
 * Renders a subscription account row for the more-subscriptions list. It claims SubscriptionBean
 * items and shows the avatar, the name with search keywords highlighted, and the article count
 * with the number in the theme color. It also shows a verification badge, the follow state, and a
 * dark overlay when ProjectApplication reports night mode. Taps on the row area and on the follow
 * button both go to one OnCustomClickListener with the row position. Holders are marked not
 * recyclable when created.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.PreferencesUtil;

/**
 * adapter:更多订阅
 */

public class MoreSubscriptionAdapterDelegate extends AdapterDelegate<List> {

    private String key;

    private String mHome;
    /**
     * Null until setListener is called; both click handlers check it at click time and do nothing
     * while it is null.
     */
    private OnCustomClickListener mListener;

    public void setHome(String home) {
        this.mHome = home;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public MoreSubscriptionAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Claims items whose runtime class is SubscriptionBean or a supertype of it; subclasses
        // are not claimed.
        if (items.get(position).getClass().isAssignableFrom(SubscriptionBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = new MoreViewHolder(mInflater.inflate(R.layout.item_more_subscription, parent, false));
        // RecyclerView will not put this holder back into its pool, so rows of this type are built
        // fresh instead of being reused.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
        SubscriptionBean subscriptionBean = (SubscriptionBean) items.get(position);
        if (ProjectApplication.isInNightMode()) {
            moreViewHolder.iv_dark_bg.setVisibility(View.VISIBLE);
        } else {
            moreViewHolder.iv_dark_bg.setVisibility(View.GONE);
        }
        moreViewHolder.tv_title.setText(subscriptionBean.getAccountName());
        // Theme color comes from the "themeColor" preference on the application instance, with
        // Constants.THEME_COLOR_BLUE as the default.
        int themeColor = PreferencesUtil.getIntPreferences(ProjectApplication.getInstance(), "themeColor", Constants.THEME_COLOR_BLUE);
        // For a total of 12, the text is "共12篇文章 ". The span runs from index 1 to 1 + length("12")
        // = 3, coloring exactly the digits; the end index is derived from the same string form of
        // the total that built the text.
        String mediaNum = "共" + subscriptionBean.getMediaNewsListTotal() + "篇文章 ";
        SpannableString stringSpan = new SpannableString(mediaNum);
        //文章数用主题色显示
        stringSpan.setSpan(new ForegroundColorSpan(themeColor), 1,
                (subscriptionBean.getMediaNewsListTotal() + "").length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        moreViewHolder.tv_info.setText(stringSpan);
        MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), subscriptionBean.getAvatar(), moreViewHolder.iv_logo, R.mipmap.bg_preload_head);
        // Called with the same account name set just above, plus the app-wide search keywords, for
        // highlighting.
        NewsListUtil.setColorKeyWord(moreViewHolder.tv_title, subscriptionBean.getAccountName(), ProjectApplication.searchKeyWords);
        // The raw subscription value is converted once, and the result drives both the selected
        // state and the "已关注"/"+关注" label, so the two stay in step.
        boolean isSubscribed = SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed());
        moreViewHolder.tv_subscribe.setSelected(isSubscribed);
        ImageView iv_renzheng = moreViewHolder.iv_renzheng;
        // "0" hides the badge, "1" shows iv_huang_renzheng and "2" shows iv_lan_renzheng. Any
        // other value, null included, leaves the badge as the layout or an earlier bind left it.
        if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "0")) {
            iv_renzheng.setVisibility(View.GONE);
        }
        if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "1")) {
            iv_renzheng.setVisibility(View.VISIBLE);
            iv_renzheng.setBackgroundResource(R.mipmap.iv_huang_renzheng);
        }
        if (TextUtils.equals(subscriptionBean.getMediaIsVerify(), "2")) {
            iv_renzheng.setVisibility(View.VISIBLE);
            iv_renzheng.setBackgroundResource(R.mipmap.iv_lan_renzheng);
        }
        moreViewHolder.tv_subscribe.setText(isSubscribed ? "已关注" : "+关注");
        // Both handlers report the same bind-time position, so the receiver tells a row tap from a
        // follow tap by the View it is given.
        moreViewHolder.rl_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MoreSubscriptionAdapterDelegate.this.mListener != null) {
                    LogUtil.d("subadapter = " + subscriptionBean.getIsSubscribed());
                    MoreSubscriptionAdapterDelegate.this.mListener.onCustomerListener(v, position);
                }
            }
        });

        moreViewHolder.tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MoreSubscriptionAdapterDelegate.this.mListener != null) {
                    MoreSubscriptionAdapterDelegate.this.mListener.onCustomerListener(v, position);
                }
            }
        });
    }

    /**
     * Caches the row's views by id. The casts require the layout ids to refer to these widget
     * types, rl_sub included as a RelativeLayout.
     */
    static class MoreViewHolder extends AbstractViewHolder {
        public ImageView iv_logo;
        public RelativeLayout rl_sub;
        public ImageView iv_renzheng;
        public ImageView iv_dark_bg;
        public TextView tv_title, tv_info;
        public TextView tv_subscribe;

        public MoreViewHolder(View itemView) {
            super(itemView);
            this.iv_logo = (ImageView) getView(R.id.iv_logo);
            this.rl_sub = (RelativeLayout) getView(R.id.rl_sub);
            this.iv_renzheng = (ImageView) getView(R.id.iv_renzheng);
            this.iv_dark_bg = (ImageView) getView(R.id.iv_dark_bg);
            this.tv_title = (TextView) getView(R.id.tv_title);
            this.tv_info = (TextView) getView(R.id.tv_info);
            this.tv_subscribe = (TextView) getView(R.id.tv_subscribe);
        }
    }
}
