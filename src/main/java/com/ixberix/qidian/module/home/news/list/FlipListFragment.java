/*
 * Shows a news channel's items in a page-flipping view, with a refresh layout wrapped around it. A
 * presenter handed in through bindPresenter supplies the data. initView wires the refresh listener
 * and the FlipAdapter, then asks for a first refresh if a presenter is already bound; the
 * presenter answers through showListData and refreshComplete. Reaching the last page asks for more
 * items, and over-flipping before the first page starts a refresh. The fragment joins the default
 * EventBus in initView and leaves it in onDestroy, using it for night mode changes and for posting
 * a BitmapChangeEvent when it becomes visible.
 */
package com.ixberix.qidian.module.home.news.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.qidian.adapter.FlipAdapter;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.qidian.eventbus.BitmapChangeEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.module.home.news.list.NewsListContract;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.widget.flipview.FlipView;
import net.obvitra.common.widget.flipview.OverFlipMode;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlipListFragment extends BaseFragment implements NewsListContract.View, FlipAdapter.Callback, FlipView.OnFlipListener, FlipView.OnOverFlipListener
{
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    /**
     * Null until bindPresenter is called, and null again after unbindPresenter, which onDestroy
     * also calls.
     */
    private NewsListContract.Presenter mPresenter;

    private SmartRefresh mRefresh;

    private FlipView mFlipView;
    private FlipAdapter mAdapter;

    /**
     * Supplies the class name and id for the screen statistics in setUserVisibleHint, so it must
     * be set before the fragment is first shown or hidden.
     */
    private ChannelBean channelBean;

    public ChannelBean getChannelBean()
    {
        return channelBean;
    }

    public void setChannelBean(ChannelBean channelBean)
    {
        this.channelBean = channelBean;
    }

    private boolean mIsVisibleToUser;

    public FlipListFragment()
    {
        super(R.layout.frg_list_flip);
    }

    /**
     * Copied into ProjectApplication.isLight whenever the fragment becomes visible with a
     * non-empty nowUrl.
     */
    private boolean nowlight = false;
    /* 是否需要上报页面统计 */
    private boolean isStatics = false;
    /**
     * While this stays empty, becoming visible posts no BitmapChangeEvent.
     */
    private String nowUrl = "";
    private UserBean currentUser = null;

    /* 加载遮罩 */
    private RelativeLayout rl_loading;
    private WebChromeClient.CustomViewCallback mCallBack;
    private RelativeLayout rl_root;

    @Override
    protected void initCommonView(Bundle savedInstanceState)
    {

    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        EventBus.getDefault().register(this);
        // currentUser keeps its null default when no user is stored in the application.
        if (ProjectApplication.getCurrentUser() != null)
        {
            currentUser = ProjectApplication.getCurrentUser();
        }

        // The overlay image is chosen here from the application's night flag, so it matches the
        // mode before any NightModeEvent arrives; the overlay then starts hidden.
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);

        // 夜间模式
        if (ProjectApplication.getInstance().isIsnight())
            rl_loading.findViewById(R.id.iv_preload)
                    .setBackgroundResource(R.mipmap.iv_html_loading_night);
        else
            rl_loading.findViewById(R.id.iv_preload)
                    .setBackgroundResource(R.mipmap.iv_html_loading);
        rl_loading.setVisibility(View.GONE);

        rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        // Wraps the SmartRefreshLayout with id sp; every refresh gesture, over-flip refresh and
        // refreshComplete goes through this wrapper.
        mRefresh = getRefresh();
        mRefresh.setOnRefreshListener(new Refresh.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The listener is set before mAdapter is created a few lines down, so canRefresh
                // returns false for a refresh that fires before then.
                if (canRefresh())
                {
                    LogUtil.d("refresh");
                    mPresenter.refreshData(true);
                }
            }
        });

        mFlipView = (FlipView) findViewById(R.id.flip_view);
        mAdapter= new FlipAdapter(getContext());
        mAdapter.setCallback(this);
        mFlipView.setAdapter(mAdapter);
        mFlipView.setOnFlipListener(this);
        mFlipView.peakNext(false);
        mFlipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
        mFlipView.setOnOverFlipListener(this);
        // If the presenter is bound only after the view is built, no first refresh is requested
        // here.
        if (mPresenter != null) {
            mPresenter.refreshData(true);
        }
    }

    @Override
    public void onPageRequested(int page)
    {
        // Called by the adapter through its Callback to animate a flip to the given page.
        mFlipView.smoothFlipTo(page);
    }

    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {
        LogUtil.d("pageflipPage: " + position);
        // With 10 items, reaching position 9 calls loadMore; every later arrival on the last page
        // calls it again.
        if(position == mAdapter.getCount() - 1){
            mPresenter.loadMore();
        }
    }

    @Override
    public void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage)
    {
        // An over-flip past 40 before the first page starts a refresh. Over-flipping past the
        // last page is left to loadMore.
        if (overFlippingPrevious && overFlipDistance > 40f) {
            mRefresh.autoRefresh();
        }
        LogUtil.d("overflipoverFlipDistance = " + overFlipDistance);
    }

    @Override
    public void showNetError()
    {

    }

    @Override
    public void showNoMore()
    {

    }

    @Override
    public void showLoadingTips()
    {

    }

    @Override
    public void showLoadingFooter(boolean show)
    {

    }

    /**
     * Checks only the refresh wrapper and the adapter, both created in initView, so it is false
     * before the view is built.
     */
    protected boolean canRefresh()
    {
        return mRefresh != null && mAdapter != null ;
    }

    /**
     * Both branches set the same title and text and differ only in the fallback picture, Sina
     * Weibo getting its own constant. imageUrl must be non-null because isEmpty is called on it.
     * pageUrl serves as both the link and the title link.
     */
    public Platform.ShareParams getParams(String platform, String title, String venueName,
                                          String pageUrl, String imageUrl)
    {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        if (TextUtils.equals(platform, SinaWeibo.NAME))
        {// 新浪微博
            sp.setText(venueName);
            if (!imageUrl.isEmpty())
            {
                sp.setImageUrl(imageUrl);
            }
            else
            {
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
            }
        }
        else
        {
            sp.setText(venueName);
            if (!imageUrl.isEmpty())
            {
                sp.setImageUrl(imageUrl);
            }
            else
            {
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }

        }
        LogUtil.d("share =" + pageUrl);
        sp.setUrl(pageUrl);
        sp.setTitleUrl(pageUrl);
        sp.setShareType(4);
        return sp;
    }

    @Override
    public void onNewsFeedBackError() {

    }

    @Override
    public void onNewsFeedBackSuccess(int newsId) {

    }

    @Subscribe
    public void onNightEvent(NightModeEvent event)
    {
        // Picks the day or night image for the loading overlay and leaves its visibility as is.
        if (event.isNight)
        {
            rl_loading.findViewById(R.id.iv_preload)
                    .setBackgroundResource(R.mipmap.iv_html_loading_night);
        }
        else
        {
            rl_loading.findViewById(R.id.iv_preload)
                    .setBackgroundResource(R.mipmap.iv_html_loading);
        }
    }

    /**
     * Reports a screen view of true when shown, and of false when hidden after a show. Example:
     * show reports true and sets isStatics; hide reports false and clears it; a second hide
     * reports nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser)
            isStatics = true;
        if (isStatics) {
            LogUtil.d("event isStatics");
            if (isVisibleToUser) {
                LogUtil.d("event isVisibleToUser");
                if (nowUrl.length() > 0) {
                    // change records whether nowlight differs from the shared isLight before
                    // isLight is overwritten just below.
                    if (ProjectApplication.isLight == nowlight) {
                        ProjectApplication.change = false;
                    } else {
                        ProjectApplication.change = true;
                    }
                    LogUtil.d("BitmapChangeEvent notlight = " + nowlight);
                    ProjectApplication.isLight = nowlight;
                    EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                }

                // channelBean is dereferenced here without a check, so it must already be set.
                SmcicUtil.appViewScreen(channelBean.getClassName(), "",
                        channelBean.getId() + "", channelBean.getClassName(), true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen(channelBean.getClassName(), "",
                        channelBean.getId() + "", channelBean.getClassName(), false);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Clears the presenter before leaving the EventBus and before the base class tears down.
        unbindPresenter();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void bindPresenter(NewsListContract.Presenter presenter)
    {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter()
    {
        mPresenter = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    private SmartRefresh getRefresh()
    {
        // Builds a new wrapper on each call; initView calls it once and keeps the result in
        // mRefresh.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }



    @Override
    public void showEmpty()
    {

    }

    @Override
    public void showListData(List list, boolean isMore)
    {
        // A load-more result is appended after the current pages. Otherwise the adapter is cleared
        // first, so a refresh replaces the whole list.
        if (isMore)
        {
            mAdapter.addItems(list);
        }
        else
        {
            // 清除数据
            mAdapter.clear();
            mAdapter.addItems(list);
        }
    }

    @Override
    public void refreshComplete()
    {
        // Ends the refresh started by a pull or by autoRefresh in onOverFlip.
        mRefresh.close();
    }
}
