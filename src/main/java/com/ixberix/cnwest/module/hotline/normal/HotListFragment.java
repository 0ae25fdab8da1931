/*
 * Shows a pageable, pull-to-refresh news list fed by a HotListContract.Presenter. Refresh,
 * load-more and sub-category taps call the presenter, which answers through showFirst,
 * showListData and showNetError. Row taps from NewsListAdapter arrive in onCustomerListener, which
 * either opens a share dialog or sends a follow request. share() then builds ShareSDK parameters
 * and reads the item that the share tap stored in nowBean. EventBus handlers are registered in
 * initView and removed in onDestroyView; they reload the list on night-mode changes and jump to
 * the top on HotBeginEvent. While isShowIssue is set, a scroll listener slides iv_go_issue out
 * during a drag and back in when scrolling stops.
 */
package com.ixberix.cnwest.module.hotline.normal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.FirstEvent;
import com.ixberix.cnwest.eventbus.HotBeginEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnHotListCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotListFragment extends BaseRefreshFragment<NewsListAdapter>
        implements HotListContract.View, OnHotListCustomClickListener {

    private ImageView iv_go_issue;
    private TextView tv_loading_tips;
    private HotListContract.Presenter mPresenter;
    private String fragmentName;
    /**
     * True while iv_go_issue rests in its shown position, so each drag or idle state starts at
     * most one slide animation.
     */
    private boolean isOpen = true;
    private boolean showFirst = true;
    /**
     * True only between a visible hint and the next hidden hint, so a hidden screen view is
     * reported only after a matching visible one.
     */
    private boolean isStatics = false;
    private boolean isShowIssue;
    /**
     * Item whose share button was tapped last. share() reads it for statistics, so a share tap
     * must set it before share() runs.
     */
    private NewsListBean nowBean;

    @Override
    public void showLoadingTips() {
        tv_loading_tips.setVisibility(View.VISIBLE);
        mRefresh.setCanRefresh(true);
    }

    @Override
    public void showFollowSuccess(int position) {
        // The toast follows the item's current attentive flag: true shows "follow succeeded" and
        // false shows "unfollow succeeded". The row is re-bound either way.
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
        // Replaces the whole list with the first page instead of appending to it, hides the
        // loading state and allows pull-to-refresh again. FirstEvent then tells other EventBus
        // subscribers that the first page is on screen.
        mAdapter.showLoading(false);
        mAdapter.clearList();
        mAdapter.addAllData(list);
        mRefresh.setCanRefresh(true);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new FirstEvent());
    }

    public HotListFragment() {
        super(R.layout.frg_news_list);
    }

    /**
     * Used as the screen name in statistics calls and handed to the adapter in generateAdapter. It
     * must be set before the adapter is created, or the adapter never receives it.
     */
    public void setFragmentName(String fragmentName){
        this.fragmentName = fragmentName;
    }

    /**
     * Turns on the slide animation of iv_go_issue in the scroll listener installed by initView.
     */
    public void setisShowIssue(boolean isShowIssue){
        this.isShowIssue = isShowIssue;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // The adapter's error view appears only when the list is empty, so rows already shown stay
        // visible after a failed refresh. Pull-to-refresh is re-enabled so the user can retry.
        if (mAdapter.getData().size()<=0){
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
        // Once the presenter is null, the refresh and load-more callbacks do nothing because they
        // check it first.
        mPresenter = null;
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()){
            // Share tap: the item is stored in nowBean and the click is recorded. A DetailDialog
            // with like, collect and mode hidden opens only when the item has a non-empty out URL;
            // without one nothing more happens.
            case R.id.ll_share:
                LogUtil.d("share");
                NewsListBean bean = (NewsListBean) mAdapter.getData().get(position);
                nowBean = bean;
                SmcicUtil.shareClick(bean.getId()+"",bean.getTitle(),"",fragmentName);
                final String shareUrl = bean.getOutUrl();
                final String postCard = bean.getmPostcard();
                final String title = bean.getTitle();
                if (!TextUtils.isEmpty(shareUrl)) {
                    final DetailDialog detailDialog = new DetailDialog(getContext(), shareUrl, false, false, postCard, false);
                    detailDialog.hideLike();
                    detailDialog.hideCollect();
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override public void onShare(String platform, int type) {
                            // The dialog closes first, then the chosen platform and type are
                            // passed on together with the title, URL and postcard captured from
                            // the tapped item.
                            detailDialog.dismiss();
                            HotListFragment.this.share(platform, title, shareUrl, type, postCard);
                        }
                    });
                    detailDialog.show();
                }
                break;
            // Follow tap: sends the item and its position to the presenter, so the answer can
            // refresh just that row through showFollowSuccess.
            case R.id.tv_right:
                LogUtil.d("111");
                NewsListBean bean1 = (NewsListBean) mAdapter.getData().get(position);
                mPresenter.follow(bean1, position);
                break;
        }
    }

    /**
     * Pull-to-refresh reloads the first page through loadFirst and is ignored while no presenter
     * is bound.
     */
    @Override protected void onRefreshData() {
        if (mPresenter != null){
            mPresenter.loadFirst();
        }
    }

    @Override protected void onLoadMore() {
        if (mPresenter != null){
            mPresenter.loadMore();
        }
    }


    /**
     * A visible hint sets isStatics and reports a visible screen view; a later hidden hint reports
     * the hidden view and clears the flag. Trace: true reports true, false reports false, and a
     * second false reports nothing because isStatics is already false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isStatics = true;
        }
        if (isStatics){
            if (isVisibleToUser){
                SmcicUtil.appViewScreen(fragmentName,"","",fragmentName,true);
            }else {
                isStatics = false;
                SmcicUtil.appViewScreen(fragmentName,"","",fragmentName,false);
            }
        }
    }

    @Override
    public void showListData(List mData, boolean more) {
        super.showListData(mData, more);
        // A null or empty result while loading more means there are no further pages, so the
        // refresh or load state is closed and a toast says the end has been reached.
        if ((mData==null||mData.size()==0)&&more){
            mRefresh.close();
            ToastUtil.showToast("已经到底了");
        }
    }



    @Override protected void initView(Bundle savedInstanceState) {
        tv_loading_tips = (TextView) rootView.findViewById(R.id.tv_loading_tips);
        iv_go_issue = (ImageView) rootView.findViewById(R.id.iv_go_issue);

        // Paired with unRegisterEventBus in onDestroyView, so the @Subscribe handlers run only
        // while this view exists.
        registerEventBus();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acts only when isShowIssue was set: the start of a drag slides the button out,
                // and the idle state slides it back.
                if (isShowIssue){
                    if(newState==RecyclerView.SCROLL_STATE_IDLE){
                        if (!isOpen){
                            isOpen = true;
                            // Moves the button from dip2px(94) pixels to the right back to its
                            // resting X while Y stays at 0. setFillAfter keeps the end position
                            // once the 200 ms animation finishes.
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    Animation.ABSOLUTE,DensityUtil.dip2px(94)
                                    ,Animation.ABSOLUTE,0
                                    ,Animation.ABSOLUTE,0
                                    ,Animation.ABSOLUTE,0);
                            //设置动画时间
                            translateAnimation.setDuration(200);
                            translateAnimation.setFillAfter(true);
                            //使用TranslateAnimation类操作提示控件
                            iv_go_issue.startAnimation(translateAnimation);
                        }
                    }else if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                        // Guarded by isOpen, so repeated drag states within one gesture start the
                        // slide-out only once.
                        if (isOpen){
                            isOpen = false;
                            // The reverse of the idle animation, moving X from 0 to dip2px(94).
                            // Fill-after leaves the button off to the right until the next idle
                            // state.
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    Animation.ABSOLUTE,0
                                    ,Animation.ABSOLUTE,DensityUtil.dip2px(94)
                                    ,Animation.ABSOLUTE,0
                                    ,Animation.ABSOLUTE,0);
                            //设置动画时间
                            translateAnimation.setDuration(200);
                            translateAnimation.setFillAfter(true);
                            //使用TranslateAnimation类操作提示控件
                            iv_go_issue.startAnimation(translateAnimation);
                        }
                    }
                }
            }
        });


        // The first load runs only if bindPresenter was called before the view was created.
        if(mPresenter !=null ){
            showLoading();
            mPresenter.loadFirst();
        }
    }

    @Subscribe
    public void onNightMode(NightModeEvent event) {
        // A theme change reloads the first page by the same path as pull-to-refresh.
        LogUtil.d("hot nightMode change");
        onRefreshData();
    }

    @Subscribe
    public void onBegin(HotBeginEvent event) {
        // Skips events that arrive before the list view exists. Otherwise it starts the refresh
        // layout's refresh and jumps to the first row.
        if (mRecyclerView!=null){
            mRefresh.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }


    @Override protected Refresh getRefresh() {
        // Wraps the layout with id sp and gives the same Refresh instance to the adapter, so
        // mAdapter must already exist when this runs.
        SmartRefresh refresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        mAdapter.setRefresh(refresh);
        return refresh;
    }

    @Override protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus();
    }

    @Override protected NewsListAdapter generateAdapter() {
        // The local adapter shadows the field. This fragment becomes its click listener, so share,
        // follow and sub-category taps arrive in onCustomerListener and onKeyCustomerListener.
        NewsListAdapter mAdapter = new NewsListAdapter(getContext(), new ArrayList<>());
        mAdapter.setListener(this);
        mAdapter.setHome(fragmentName);
        return mAdapter;
    }

    public void share(String platform, String title, String shareUrl, int type, String postCard) {
      // Statistics are recorded from nowBean before the null check. An unknown platform name, for
      // which getPlatform returns null, is still counted, but nothing is shared.
      Platform p = ShareSDK.getPlatform(platform);
        SmcicUtil.share(nowBean.getId()+"",nowBean.getTitle(),"",fragmentName,platform);
        if (p != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // Weibo is recognised by comparing with the instance returned for SinaWeibo.NAME. It
            // gets the title and link in its text plus the common share picture. Other platforms
            // get fixed attribution text, with the postcard image when type is 0 and the common
            // picture otherwise.
            if (p == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("陕西头条：" + title + " " + shareUrl);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                sp.setText("来自陕西头条客户端");
                if (type==0){
                    sp.setImageUrl(postCard);
                }else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            sp.setUrl(shareUrl);
            sp.setTitleUrl(shareUrl);
            // Type 0 selects share type 2 and any other type selects 4. Every platform gets the
            // same link as both URL and title URL.
            if (type==0){
                sp.setShareType(2);
            }else {
                sp.setShareType(4);
            }

            // A new action listener is attached for each share, and then the share starts.
            p.setPlatformActionListener(new CustomShareActionListener());
            p.share(sp);
        }
    }

    @Override
    public void onKeyCustomerListener(View view, String subCateId) {
        if (mPresenter!=null){
            mPresenter.setSubCateId(subCateId);
            mPresenter.loadFirst();
        }
    }
}
