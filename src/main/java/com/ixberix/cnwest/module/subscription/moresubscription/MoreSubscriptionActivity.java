/*
 * Hosts MoreSubscriptionFragment in a slide-to-close container and creates a
 * MoreSubscriptionPresenter for it from GetMoreSubscription, paged by a new PositionIndicator, and
 * SubscribeSubscription. The presenter instance is not stored here and getPresenter returns null.
 * initView lays the content out under the navigation bar and colours the status bar for night or
 * day mode.
 */
package com.ixberix.cnwest.module.subscription.moresubscription;

import android.os.Bundle;
import android.view.View;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.subscription.moresubscription.usecase.GetMoreSubscription;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class MoreSubscriptionActivity extends ContainerSliderCloseActivity<MoreSubscriptionFragment> {

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected MoreSubscriptionFragment getFragment() {
        MoreSubscriptionFragment fragment = new MoreSubscriptionFragment();  //内容
        // Each call builds a new presenter and indicator for the new fragment, so paging state is
        // not shared with any other screen.
        new MoreSubscriptionPresenter(new GetMoreSubscription(new PositionIndicator()),
                new SubscribeSubscription(), fragment);
        return fragment;
    }

    @Override
    protected String getTag() {
        return "more";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        if(ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }
    }
}
