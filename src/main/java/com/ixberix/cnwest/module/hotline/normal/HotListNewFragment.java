/*
 * Shows the same share-and-follow news list as HotListFragment, driven by the same
 * HotListContract.Presenter. Here refresh, initial load and sub-category changes call
 * refreshNewData(true), and paging calls loadNewMore. Results come back through showFirst,
 * showListData and showNetError. Share taps store the item in nowBean before share() builds the
 * ShareSDK parameters from it. EventBus handlers are registered in initView and removed in
 * onDestroyView; they reload the list on night mode and return to the top on HotBeginEvent.
 */
package com.ixberix.cnwest.module.hotline.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.FirstEvent;
import com.ixberix.cnwest.eventbus.HotBeginEvent;
import com.ixberix.cnwest.eventbus.HotRecommendInitEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obvitra.common.adapter.OnHotListCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotListNewFragment extends BaseRefreshFragment<NewsListAdapter>
        implements HotListContract.View, OnHotListCustomClickListener {

    private TextView tv_loading_tips;
    private ImageView iv_go_issue;
    private HotListContract.Presenter mPresenter;
    private ViewPager viewPager;
    private String fragmentName;
    private boolean isOpen = true;
    /**
     * Set by a visible hint and cleared by the next hidden one, so hidden screen views are
     * reported only after a visible one.
     */
    private boolean isStatics = false;
    private boolean isShowIssue;
    /**
     * Last item whose share button was tapped. share() reads its id and title for statistics, so
     * the share tap must run first.
     */
    private NewsListBean nowBean;
    private int pagerPosition = -1;
    private int nowId = -1;

    private int totalDy = 0;
    private HashMap<Integer, ViewPager> viewPagers = new HashMap<>();

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void showFollowSuccess(int position) {
        // The toast reflects the item's attentive flag as it stands now, showing "follow
        // succeeded" or "unfollow succeeded". The row is then re-bound.
        if (mAdapter.getData().get(position) != null) {
            if (((NewsListBean) mAdapter.getData().get(position)).getFeedback().isAttentive()) {
                ToastUtil.showCenterShortToast("关注成功");
            } else {
                ToastUtil.showCenterShortToast("取消关注成功");
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void showFirst(List list) {
        // Clears the adapter and fills it with the first page rather than appending, then
        // re-enables pull-to-refresh and posts FirstEvent to other subscribers.
        mAdapter.showLoading(false);
        mAdapter.clearList();
        mAdapter.addAllData(list);
        mRefresh.setCanRefresh(true);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new FirstEvent());
    }

    public HotListNewFragment() {
        super(R.layout.frg_news_list);
    }

    /**
     * Read in generateAdapter and by every statistics call, so it should be set before the adapter
     * is generated.
     */
    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setisShowIssue(boolean isShowIssue) {
        this.isShowIssue = isShowIssue;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The error view replaces the list only when no rows exist, so content already loaded
        // survives a failed refresh.
        if (mAdapter.getData().size() <= 0) {
            mAdapter.showNetError(true);
        }
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void bindPresenter(HotListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            // Share tap: the item is recorded in nowBean and in statistics. A share dialog opens
            // only when its out URL is non-empty.
            case R.id.ll_share:
                LogUtil.d("share");
                NewsListBean bean = (NewsListBean) mAdapter.getData().get(position);
                nowBean = bean;
                SmcicUtil.shareClick(bean.getId() + "", bean.getTitle(), "", fragmentName);
                final String shareUrl = bean.getOutUrl();
                final String postCard = bean.getmPostcard();
                final String title = bean.getTitle();
                if (!TextUtils.isEmpty(shareUrl)) {
                    final DetailDialog detailDialog = new DetailDialog(getContext(), shareUrl, false, false, postCard, false);
                    detailDialog.hideLike();
                    detailDialog.hideCollect();
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int type) {
                            // Closes the dialog, then shares with the title, URL and postcard
                            // captured from the tapped row.
                            detailDialog.dismiss();
                            HotListNewFragment.this.share(platform, title, shareUrl, type, postCard);
                        }
                    });
                    detailDialog.show();
                }
                break;
            // Sends the row's item and position to the presenter, so showFollowSuccess can later
            // update that row alone.
            case R.id.tv_right:
                LogUtil.d("111");
                NewsListBean bean1 = (NewsListBean) mAdapter.getData().get(position);
                mPresenter.follow(bean1, position);
                break;
        }
    }

    /**
     * Trace: a visible hint reports visible and sets isStatics; the next hidden hint reports
     * hidden and clears it; a further hidden hint reports nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isStatics = true;
        }
        if (isStatics) {
            if (isVisibleToUser) {
                SmcicUtil.appViewScreen(fragmentName, "", "", fragmentName, true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen(fragmentName, "", "", fragmentName, false);
            }
        }
    }

    @Override
    public void showListData(List mData, boolean more) {
        super.showListData(mData, more);
        // An empty or null page during load-more means the end of the list, so the load state is
        // closed and a toast says the bottom has been reached.
        if ((mData == null || mData.size() == 0) && more) {
            mRefresh.close();
            ToastUtil.showToast("已经到底了");
        }
    }

    /**
     * Refresh calls refreshNewData with needCancel true instead of loadFirst, and does nothing
     * while no presenter is bound.
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshNewData(true);
        }
    }

    @Override protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadNewMore();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        iv_go_issue = (ImageView) rootView.findViewById(R.id.iv_go_issue);
        // Paired with unRegisterEventBus in onDestroyView, which limits event handling to the
        // view's lifetime.
        registerEventBus();

        // The first load starts only if a presenter was bound before the view was built.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshNewData(true);
        }
    }

    @Subscribe
    public void onNightMode(NightModeEvent event) {
        LogUtil.d("hot nightMode change");
        // A night-mode change reuses the refresh path, so it also calls refreshNewData(true).
        onRefreshData();
    }

    @Subscribe
    public void onBegin(HotBeginEvent event) {
        LogUtil.d("HotBeginEvent on begin");
        // Ignored until the list view exists. Otherwise it triggers the refresh layout and scrolls
        // to the first row.
        if (mRecyclerView != null) {
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onRecommentInit(HotRecommendInitEvent event) {
    }

    @Override
    protected Refresh getRefresh() {
        // The adapter and the base class share one SmartRefresh around the layout with id sp, so
        // mAdapter must be created before this call.
        SmartRefresh refresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        mAdapter.setRefresh(refresh);
        return refresh;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
    }

    @Override
    protected NewsListAdapter generateAdapter() {
        // Registers this fragment as the adapter's click listener, so row and sub-category taps
        // reach onCustomerListener and onKeyCustomerListener.
        NewsListAdapter mAdapter = new NewsListAdapter(getContext(), new ArrayList<>());
        mAdapter.setListener(this);
        mAdapter.setHome(fragmentName);
        return mAdapter;
    }

    public void share(String platform, String title, String shareUrl, int type, String postCard) {
        // The share is counted before the platform is checked, so a name for which getPlatform
        // returns null is recorded but not shared.
        Platform p = ShareSDK.getPlatform(platform);
        SmcicUtil.share(nowBean.getId() + "", nowBean.getTitle(), "", fragmentName, platform);
        if (p != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // Weibo text carries the title and link with the common picture. Other platforms use
            // fixed attribution text, with the postcard image only when type is 0.
            if (p == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("陕西头条：" + title + " " + shareUrl);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                sp.setText("来自陕西头条客户端");
                if (type == 0) {
                    sp.setImageUrl(postCard);
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            sp.setUrl(shareUrl);
            sp.setTitleUrl(shareUrl);
            // Type 0 maps to share type 2 and anything else to 4, with the same link used as both
            // URL and title URL.
            if (type == 0) {
                sp.setShareType(2);
            } else {
                sp.setShareType(4);
            }

            p.setPlatformActionListener(new CustomShareActionListener());
            p.share(sp);
        }
    }

    @Override
    public void onKeyCustomerListener(View view, String subCateId) {
        // Sub-category tap: stores the new sub-category, then refreshes through
        // refreshNewData(true) so the list shows that sub-category from the top.
        if (mPresenter != null) {
            mPresenter.setSubCateId(subCateId);
            mPresenter.refreshNewData(true);
        }
    }
}
