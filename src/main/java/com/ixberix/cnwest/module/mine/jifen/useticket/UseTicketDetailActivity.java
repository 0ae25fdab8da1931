/*
 * Hosts a UseTicketDetailFragment for the ticket id passed in the launching intent. Before doing
 * so, it switches the window to a full-screen immersive style with dark status bar text and a
 * hidden navigation bar.
 */
package com.ixberix.cnwest.module.mine.jifen.useticket;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.util.LogUtil;

public class UseTicketDetailActivity extends ContainerSliderCloseActivity<UseTicketDetailFragment> {

    @Override
    protected UseTicketDetailFragment getFragment() {
        //初始化沉浸式
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true)//是否更改状态栏字体为黑色
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarColor(R.color.white)
                .fullScreen(true)
                .init();

        // A missing "id" extra yields 0, and the fragment then requests that id as is.
        int ids = getIntent().getIntExtra("id", 0);
        LogUtil.d("id = "+ids);
        UseTicketDetailFragment newsDetailFragment = new UseTicketDetailFragment();
        newsDetailFragment.setId(ids);

        return newsDetailFragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter at the activity level; the fragment creates its own.
        return null;
    }

    @Override
    protected String getTag() {
        return "mine";
    }

}
