/*
 * Hosts the hot-line detail screen. It builds a HotDetailFragment from the intent extras and wires
 * it to a HotDetailPresenter whose use cases are all keyed by the news id in the serialized
 * "newsListBean" extra. The title and id captured while building the presenter feed the
 * screen-view statistics sent in onResume and onPause. onKeyDown records the current fragment's
 * ImageWatcher so that onBackPressed can let an open image viewer take the back press first.
 * finish clears Glide's memory cache and plays a slide-out animation.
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
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;
import net.obvitra.common.leak.LeakManager;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;

/**
 * 新闻详情 Activity
 *
 * @see HotDetailFragment
 * @see HotDetailPresenter
 */
public class HotDetailActivity extends ContainerSliderCloseActivity {

    private String mFrgName;
    /**
     * Filled in getPresenter and reported, together with title, by the screen-view statistics
     * calls in onResume and onPause.
     */
    private String newsId;
    private String title;
    /**
     * Captured in onKeyDown from the fragment shown at the time; onBackPressed asks it to handle
     * back before the activity does.
     */
    public ImageWatcher imageWatcher;

    @Override
    protected BaseFragment getFragment() {
        HotDetailFragment newsDetailFragment = new HotDetailFragment();
        // The fragment receives the whole extras bundle, including the newsListBean and
        // staticsHome entries.
        newsDetailFragment.setArguments(getIntent().getExtras());
        LogUtil.d("home = " + getIntent().getExtras().getString("staticsHome"));
        // The staticsHome extra is also handed to the fragment directly, so it has it without
        // reading its arguments.
        newsDetailFragment.setHome(getIntent().getExtras().getString("staticsHome"));
        return newsDetailFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // true reports the screen as entering view; onPause sends the same title and id with false
        // to close the pairing.
        SmcicUtil.appViewScreen(title, newsId, "", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmcicUtil.appViewScreen(title, newsId, "", false);
    }

    @Override
    protected BasePresenter getPresenter() {
        getIntent();
        // The extras must hold a NewsListBean under this key; a missing bundle or a different type
        // throws here.
        NewsListBean listBean = (NewsListBean) getIntent().getExtras().getSerializable
                ("newsListBean");
        // Appending an empty string turns the id into text, e.g. 42 becomes "42"; parseInt below
        // turns it back into an int for GetHotDetail and throws NumberFormatException unless it is
        // a plain decimal integer.
        newsId = listBean.getId() + "";
        title = listBean.getTitle() + "";
        // hasFeedBack is true only when the bean carries a feedback object, and is passed on to
        // GetHotDetail.
        boolean hasFeedBack = false;
        if (listBean.getFeedback() != null) {
            hasFeedBack = true;
        }

        // The cast requires mFragment to implement HotDetailContract.InternalView; every use case
        // is created fresh for this screen and bound to the same news id.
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
            // Glide's clearMemory is only called on the main thread, and any exception is printed
            // and swallowed so finish always goes on.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // The image cache is cleared before the base finish runs.
        clearImageMemoryCache(this);
        super.finish();
        // Called after super.finish so the slide animations replace the default exit transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }


    @Override
    public void onBackPressed() {

        // If the watcher handles the press, for example by closing an enlarged image, the activity
        // stays open; otherwise normal back handling runs.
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

        // Night mode uses a black status bar with dark navigation icons, day mode a white status
        // bar with dark text; both hide the navigation bar and fit system windows.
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

        // Only the back key's down event refreshes imageWatcher, so it reflects the fragment shown
        // when back is pressed; for any other fragment type the previous value stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof NewsSubDetailFragment) {
                // If a fragment matched both checks, the second assignment below would win because
                // the checks are separate ifs.
                imageWatcher = ((NewsSubDetailFragment) fragment).getImageWatcher();
            }

            if(fragment instanceof NewsDetailFragment) {
                imageWatcher = ((NewsDetailFragment)fragment).getImageWatcher();
            }
        }
        // The base class then carries on with back handling, which leads to onBackPressed and its
        // imageWatcher check.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected String getTag() {
        return "news";
    }
}
