/*
 * Hosts a RankPagerListFragment under a title bar whose back button closes the screen, and pairs
 * the fragment with a HotListPresenter fed by the GetRankPageList use case. The ranking screen's
 * banner swipe opens it. onCreate sets the status bar colour from the night mode flag; initView
 * adds the fragment, builds the title bar and creates the presenter, in that order.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.hotline.normal.HotListPresenter;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetRankPageList;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class RankNormalListActivity extends ContainerSliderCloseActivity {

    private CommonTitleBar mCommonTitleBar;

    public RankNormalListActivity() {
        super(R.layout.act_topic_news_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        mFragment = fm.findFragmentByTag(mTag);
        // A fragment already registered under the tag, as after recreation, is reused instead of
        // adding a second copy; commitAllowingStateLoss lets the add go through even if state has
        // already been saved.
        if (null == mFragment) {
            mFragment = getFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_container, mFragment, mTag);
            transaction.show(mFragment);
            transaction.commitAllowingStateLoss();
        }

        mCommonTitleBar = new CommonTitleBar(this);
        mCommonTitleBar.showTitleText("问政报告");
        mCommonTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called after mFragment is set because the presenter is built around that fragment; the
        // returned presenter is not kept here.
        getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProjectApplication.isInNightMode()) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }
    }

    @Override
    protected String getTag() {
        return "RANK_NEWS";
    }

    @Override
    protected RankPagerListFragment getFragment() {
        RankPagerListFragment fragment = new RankPagerListFragment();
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        HotListPresenter listPresenter = new HotListPresenter((RankPagerListFragment) mFragment, new GetRankPageList(new PositionIndicator()));
        return listPresenter;
    }
}
