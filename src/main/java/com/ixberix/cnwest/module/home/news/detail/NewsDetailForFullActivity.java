/*
 * Hosts the same news-detail fragments and presenters as NewsDetailActivity, chosen from the "frg"
 * and "flag" Intent extras, but with the system bars hidden for a full-screen layout. getFragment
 * and getPresenter follow identical selection rules. onCreate applies bar styling before the base
 * setup runs, and onDestroy calls LeakManager's input-method leak fix with this activity. Back
 * handling lets an image viewer take the key first. Unlike NewsDetailActivity, there is no
 * web-history navigation, Glide cache clearing, exit animation or screen-view reporting.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.comment.news.usecase.LikeComment;
import com.ixberix.cnwest.module.comment.news.usecase.SubmitComment;
import com.ixberix.cnwest.module.home.news.detail.usecase.CollectNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.GetNewsDetail;
import com.ixberix.cnwest.module.home.news.detail.usecase.LikeNewsDetail;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;

public class NewsDetailForFullActivity extends ContainerSliderCloseActivity {

    /**
     * Image viewer that onBackPressed checks first. It is assigned when a NewsSubDetailFragment is
     * built and refreshed on back key-down; otherwise it stays null.
     */
    public ImageWatcher imageWatcher;
    /**
     * Fragment simple name from the "frg" extra. Only getFragment assigns it, so it is null until
     * getFragment has run.
     */
    private String mFrgName;

    /**
     * Same mapping as NewsDetailActivity: a null or unmatched "frg" yields PicNewsDetailFragment,
     * and the NewsSubDetailFragment branch skips arguments but captures the fragment's image
     * watcher.
     */
    @Override
    protected BaseFragment getFragment() {
        mFrgName = getIntent().getStringExtra("frg");
        BaseFragment f;
        if (TextUtils.equals(mFrgName, NewsDetailFragment.class.getSimpleName())) {
            f = new NewsDetailNewFragment();
            f.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(mFrgName, ExternalLinkNewsDetailFragment.class.getSimpleName())) {
            f = new ExternalLinkNewsDetailFragment();
            f.setArguments(getIntent().getExtras());
        } else if (TextUtils.equals(mFrgName, NewsSubDetailFragment.class.getSimpleName())) {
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
     * Chooses the presenter from the "flag" extra exactly as NewsDetailActivity does. The fragment
     * must implement the view interface that matches the chosen presenter, or the cast throws
     * ClassCastException.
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
     * Bar styling runs before super.onCreate, so it reads mFrgName as it stands at that moment.
     * The full-screen sub-detail style applies only when mFrgName already equals
     * NewsSubDetailFragment's simple name; every other case hides both bars and makes the
     * navigation bar transparent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("detail for full ++++");
        if (TextUtils.equals(mFrgName, NewsSubDetailFragment.class.getSimpleName())) {
            if (ProjectApplication.isInNightMode()) {
                ImmersionBar.with(NewsDetailForFullActivity.this).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true).fitsSystemWindows(true).fullScreen(true).init();
            } else {
                ImmersionBar.with(NewsDetailForFullActivity.this).statusBarDarkFont(true).statusBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).fullScreen(true).init();
            }
        } else {
            if (ProjectApplication.isInNightMode()) {
                ImmersionBar.with(NewsDetailForFullActivity.this).transparentNavigationBar().hideBar(BarHide.FLAG_HIDE_BAR).navigationBarDarkIcon(true).init();
            } else {
                ImmersionBar.with(NewsDetailForFullActivity.this).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_BAR)
                        .transparentNavigationBar().init();
            }
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses SYSTEM_UI_FLAG_HIDE_NAVIGATION, which hides the navigation bar instead of only laying
     * content out behind it. From API 19, sticky immersive mode re-hides the bars after a
     * transient swipe; older versions add low profile instead.
     */
    public void setHideVirtualKey(Window window) {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions = 0
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = 0
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Runs the input-method leak fix after the base teardown, passing this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeakManager.getInstance().fixInputMethodManagerLeak(this);

    }


    /**
     * Only finishes; no cache clearing or custom exit animation happens here.
     */
    @Override
    public void finish() {
        super.finish();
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
     * On back key-down, refreshes imageWatcher from the fragment in fl_container before the base
     * handler runs. The key is always passed on to super, since there is no web-history step here.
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

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getTag() {
        return "news";
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return true;
    }
}
