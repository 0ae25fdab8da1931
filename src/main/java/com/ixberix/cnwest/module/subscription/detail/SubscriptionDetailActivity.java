/*
 * Hosts the subscription account page. It passes the "subscriptionBean" extra to
 * SubscriptionDetailFragment as an argument and builds SubscriptionDetailPresenter from the same
 * extra. The presenter gets the account id along with use cases for fetching the detail and for
 * subscribing.
 */
package com.ixberix.cnwest.module.subscription.detail;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.subscription.detail.usecase.GetSubscriptionDetail;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * 陕西号（订阅号）主页，承载 SubscriptionDetailFragment。
 * extras: "subscriptionBean" 订阅号（SubscriptionBean）
 */
public class SubscriptionDetailActivity extends ContainerSliderCloseActivity<SubscriptionDetailFragment> {

    @Override
    protected SubscriptionDetailFragment getFragment() {
        SubscriptionDetailFragment fragment = new SubscriptionDetailFragment();
        Bundle bundle = new Bundle();
        // The extra is copied as it is; if it is missing, the argument is null and the fragment
        // skips drawing the header.
        bundle.putSerializable("subscriptionBean", getIntent().getSerializableExtra("subscriptionBean"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        SubscriptionBean bean = (SubscriptionBean) getIntent().getSerializableExtra("subscriptionBean");
        // A missing bean gives an empty account id rather than null.
        String accountId = bean == null ? "" : bean.getAccountId();
        // mFragment is passed as the presenter's view.
        return new SubscriptionDetailPresenter(mFragment, accountId,
                new GetSubscriptionDetail(new PositionIndicator()), new SubscribeSubscription());
    }

    @Override
    protected String getTag() {
        return "subscription_detail";
    }
}
