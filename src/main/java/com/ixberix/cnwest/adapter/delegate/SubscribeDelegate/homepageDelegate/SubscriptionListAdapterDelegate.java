/*
 * Renders each SubscriptionBean in the list as a content card: account avatar and name, content
 * title, creation time, an optional rounded thumbnail and a subscribe/enter button. isForViewType
 * picks the bean rows, onCreateViewHolder inflates item_sub_list, and onBindViewHolder fills the
 * views and wires three click targets. Depending on login and subscription state, the button
 * either subscribes through the SubscribeSubscription use case or opens the account's detail
 * screen. The header opens the same detail screen, and the rest of the card opens the news detail
 * screen for the content.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailActivity;
import com.ixberix.cnwest.module.home.news.detail.NewsSubDetailFragment;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;
import java.util.Timer;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

//推荐的订阅源
public class SubscriptionListAdapterDelegate extends AdapterDelegate<List> {


    ViewPager viewPager;
    private OnCustomClickListener mListener;
    private Timer mTimer;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //对ViewPager进行页面的设置
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };
    private boolean isStart = true;

    public SubscriptionListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }


    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Same kind of type test as the category delegate: true when the item's class is
        // SubscriptionBean itself or a supertype of it, so instances of a subclass are not
        // claimed.
        if (item.getClass().isAssignableFrom(SubscriptionBean.class)) {
            return true;
        }
        return false;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_sub_list, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        final SubscriptionBean listBean = (SubscriptionBean) items.get(position);

        // A thumbnail URL that is null, empty or only spaces hides the whole rl_small_video block;
        // otherwise the image is loaded with a corner radius of 15.
        if (listBean.getContentThumb() != null && !listBean.getContentThumb().trim().equals("")) {
            subscriptionViewHolder.rl_small_video.setVisibility(View.VISIBLE);
            MyGlideUtils.loadIvRoundRectBitmap(mInflater.getContext(), listBean.getContentThumb(), subscriptionViewHolder.iv_pic, 15);
        } else {
            subscriptionViewHolder.rl_small_video.setVisibility(View.GONE);
        }

        MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), listBean.getAvatar(), subscriptionViewHolder.iv_icon);
        subscriptionViewHolder.tv_name.setText(listBean.getAccountName());
        subscriptionViewHolder.tv_title.setText(listBean.getTitle());
        // When createTime is null, the time view is left as it is.
        if (listBean.getCreateTime() != null) {
            NewsListUtil.setNewsDate(subscriptionViewHolder.tv_time, listBean.getCreateTime());
        }
        // The button has two looks: subscribed shows grey "进入" with no icon, and not subscribed
        // shows dark "订阅" with the subscribe icon on its left.
        if (SubscriptionBean.isSubscribed(listBean.getIsSubscribed())) {
            subscriptionViewHolder.tv_select.setCompoundDrawables(null, null, null, null);
            subscriptionViewHolder.tv_select.setTextColor(mInflater.getContext().getResources().getColor(R.color.ta7a7a7));
            subscriptionViewHolder.tv_select.setText("进入");
        } else {
            Drawable drawable = mInflater.getContext().getResources().getDrawable(R.mipmap.iv_list_sub);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; a drawable with empty bounds would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subscriptionViewHolder.tv_select.setCompoundDrawables(drawable, null, null, null);
            subscriptionViewHolder.tv_select.setTextColor(mInflater.getContext().getResources().getColor(R.color.t222222));
            subscriptionViewHolder.tv_select.setText("订阅");
        }

        subscriptionViewHolder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button flow: with no current user, it shows a toast and opens LoginActivity. A
                // logged-in user who is not subscribed triggers the subscribe request, and an
                // already subscribed user goes to SubscriptionDetailActivity. The state is read
                // from listBean at click time, not from what the button shows.
                if (ProjectApplication.getCurrentUser() != null) {
                    if (!SubscriptionBean.isSubscribed(listBean.getIsSubscribed())) {
                        SubscribeSubscription subscribeSubscription = new SubscribeSubscription();
                        // The callbacks change only the button views captured in this bind.
                        // onSuccess switches to the subscribed look; onError restores the "订阅"
                        // text and colour but leaves the icon as it is.
                        UseCaseHandler.getInstance().execute(subscribeSubscription, new SubscribeSubscription.RequestValues(listBean), new UseCase.UseCaseCallback<SubscribeSubscription.ResponseValues>() {
                            @Override
                            public void onSuccess(SubscribeSubscription.ResponseValues response) {
                                subscriptionViewHolder.tv_select.setCompoundDrawables(null, null, null, null);
                                subscriptionViewHolder.tv_select.setTextColor(mInflater.getContext().getResources().getColor(R.color.ta7a7a7));
                                subscriptionViewHolder.tv_select.setText("进入");
                            }

                            @Override
                            public void onError() {
                                subscriptionViewHolder.tv_select.setTextColor(mInflater.getContext().getResources().getColor(R.color.t222222));
                                subscriptionViewHolder.tv_select.setText("订阅");
                            }
                        });
                    } else {
                        //已订阅就进入详情页
                        Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                        intent.putExtra("subscriptionBean", listBean);
                        IntentUtil.startIntent(mInflater.getContext(), intent);
                    }
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                    Intent intent = new Intent(mInflater.getContext(), LoginActivity.class);
                    IntentUtil.startIntent(mInflater.getContext(), intent);
                }

            }
        });

        // The account header opens the same detail screen as a subscribed button, without any
        // login check.
        subscriptionViewHolder.ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //订阅详情
                Intent intent = new Intent(mInflater.getContext(), SubscriptionDetailActivity.class);
                intent.putExtra("subscriptionBean", listBean);
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });

        // Taps outside tv_select and ll_top reach the row itself and open NewsDetailActivity for
        // this content, with flag true and frg set to NewsSubDetailFragment's simple name; those
        // two children handle their own taps through their own listeners.
        subscriptionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInflater.getContext(), NewsDetailActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("newsId", listBean.getContentId());
                intent.putExtra("frg", NewsSubDetailFragment.class.getSimpleName());
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });


    }



    /**
     * Non-static inner class, unlike the other holders, so each instance keeps a reference to this
     * delegate.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        TextView tv_title,tv_time,tv_select,tv_name;
        ImageView iv_icon,iv_pic;
        LinearLayout ll_top;
        RelativeLayout rl_small_video;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            ll_top = itemView.findViewById(R.id.ll_top);
            rl_small_video = itemView.findViewById(R.id.rl_small_video);
        }
    }
}
