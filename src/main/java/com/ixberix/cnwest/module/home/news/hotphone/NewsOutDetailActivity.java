/*
 * Chooses which detail fragment to host from the launching Intent's "listType" extra and pairs it
 * with a matching presenter. getFragment stores title, ids and listType in fields. getPresenter
 * re-reads the Intent and casts mFragment to the view interface its presenter needs, so each
 * listType branch there must match the fragment type built for the same listType in getFragment.
 * onCreate styles the system bars by night mode. onResume and onPause report the start and end of
 * a screen view only for the live type.
 */
package com.ixberix.cnwest.module.home.news.hotphone;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.LikeNum;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.CmsTopNewsDetailPresenter;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailContract;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailPresenter;
import com.ixberix.cnwest.module.home.news.detail.NewsSubDetailNewFragment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.module.online.video.list.OnlineDetailFragment;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.util.LogUtil;

/*
 * 外跳新闻
 */
public class NewsOutDetailActivity extends ContainerSliderCloseActivity {

    /**
     * Filled in by getFragment and read again in onResume and onPause for the screen-view report;
     * they hold "" or 0 until getFragment has run.
     */
    String title = "";
    String newsId = "";
    String id = "";
    int listType = 0;

    @Override
    protected Fragment getFragment() {

        Intent intent = getIntent();

        NewsOutDetailFragment newsOutDetailFragment;
        String url = intent.getStringExtra("url");

        String postcard = intent.getStringExtra("postcard");
        title = intent.getStringExtra("title");
        // newsId and id are both taken from the same "liveId" extra.
        newsId = intent.getStringExtra("liveId");
        id = intent.getStringExtra("liveId");
        String time = intent.getStringExtra("time");
        String staticsHome = intent.getStringExtra("staticsHome");

        listType = intent.getIntExtra("listType", 0);
        // The live fragment gets its own presenter here: LikeNum, a LikeNewsDetail keyed "online"
        // and SubmitComment. It is built separately from whatever getPresenter returns for the
        // same type.
        if (listType == 17) {//直播
            OnlineDetailFragment fragment = new OnlineDetailFragment();
            fragment.setTitle(title);
            fragment.setUrl(url);
            fragment.setPostcard(postcard);
            fragment.setNewsId(newsId);
            fragment.setId(id);
            fragment.setHome(staticsHome);
            fragment.setTime(time);

            LikeNewsDetail detail = new LikeNewsDetail(newsId);
            detail.setKey("online");
            fragment.bindPresenter(new NewsDetailPresenter(
                    fragment, new LikeNum(), detail, new SubmitComment(newsId)));
            return fragment;
        } else if (listType == 7) {//专题
            NewsSubDetailNewFragment fragment = new NewsSubDetailNewFragment();
            // The topic fragment takes all of its inputs from the full Intent extras instead of
            // from setters.
            fragment.setArguments(getIntent().getExtras());
            return fragment;
        } else {
            // Any other listType shows the plain web fragment, including the default 0 when the
            // extra is missing. getPresenter returns null for this case unless the "flag" extra is
            // set.
            newsOutDetailFragment = new NewsOutDetailFragment();
            newsOutDetailFragment.setTitle(title);
            newsOutDetailFragment.setUrl(url);
            newsOutDetailFragment.setPostcard(postcard);
        }
        return newsOutDetailFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode uses a black status bar with dark navigation icons, and day mode a white bar
        // with dark status text. Both hide the navigation bar and fit system windows.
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
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("liveId");
        String newsId = intent.getStringExtra("liveId");
        String traceId = intent.getStringExtra("traceId");
        String position = intent.getStringExtra("position");
        // A true "flag" extra takes precedence over listType and yields the CMS presenter, which
        // requires mFragment to implement NewsDetailContract.CmsView.
        if (intent.getBooleanExtra("flag", false)) {
            return new CmsTopNewsDetailPresenter(url, (NewsDetailContract.CmsView) mFragment);
        }
        int listType = intent.getIntExtra("listType", 0);
        if (listType == 17) {

            // As in getFragment, the live type keys its like action as "online"; the topic branch
            // below uses an unkeyed LikeNewsDetail.
            LikeNewsDetail detail = new LikeNewsDetail(url);
            detail.setKey("online");

            return new NewsDetailPresenter((NewsDetailContract.InternalView) mFragment,
                    new GetNewsDetail(newsId, traceId, position), new CollectNewsDetail(newsId), detail, new SubmitComment(url), new LikeComment());
        } else if (listType == 7) {
            return new NewsDetailPresenter((NewsDetailContract.InternalView) mFragment,
                    new GetNewsDetail(newsId, traceId, position), new CollectNewsDetail(newsId), new LikeNewsDetail(url), new SubmitComment(url), new LikeComment());
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that closing uses the platform slide-in-left and
        // slide-out-right animations.
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("onResume");

        // The true and false flags mark the start and end of a live screen view, paired across
        // onResume and onPause.
        if (listType == 17) {
            SmcicUtil.appViewScreen(title, newsId, "", true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listType == 17) {
            SmcicUtil.appViewScreen(title, newsId, "", false);
        }
    }
}
