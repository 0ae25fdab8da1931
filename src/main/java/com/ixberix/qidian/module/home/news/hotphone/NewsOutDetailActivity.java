/*
 * Chooses and configures the detail screen for one news item from the launching Intent's extras,
 * then pairs it with a presenter. getFragment builds a live fragment when listType is 17, a
 * NewsSubDetailNewFragment when the "frg" extra names that class, and a NewsOutDetailFragment
 * otherwise. getPresenter separately picks a CMS, live or ordinary detail presenter and casts
 * mFragment to the view contract that presenter needs. listType also drives the slide-to-close
 * rule on rotation and the live view reporting in onResume and onPause.
 */
package com.ixberix.qidian.module.home.news.hotphone;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.module.comment.news.usecase.LikeComment;
import com.ixberix.qidian.module.comment.news.usecase.LikeNum;
import com.ixberix.qidian.module.comment.news.usecase.SubmitComment;
import com.ixberix.qidian.module.home.news.detail.CmsTopNewsDetailPresenter;
import com.ixberix.qidian.module.home.news.detail.NewsDetailContract;
import com.ixberix.qidian.module.home.news.detail.NewsDetailPresenter;
import com.ixberix.qidian.module.home.news.detail.NewsSubDetailNewFragment;
import com.ixberix.qidian.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.qidian.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.qidian.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.qidian.module.online.video.list.OnlineDetailFragment;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.util.LogUtil;

public class NewsOutDetailActivity extends ContainerSliderCloseActivity {
    String title = ""; //传过来的新闻标题
    /**
     * Filled from the "liveId" extra; getPresenter reads the "newsId" extra into a local of the
     * same name, so the two values can differ.
     */
    String newsId = ""; //传过来的新闻Id，CMS接口
    /**
     * The int extra "Id" is turned into text, so a missing extra gives "0".
     */
    String id = ""; //传过来的id,普通接口
    String lbs = "";
    String mFrgName = "";
    /**
     * Defaults to 0; 17 marks the live case and is read again in onConfigurationChanged, onResume
     * and onPause.
     */
    int listType = 0;

    @Override
    protected Fragment getFragment() {

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String postcard = intent.getStringExtra("postcard");
        String shareUrl = intent.getStringExtra("shareUrl");
        String shareUrlImageV2 = intent.getStringExtra("shareUrlImageV2");
        String staticsChannel = intent.getStringExtra("staticsChannel");
        int staticsChannelId = intent.getIntExtra("staticsChannelId", 0);
        title = intent.getStringExtra("title");
        mFrgName = intent.getStringExtra("frg");
        newsId = intent.getStringExtra("liveId");
        lbs = intent.getStringExtra("lbs");
        id = intent.getIntExtra("Id", 0) + "";
        String time = intent.getStringExtra("time");
        String staticsHome = intent.getStringExtra("staticsHome");
        NewsListBean newsListBean = (NewsListBean) getIntent().getExtras().getSerializable("newsListBean");

        listType = intent.getIntExtra("listType", 0);
        LogUtil.d("进入：" + mFrgName + "-- id =" + id + "listType=" + listType);

        if (listType == 17) {
            //在线直播
            OnlineDetailFragment fragment = new OnlineDetailFragment();

            fragment.setTitle(title);
            fragment.setUrl(url);
            fragment.setPostcard(postcard);
            fragment.setNewsId(newsId);
            fragment.setHome(staticsHome);
            fragment.setTime(time);
            fragment.setChannelId(staticsChannelId);
            fragment.setChannelName(staticsChannel);
            // A comment switch of 0 enables comments; any other value disables them.
            fragment.setCommentSwitch(newsListBean.getCommentSwitch() == 0 ? true : false);
            fragment.setLike(newsListBean.getLikeNumStr());
            LikeNewsDetail likeNewsDetail = new LikeNewsDetail(newsId);
            likeNewsDetail.setKey("online");
            // This fragment gets its own presenter here, built from the "liveId" value with empty
            // trace and position; getPresenter also builds one for listType 17 from the "newsId",
            // "traceId" and "position" extras.
            fragment.bindPresenter(new NewsDetailPresenter(fragment, new LikeNum(), likeNewsDetail, new GetNewsDetail(id, "", ""), new SubmitComment(newsId, true)));
            return fragment;
        } else {
            // Matched by simple class name, so the "frg" extra must hold exactly that name; a null
            // or other value falls through to NewsOutDetailFragment.
            if (TextUtils.equals(mFrgName, NewsSubDetailNewFragment.class.getSimpleName())) {
                NewsSubDetailNewFragment newsSubDetailFragment = new NewsSubDetailNewFragment();
                // Hands over every extra as arguments rather than using setters, so that fragment
                // reads what it needs itself.
                newsSubDetailFragment.setArguments(getIntent().getExtras());
                return newsSubDetailFragment;
            } else {
                NewsOutDetailFragment newsOutDetailFragment = new NewsOutDetailFragment();
                newsOutDetailFragment.setTitle(title);
                newsOutDetailFragment.setUrl(url);
                newsOutDetailFragment.setShareUrl(shareUrl);
                newsOutDetailFragment.setShareUrlImageV2(shareUrlImageV2);
                newsOutDetailFragment.setLbs(lbs);
                newsOutDetailFragment.setPostcard(postcard);
                return newsOutDetailFragment;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode uses a black status bar with dark navigation icons, day mode a white one with
        // dark status font; both hide the navigation bar and fit system windows.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Slide-to-close is on only in landscape for non-live items: landscape with listType 3
            // enables it, landscape with 17 or any portrait change disables it, and below Lollipop
            // nothing changes.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (listType != 17) {
                    needSlideClose(true);
                } else {
                    needSlideClose(false);
                }
            } else {
                needSlideClose(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        if (listType == 17) {
            // Sent with true here and false in onPause, so each visible stretch of a live item is
            // bracketed by a pair of calls.
            SmcicUtil.appViewScreen("直播", newsId, "", true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listType == 17) {
            SmcicUtil.appViewScreen("直播", newsId, "", false);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        Intent intent = getIntent();
        String newsId = intent.getStringExtra("newsId");
        String id = intent.getIntExtra("Id", 0) + "";
        String traceId = intent.getStringExtra("traceId");
        String position = intent.getStringExtra("position");
        // The "flag" extra wins over listType; each cast throws ClassCastException if mFragment
        // does not implement the chosen view contract.
        if (intent.getBooleanExtra("flag", false)) {
            return new CmsTopNewsDetailPresenter(newsId, (NewsDetailContract.CmsView) mFragment);
        } else if (intent.getIntExtra("listType", 0) == 17) {
            LikeNewsDetail likeNewsDetail = new LikeNewsDetail(newsId);
            likeNewsDetail.setKey("online");
            // Live items use the "online" like key and a comment submitter keyed by newsId with
            // the extra true flag, where ordinary items key it by id.
            return new NewsDetailPresenter((NewsDetailContract.InternalView) mFragment, new GetNewsDetail(id, traceId, position), new CollectNewsDetail(id), likeNewsDetail, new SubmitComment(newsId, true), new LikeComment());
        } else {
            return new NewsDetailPresenter((NewsDetailContract.InternalView) mFragment, new GetNewsDetail(id, traceId, position), new CollectNewsDetail(id), new LikeNewsDetail(newsId), new SubmitComment(id), new LikeComment());

        }
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit plays the slide-out-to-right animation instead of
        // the default.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }
}
