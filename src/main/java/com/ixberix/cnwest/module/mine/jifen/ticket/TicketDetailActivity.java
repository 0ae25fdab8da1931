/*
 * Hosts TicketDetailFragment in a slide-to-close container, passing it the id and ticket read from
 * the launching intent.
 */
package com.ixberix.cnwest.module.mine.jifen.ticket;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.util.LogUtil;

public class TicketDetailActivity extends ContainerSliderCloseActivity<TicketDetailFragment> {

    @Override
    protected TicketDetailFragment getFragment() {
        // Sets dark status-bar icons, hides the navigation bar and goes full screen when the
        // fragment is created.
        ImmersionBar.with(this).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarColor(R.color.white).fullScreen(true).init();
        // A missing "id" extra yields 0, and that 0 is then sent in the fragment's page requests.
        int favorId = getIntent().getIntExtra("id", 0);
        LogUtil.d("id = " + favorId);
        // Is null when the intent carries no "ticket" extra, and the fragment then leaves its
        // result panels unfilled.
        JiFenTicketDetailGood topic = (JiFenTicketDetailGood) getIntent().getSerializableExtra("ticket");
        TicketDetailFragment fragment = new TicketDetailFragment();
        fragment.setId(favorId);
        fragment.setTopBean(topic);
        return fragment;
    }

    @Override
    protected String getTag() {
        return "mine";
    }

    @Override
    protected BasePresenter getPresenter() {
        // No activity-level presenter; the fragment creates its own TicketDetailPresenter.
        return null;
    }
}
