/*
 * Hosts HourFragment in a slide-to-close container and styles the system bars. getFragment creates
 * the fragment and its HourPresenter together, so the fragment already has a presenter when it
 * loads data; the activity itself supplies no presenter. initView chooses the status bar and
 * navigation bar styling from the app's night-mode flag.
 */
package com.ixberix.cnwest.module.subscription.newrecommend.hour;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.subscription.newrecommend.hour.usecase.GetHourDetail;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class HourDetailActivity extends ContainerSliderCloseActivity<HourFragment> {

    @Override
    protected HourFragment getFragment() {

        HourFragment frag = new HourFragment();
        // the presenter binds itself to the fragment
        new HourPresenter(new GetHourDetail(new PositionIndicator()), frag);
        return frag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Night mode uses a black status bar with dark navigation icons, and day mode uses a white
        // status bar with dark status text. Both modes hide the navigation bar and fit content to
        // the system windows.
        if (ProjectApplication.isInNightMode()){
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * Makes the window full-screen with the navigation bar hidden by setting decor view flags.
     * From KitKat on, the sticky immersive flag keeps the bar hidden after swipes; older versions
     * fall back to low-profile mode.
     */
    public void setHideVirtualKey(Window window){
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * Returns vis with one extra bit ORed in and all the other bits unchanged.
     */
    private int setStatusBarDarkFont(int vis) {
        vis |= 0x00002000;
        return vis;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter at activity level; the fragment's HourPresenter does the work.
        return null;
    }

    @Override
    protected String getTag() {
        return "subscription_detail";
    }
}
