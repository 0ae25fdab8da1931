/*
 * Hosts the list of the user's subscribed accounts inside a slider-close container activity.
 * getFragment builds the list fragment and links a MySubscriptionPresenter to it. That presenter
 * loads its data through a GetMySubscription use case. getPresenter returns null because the
 * activity keeps no presenter of its own. initView lets the layout extend behind the navigation
 * bar and picks the status bar colour from night mode.
 */
package com.ixberix.cnwest.module.subscription.mysubscription;

import android.os.Bundle;
import android.view.View;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.GetMySubscription;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * Description 我订阅的公众号
 */
public class MySubscriptionActivity extends ContainerSliderCloseActivity<MySubscriptionFragment> {

    /**
     * @see #getFragment() 使用代码绑定的页面框架加fragment模式
     */

    @Override
    protected String getTag() {
        return "mine_sub";
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected MySubscriptionFragment getFragment() {

        MySubscriptionFragment themeFragment = new MySubscriptionFragment();
        // The presenter is not stored here. Its constructor calls bindPresenter on the fragment,
        // so the fragment holds the only reference to it.
        new MySubscriptionPresenter(new GetMySubscription(new PositionIndicator()), themeFragment);
        return themeFragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 布局延伸到导航栏区域
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Night mode gets a dark status bar and day mode a white one, so the bar matches the page
        // background.
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

    }

}
