/*
 * Hosts the mine screen as an activity with no presenter and the tag "mine", returning a new
 * MineFragment as its content.
 */
package com.ixberix.qidian.module.mine;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.module.mine.MineFragment;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;

/**
 * 内容描述:我的
 */

public class MineAcitivty extends ContainerSliderCloseActivity<MineFragment>{
    @Override
    protected BasePresenter getPresenter(){
        return null;
    }

    @Override
    protected MineFragment getFragment(){
        // Every call to getFragment first restyles the system bars: dark status-bar icons, hidden
        // white navigation bar, and full-screen content.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarColor(R.color.white)
                .fullScreen(true)
                .init();
        return new MineFragment();
    }

    @Override
    protected String getTag(){
        return "mine";
    }

}
