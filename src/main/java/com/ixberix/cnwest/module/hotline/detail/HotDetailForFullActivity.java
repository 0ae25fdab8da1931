/*
 * Hosts the same hot-line detail fragment and presenter as the regular detail activity, but sends
 * no screen-view statistics and turns swipe-back off. The fragment receives the intent extras
 * unchanged, and getPresenter builds every use case from the news id in the serialized
 * "newsListBean" extra. onKeyDown records the current fragment's ImageWatcher so onBackPressed can
 * let an open image viewer consume back first. finish clears Glide's in-memory cache and plays a
 * slide-out animation.
 */
package com.ixberix.cnwest.module.hotline.detail;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.NewsSubDetailFragment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.module.hotline.detail.usecase.GetHotDetail;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.template.BaseFragment;

/**
 * 新闻详情 Activity
 *
 * @see HotDetailFragment
 * @see HotDetailPresenter
 */
public class HotDetailForFullActivity extends ContainerSliderCloseActivity {

    private String mFrgName;
    /**
     * Set in onKeyDown from the fragment in the container; onBackPressed consults it before
     * closing.
     */
    public ImageWatcher imageWatcher;

    @Override
    protected BaseFragment getFragment() {
        HotDetailFragment newsDetailFragment = new HotDetailFragment();
        // Only the arguments bundle is passed on; no staticsHome value is set on the fragment
        // here.
        newsDetailFragment.setArguments(getIntent().getExtras());
        return newsDetailFragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        getIntent();
        // The extras must contain a NewsListBean under this key, otherwise this line throws.
        NewsListBean listBean = (NewsListBean) getIntent().getExtras().getSerializable
                ("newsListBean");
        // The id becomes text, e.g. 7 becomes "7"; the parseInt below needs that text to be a
        // decimal integer.
        String newsId = listBean.getId() + "";
        boolean hasFeedBack = false;
        // Feedback presence alone decides the hasFeedBack flag given to GetHotDetail.
        if (listBean.getFeedback() != null) {
            hasFeedBack = true;
        }

        // mFragment must implement HotDetailContract.InternalView for this cast to succeed; all
        // use cases share the one news id.
        return new HotDetailPresenter((HotDetailContract.InternalView) mFragment, new
                GetHotDetail(Integer.parseInt(newsId), hasFeedBack, new PositionIndicator()), new
                CollectNewsDetail(newsId), new LikeNewsDetail(newsId), new SubmitComment
                (newsId), new LikeComment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LeakManager.getInstance().fixInputMethodManagerLeak(this);
    }

    public void clearImageMemoryCache(Context context) {
        try {
            // clearMemory is only called on the main thread; exceptions are printed and ignored so
            // finishing continues.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        clearImageMemoryCache(this);
        super.finish();
        // Set after super.finish so the slide animations replace the default transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    @Override
    public void onBackPressed() {

        // Back only closes the activity when there is no watcher or the watcher declines the
        // press.
        if (imageWatcher != null) {
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches hide the navigation bar and fit system windows; only the status bar colour
        // and icon styling differ by night mode.
        if (ProjectApplication.isInNightMode()) {
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarColor(R.color.black)
                    .hideBar
                            (BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true);
            immersionBar.fitsSystemWindows(true).init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(true)
                    .statusBarColor
                            (R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            immersionBar.fitsSystemWindows(true).init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The watcher is refreshed on the back key's down event, before onBackPressed reads it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof NewsSubDetailFragment) {
                imageWatcher = ((NewsSubDetailFragment) fragment).getImageWatcher();
            }

            if(fragment instanceof NewsDetailFragment) {
                imageWatcher = ((NewsDetailFragment)fragment).getImageWatcher();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Returning false turns off swipe-to-close for this screen.
     */
    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected String getTag() {
        return "news";
    }
}
