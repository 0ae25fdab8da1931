/*
 * Hosts one news-detail screen whose fragment and presenter are chosen from the launching Intent
 * extras. getFragment maps the "frg" extra, a fragment's simple class name, to a fragment
 * instance. getPresenter then uses the "flag" extra to wrap that fragment in either a CMS
 * presenter or an internal presenter built from use cases keyed by "newsId". onCreate styles the
 * system bars from the same "frg" value and night mode. Back handling lets an image viewer or the
 * web page's history take the key first, and resume and pause report screen views for the news id.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.OutNewsWebView;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.githang.statusbar.StatusBarCompat;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.template.BaseFragment;

public class NewsDetailActivity extends ContainerSliderCloseActivity {

    /**
     * Image viewer that onBackPressed checks first. It is assigned when a NewsSubDetailFragment is
     * built and refreshed from the current fragment on each back key-down, and it stays null until
     * one of these assigns it.
     */
    public ImageWatcher imageWatcher;
    /**
     * Simple class name of the requested fragment, taken from the "frg" extra; both getFragment
     * and onCreate read it.
     */
    private String mFrgName;
    /**
     * News id from the "newsId" extra. It is stored in getFragment and passed to the screen-view
     * statistics in onResume and onPause.
     */
    private String newsContentId;

    /**
     * Compares the "frg" extra with simple class names; a null or unmatched value falls through to
     * PicNewsDetailFragment. For example, frg "NewsDetailFragment" yields a NewsDetailNewFragment.
     * Every branch except the NewsSubDetailFragment one passes all Intent extras as the fragment's
     * arguments.
     */
    @Override
    protected BaseFragment getFragment() {
        Intent intent = getIntent();

        mFrgName = intent.getStringExtra("frg");
        newsContentId = intent.getStringExtra("newsId");
        BaseFragment f;
        if (TextUtils.equals(mFrgName, NewsDetailFragment.class.getSimpleName())) {
            f = new NewsDetailNewFragment();
            f.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(mFrgName, ExternalLinkNewsDetailFragment.class.getSimpleName())) {
            f = new ExternalLinkNewsDetailFragment();
            f.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(mFrgName, NewsSubDetailFragment.class.getSimpleName())) {
            // This branch sets no arguments. Instead it captures the new fragment's image watcher
            // straight after construction, so onBackPressed can route to it.
            NewsSubDetailFragment fragment = new NewsSubDetailFragment();
            f = fragment;
            imageWatcher = fragment.getImageWatcher();
        } else if (TextUtils.equals(mFrgName, NewsSubDetailNewFragment.class.getSimpleName())) {
            f = new NewsSubDetailNewFragment();
            f.setArguments(getIntent().getExtras());
        } else {
            f = new PicNewsDetailFragment();
            f.setArguments(getIntent().getExtras());
        }

        return f;
    }

    /**
     * Chooses the presenter from the boolean "flag" extra, which defaults to false, and casts
     * mFragment to the view type that presenter needs. With flag true the fragment must implement
     * CmsView, and otherwise InternalView, or the cast throws ClassCastException. The internal
     * presenter gets one use case per action, each built with the same news id; GetNewsDetail also
     * takes the "traceId" and "position" extras, which may be null.
     */
    @Override
    protected BasePresenter getPresenter() {
        Intent intent = getIntent();
        String newsId = intent.getStringExtra("newsId");
        String trceId = intent.getStringExtra("traceId");
        String position = intent.getStringExtra("position");
        boolean mFlag = intent.getBooleanExtra("flag", false);

        BasePresenter presenter;
        if (mFlag) {
            presenter = new CmsTopNewsDetailPresenter(newsId, (NewsDetailContract.CmsView) mFragment);
        } else {
            presenter = new NewsDetailPresenter((NewsDetailContract.InternalView) mFragment,
                    new GetNewsDetail(newsId, trceId, position),
                    new CollectNewsDetail(newsId),
                    new LikeNewsDetail(newsId),
                    new SubmitComment(newsId),
                    new LikeComment()
            );
        }
        return presenter;
    }


    /**
     * After the base setup, styles the bars per fragment type. The detail page only recolours the
     * status bar. The sub-detail pages hide the navigation bar and fit system windows, and the
     * external-link page adds full screen. Any other page gets a transparent navigation bar. Night
     * mode uses black where a colour is set and day mode uses white, with dark status-bar text on
     * the day ImmersionBar paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrgName = getIntent().getStringExtra("frg");
        if (TextUtils.equals(mFrgName, NewsDetailFragment.class.getSimpleName())) {

            if (ProjectApplication.isInNightMode()) {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
            } else {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
            }
        } else if (TextUtils.equals(mFrgName, NewsSubDetailFragment.class.getSimpleName()) || TextUtils.equals(mFrgName, NewsSubDetailNewFragment.class.getSimpleName())) {
            if (ProjectApplication.isInNightMode()) {
                ImmersionBar.with(this).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true).fitsSystemWindows(true).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).init();
            }
        } else if (TextUtils.equals(mFrgName, ExternalLinkNewsDetailFragment.class.getSimpleName())) {
            if (ProjectApplication.isInNightMode()) {
                ImmersionBar.with(this).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true).fitsSystemWindows(true).fullScreen(true).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).fullScreen(true).init();
            }
        } else {
            if (ProjectApplication.isInNightMode()) {
                ImmersionBar.with(this).transparentNavigationBar().navigationBarDarkIcon(true).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true)
                        .transparentNavigationBar().init();
            }
        }

    }

    /**
     * Builds flags that lay content out behind the status and navigation bars. From API 19 the
     * sticky immersive flag is added; older versions get low profile instead. The result is set on
     * the window's decor view in one call, replacing any visibility flags set before.
     */
    public void setHideVirtualKey(Window window) {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = 0
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = 0
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 清理 Glide 内存缓存
     */
    public void clearImageMemoryCache(Context context) {
        // Off the main thread the call does nothing, and any exception is only printed, so callers
        // get no sign that the cache was left intact.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops Glide's in-memory image cache before finishing, then sets the exit animation.
     * overridePendingTransition has to follow finish() to apply to this closing transition.
     */
    @Override
    public void finish() {
        clearImageMemoryCache(this);
        super.finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        if (imageWatcher != null) {
            //如果图片浏览器没有拦截事件，则正常触发返回事件
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On back key-down, re-reads the image watcher from the fragment in fl_container so that
     * onBackPressed uses the current one. For an external-link page the web view steps back
     * through its history and the method returns false; only when there is no history does the key
     * reach the base handler. Other keys and key-up go straight to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (currentFragment instanceof NewsSubDetailFragment) {
                imageWatcher = ((NewsSubDetailFragment) currentFragment).getImageWatcher();
            }
            if (currentFragment instanceof NewsDetailFragment) {
                imageWatcher = ((NewsDetailFragment) currentFragment).getImageWatcher();
            }
            if (currentFragment instanceof ExternalLinkNewsDetailFragment) {
                OutNewsWebView mWebView = ((ExternalLinkNewsDetailFragment) currentFragment).getWebView();
                if (mWebView.canGoBack()) {
                    mWebView.goBack();// 返回前一个页面
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tag string this screen hands to the base container.
     */
    @Override
    protected String getTag() {
        return "news";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Returns true so the base class treats swipe-back as supported here.
     */
    @Override
    protected boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Reports a 新闻详情 screen view for newsContentId with true here and false in onPause, pairing
     * each resume with a pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmcicUtil.appViewScreen("新闻详情", newsContentId, "", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmcicUtil.appViewScreen("新闻详情", newsContentId, "", false);
    }
}
