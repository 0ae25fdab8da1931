/*
 * Shows one subscription account's header and its article list, with follow and unfollow. The
 * header is drawn at once from the "subscriptionBean" argument and redrawn by showSubscription
 * when the presenter supplies newer data; list refresh and paging go through the presenter. The
 * follow button is disabled while a toggle runs and re-enabled by showSubscribeResult or
 * showToast. Every presenter call checks for null, since unbindPresenter clears it.
 */
package com.ixberix.cnwest.module.subscription.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

/**
 * 订阅号主页：头部是头像、名称、简介和关注按钮，下面是它发布的稿件。
 * 参数: "subscriptionBean" 订阅号
 */
public class SubscriptionDetailFragment extends BaseRefreshFragment<NewsListAdapter>
        implements SubscriptionDetailContract.View, View.OnClickListener {

    private SubscriptionDetailContract.Presenter mPresenter;
    private SubscriptionBean mSubscription;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_desc;
    private TextView tv_follow;

    public SubscriptionDetailFragment() {
        super(R.layout.frg_module_subscription_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments mSubscription stays null, so the header stays empty and the follow
        // button sends nothing.
        if (getArguments() != null) {
            mSubscription = (SubscriptionBean) getArguments().getSerializable("subscriptionBean");
        }
        iv_avatar = findViewById(R.id.iv_sub_detail_avatar);
        tv_name = findViewById(R.id.tv_sub_detail_name);
        tv_desc = findViewById(R.id.tv_sub_detail_desc);
        tv_follow = findViewById(R.id.tv_sub_detail_follow);
        tv_follow.setOnClickListener(this);
        findViewById(R.id.iv_sub_detail_back).setOnClickListener(this);
        if (mSubscription != null) {
            showSubscription(mSubscription);
        }
        // The first load starts here only if the presenter was bound before initView; otherwise no
        // loading state is shown and nothing is requested.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    protected Refresh getRefresh() {
        // Wraps the layout's SmartRefreshLayout sp_sub_detail in the common Refresh type.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp_sub_detail));
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        return new NewsListAdapter(getContext(), new ArrayList<>());
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sub_detail_back) {
            getActivity().finish();
        } else if (id == R.id.tv_sub_detail_follow) {
            // Following needs a login; the button stays enabled because no request is made.
            if (ProjectApplication.getCurrentUser() == null) {
                ToastUtil.showToast("登录账号,体验更多功能");
                IntentUtil.startIntent(getActivity(), LoginActivity.class);
                return;
            }
            if (mPresenter != null && mSubscription != null) {
                // Disabled so a second tap can't send another toggle before the result arrives.
                tv_follow.setEnabled(false);
                mPresenter.subscribe(mSubscription);
            }
        }
    }

    @Override
    public void showSubscription(SubscriptionBean subscriptionBean) {
        // Ignores a null bean and calls that arrive before the views are bound.
        if (subscriptionBean == null || tv_name == null) {
            return;
        }
        // Kept so the next follow tap sends the latest bean.
        mSubscription = subscriptionBean;
        tv_name.setText(subscriptionBean.getAccountName());
        String desc = subscriptionBean.getmDescription();
        tv_desc.setText(desc == null ? "" : desc);
        // With no avatar URL, the image view keeps whatever it already shows.
        if (subscriptionBean.getAvatar() != null && subscriptionBean.getAvatar().length() > 0) {
            Glide.with(this).load(subscriptionBean.getAvatar()).into(iv_avatar);
        }
        showFollow(SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed()));
    }

    private void showFollow(boolean isSubscribed) {
        tv_follow.setText(isSubscribed ? "已关注" : "+ 关注");
        // Text and background both follow the state; the two colours are fixed ARGB values.
        tv_follow.setBackgroundColor(isSubscribed ? 0xffcccccc : 0xffd0021b);
    }

    @Override
    public void showSubscribeResult(SubscriptionBean subscriptionBean) {
        if (tv_follow == null) {
            return;
        }
        tv_follow.setEnabled(true);
        // The toast follows the bean's new state: subscribed after the call means it was a follow,
        // otherwise an unfollow.
        boolean subscribed = SubscriptionBean.isSubscribed(subscriptionBean.getIsSubscribed());
        showFollow(subscribed);
        ToastUtil.showToast(subscribed ? "关注成功" : "已取消关注");
    }

    @Override
    public void showToast(String text) {
        if (tv_follow != null) {
            // This is also the error path, so the button becomes usable again.
            tv_follow.setEnabled(true);
        }
        ToastUtil.showToast(text);
    }

    @Override
    public void bindPresenter(SubscriptionDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }
}
