/*
 * Activity that hosts a ReplyListFragment under the title "每日有回复" and wires it to a
 * HotListPresenter backed by GetReplyList. It reuses a fragment already registered under its tag,
 * adds a new one otherwise, and sets the status bar color from the night-mode setting.
 */
package com.ixberix.cnwest.module.hotline.normal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.hotline.normal.usecase.GetReplyList;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class HotNormalListActivity extends ContainerSliderCloseActivity {

    private CommonTitleBar mCommonTitleBar;
    public HotNormalListActivity() {
        super(R.layout.act_topic_news_list);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment under this tag. Looking
        // it up first avoids adding a second copy on top of it.
        mFragment = fragmentManager.findFragmentByTag(mTag);
        if (mFragment == null) {
            mFragment = getFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container, mFragment, mTag);
            transaction.show(mFragment);
            // The commit is scheduled rather than run at once, so the presenter created below is
            // bound before the fragment's initView runs.
            transaction.commitAllowingStateLoss();
        }
        mCommonTitleBar = new CommonTitleBar(this);
        mCommonTitleBar.showTitleText("每日有回复");
        mCommonTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The returned presenter is not stored; its constructor binds it to the fragment, which
        // keeps the only reference.
        getPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ProjectApplication.isInNightMode()){
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.t373737));
        }else{
            StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        }
    }
    @Override
    protected ReplyListFragment getFragment() {
        return new ReplyListFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        // The cast holds because mFragment is either the fragment found by tag or one made by
        // getFragment, which is always a ReplyListFragment.
        return new HotListPresenter(
                (ReplyListFragment) mFragment,
                new GetReplyList(new PositionIndicator()));
    }

    @Override
    protected String getTag() {
        return "TOPIC_NEWS";
    }
}
