/*
 * Shows the recommended news list with inline video playback, and forwards refresh and load-more
 * gestures to a bound presenter. Presenter results come back through showListData from the base
 * fragment. Tapping a picture stops the player held by MainActivity and starts this list's own
 * ListVideoDelegate on the tapped item. Playback is reset and detached on refresh and on pause,
 * and paused whenever visibility changes. Event bus registration follows the fragment's
 * visibility.
 */
package com.ixberix.cnwest.module.subscription.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.ThemeChangeEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.widget.DetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendFragment extends BaseRefreshFragment<NewsListAdapter> implements RecommendContract.View, OnCustomClickListener {

    /**
     * 推荐频道
     */
    public static final String TAG = "recommend";
    /**
     * Set only by bindPresenter and cleared in onDestroyView, so each use checks for null.
     */
    private RecommendContract.Presenter mPresenter;
    /**
     * Built in initView because it needs mAdapter and rootView; it stays null before that, so
     * later callbacks check it.
     */
    private ListVideoDelegate mDelegate;
    private DetailDialog detailDialog;

    public RecommendFragment() {
        super(R.layout.frg_recommend_video);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), mAdapter, rootView);
        mDelegate.setOnThumbVideoClickListener(new ListVideoDelegate.OnThumbVideoClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping a video thumbnail scrolls the list to that item.
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        mDelegate.setEnableThumb(false);
        // The first page loads here only if a presenter was bound before the view was built; false
        // asks for a fresh load that resets the page index.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getVideos(false);
        }
    }

    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
            // 在刷新时，先停止播放。
            if (mDelegate != null) {
                // Reset comes before detach, so the player is stopped before it leaves the list
                // item.
                mDelegate.reset();
                mDelegate.detach();
            }
        }
    }

    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    @Override
    protected Refresh getRefresh() {
        // Wraps the layout's SmartRefreshLayout (id sp) as the refresh control the base fragment
        // drives.
        return new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses on every visibility change, whether the page is being shown or hidden.
        if (mDelegate != null) {
            mDelegate.onPause();
        }
        if (isVisibleToUser) {
            registerEventBus();
        } else {
            unRegisterEventBus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may already have been unregistered when it was hidden, so it unregisters
        // only if it is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the presenter so that presenter callbacks arriving after the view is gone are not
        // used here.
        unbindPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        // Starts empty and sends item clicks back to this fragment through onCustomerListener.
        NewsListAdapter adapter = new NewsListAdapter(getActivity(), new ArrayList<NewsListBean>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void bindPresenter(RecommendContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showListData(List list, boolean isLoadMore) {
        super.showListData(list, isLoadMore);
    }

    @Override
    public void onCustomerListener(View view, int position) {

        // Only taps on the picture view start playback; other clicks are ignored.
        if (view.getId() == R.id.iv_pic) {

            // Stops the player held in MainActivity's static field first, so that only one video
            // plays at a time.
            if (MainActivity.mPlusDelegate != null) {
                MainActivity.mPlusDelegate.reset();
                MainActivity.mPlusDelegate.detach();
            }

            // Non-NewsListBean items are skipped; for news items, getVideoUrl() must be non-null
            // or this throws.
            if ((mDelegate != null && mAdapter.getItem(position) instanceof NewsListBean)) {
                String url = ((NewsListBean) mAdapter.getItem(position)).getVideoUrl().getUrl();
                mDelegate.onItemClick(position, url);
            }

        }
    }

    /**
     * Builds share parameters and sends them through ShareSDK. Sina Weibo gets the title and url
     * in the text plus the common picture. Other platforms get fixed text, plus picMin when
     * acctText is 0 and the common picture otherwise. Share type is 2 when acctText is 0 and 4
     * otherwise. For example, acctText 0 on a non-Weibo platform shares picMin with type 2.
     */
    public void share(String shareTYpe, String title, String url, int acctText, String picMin) {
        Platform platform = ShareSDK.getPlatform(shareTYpe);
        // When getPlatform yields null for the given name, nothing is shared.
        if (platform != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setTitle(title);
            // Identifies Weibo by comparing the platform instance with the one ShareSDK returns
            // for SinaWeibo.NAME.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                shareParams.setText("陕西头条：" + title + " " + url);
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                shareParams.setText("来自陕西头条客户端");
                if (acctText == 0) {
                    shareParams.setImageUrl(picMin);
                } else {
                    shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            shareParams.setUrl(url);
            shareParams.setTitleUrl(url);
            if (acctText == 0) {
                shareParams.setShareType(2);
            } else {
                shareParams.setShareType(4);
            }
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(shareParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground stops and detaches playback, the same as a refresh does.
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    @Subscribe
    public void onThemeEvent(ThemeChangeEvent event) {

    }

}
