/*
 * Hosts a topic news list whose fragment and presenter are picked from intent extras. getFragment
 * reads frgName and returns a live video list, a replay video list or a news list. getPresenter
 * branches on the same frgName and casts mFragment to the matching type, so getFragment must have
 * run first. For news, the fromMain extra also chooses the data source, keyed by the topicid
 * extra. initView sets up the title bar, with a back button that finishes the activity, and the
 * system bars.
 */
package com.ixberix.qidian.module.home.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.qidian.bean.ChannelBean;
import com.ixberix.qidian.module.home.news.list.NewsListFragment;
import com.ixberix.qidian.module.home.news.list.NewsListPresenter;
import com.ixberix.qidian.module.home.news.list.usecase.GetNormalNews;
import com.ixberix.qidian.module.home.news.list.usecase.GetTopicNews;
import com.ixberix.qidian.module.hotline.usecase.GetHotTopicNews;
import com.ixberix.qidian.module.online.video.list.OnLineVideoListFragment;
import com.ixberix.qidian.module.online.video.list.OnLineVideoListPresenter;
import com.ixberix.qidian.module.online.video.list.OnLineVideoNowListFragment;
import com.ixberix.qidian.module.online.video.list.usecase.GetOnLineVideoList;
import com.ixberix.qidian.widget.CommonTitleBar;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * 话题新闻列表页面, 根据传入的 frgName / fromMain 选择对应的 Fragment 和 Presenter.
 */

public class TopicNewsListActivity extends ContainerSliderCloseActivity {

    private CommonTitleBar mCommonTitleBar;
    /**
     * Empty by default; getStringExtra returns null when an extra is absent, and null falls
     * through to the default branches below.
     */
    private String fromMain = "";
    private String frgName = "";
    private String topicName= "" ;

    public TopicNewsListActivity() {
        super(com.ixberix.cnwest.R.layout.act_topic_news_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topicName = getIntent().getStringExtra("topicname");
        mCommonTitleBar = new CommonTitleBar(this);
        fromMain = getIntent().getStringExtra("fromMain");

        mCommonTitleBar.showTitleText(topicName);
        mCommonTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // Dark status bar text, hidden navigation bar, white navigation bar colour, and full
        // screen while still fitting system windows.
        ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarColor(com.ixberix.cnwest.R.color.white)
                    .fitsSystemWindows(true)
                    .fullScreen(true)
                    .init();
        // getPresenter relies on frgName and mFragment having been set by getFragment.
        getPresenter();
    }

    @Override
    protected Fragment getFragment() {
        // TextUtils.equals accepts null, so a missing frgName matches neither name and yields the
        // news list.
        frgName = getIntent().getStringExtra("frgName");
        if (TextUtils.equals(frgName, "lives")) {
            return new OnLineVideoNowListFragment();
        }else if (TextUtils.equals(frgName, "afterLives")) {
            return new OnLineVideoListFragment();
        }else{
            // The default for any other frgName, including null; the title is passed on as the
            // fragment's name.
            NewsListFragment newsListFragment = new NewsListFragment();
            newsListFragment.setFramgentName(topicName);
            return newsListFragment;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Each branch casts mFragment to the class getFragment made for the same frgName. Changing
        // one method without the other throws a ClassCastException here.
        if (TextUtils.equals(frgName, "lives")) {
            ChannelBean livesbean = new ChannelBean();
            livesbean.setClassName("lives");
            return new OnLineVideoListPresenter((OnLineVideoNowListFragment)mFragment, new GetOnLineVideoList(livesbean,new PositionIndicator()));
        }else if (TextUtils.equals(frgName, "afterLives")) {
            ChannelBean livesbean = new ChannelBean();
            livesbean.setClassName("afterLives");
            return new OnLineVideoListPresenter((OnLineVideoListFragment)mFragment, new GetOnLineVideoList(livesbean,new PositionIndicator()));
        }else{
            // A fromMain of "1" picks normal news, "11" picks hot topic news, and any other value,
            // including null, picks topic news.
            if("1".equals(fromMain)){
                return new NewsListPresenter((NewsListFragment) mFragment, new GetNormalNews(getIntent().getStringExtra("topicid")){});
            }else if("11".equals(fromMain)){
                return new NewsListPresenter((NewsListFragment) mFragment, new GetHotTopicNews(getIntent().getStringExtra("topicid")){});
            }else{
                return new NewsListPresenter((NewsListFragment) mFragment, new GetTopicNews(getIntent().getStringExtra("topicid")));
            }
        }
    }

    @Override
    protected String getTag() {
        return "TOPIC_NEWS";
    }
}
