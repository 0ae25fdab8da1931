/*
 * Shows a hot-line news detail as a RecyclerView list and routes every user action on it. initView
 * reads the NewsListBean and postcard from the arguments, builds the adapter and the list video
 * delegate, then asks the presenter for the detail. The presenter answers through showNewsDetail,
 * showEmpty or showNetError, and later through showMoreList, share, RefreshComment and the follow
 * callbacks. The first detail appends the list given to setAdapterList, records the comment switch
 * and share URL, and builds the bottom bar; reloads after a comment only rebind the adapter. Row
 * clicks arrive in onCustomerListener, and each dialog dismissal restyles the status bar for day
 * or night mode.
 */
package com.ixberix.cnwest.module.hotline.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsHotDetailAdapter;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailContentBean;
import com.ixberix.cnwest.bean.NewsHotDetailDepartmentBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.PicEvent;
import com.ixberix.cnwest.eventbus.UrlLoadEvent;
import com.ixberix.cnwest.module.comment.news.NewsCommentActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.video.CustomWebView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻详情Fragment
 */
public class HotDetailFragment extends BaseFragment implements HotDetailContract.InternalView, CustomWebView.OnEventListener, View.OnClickListener, OnCustomClickListener, DialogInterface.OnDismissListener {

    /**
     * Read from the "newsListBean" argument; its id is the key for every detail request, including
     * retries and reloads.
     */
    private NewsListBean mNewsListBean;
    /**
     * Blocks a second reply from onClickReplyComment while one is in flight; RefreshComment and
     * showSubmitFail clear it.
     */
    private boolean isSubmitting = false;
    /**
     * Set through bindPresenter and cleared in onDestroy, so the null checks below skip work after
     * destruction.
     */
    private HotDetailContract.Presenter mPresenter;
    private LottieAnimationView lottieAnimationView;
    private ImageView iv_error;
    private NewsHotDetailAdapter newsDetailAdapter;
    /**
     * Read from the "postcard" argument; it is passed to every DetailDialog and to the comment
     * screen, and stamped on the article before sharing.
     */
    private String postCard;
    private RecyclerView rv_common;
    /**
     * One listener reused for every article share made through share(String, int).
     */
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();

    /**
     * collect and like can be injected through the setters, and are repointed at a row's own
     * buttons when that row's like or collect area is clicked; tab_like and tab_collect are the
     * bottom-bar buttons that actually receive the click.
     */
    private LikeButton collect, like, tab_like;
    private LikeButton tab_collect;
    private ImageView tab_comment, tab_share;
    private TextView tv_num;
    /**
     * Latest detail bean; share, the comment-screen launches and the comment-position check all
     * read it, so those paths need the first detail to have arrived.
     */
    private NewsHotDetailBean mCache = null;
    /**
     * Passed to DetailDialog as the like and collect state shown in the dialog.
     */
    private boolean isLike = false;
    private boolean isCollect = false;
    /**
     * likeSwitch and collectSwitch decide whether the dialog offers like and collect;
     * commentSwitch is taken from the detail on first load, where 1 means comments are on.
     */
    private boolean likeSwitch = true;
    private boolean collectSwitch = true;
    private boolean commentSwitch = true;
    /**
     * True when the detail's comment start and end positions differ, as worked out at the end of
     * showNewsDetail.
     */
    private boolean hasComment = false;
    /**
     * When true, the next showNewsDetail only rebinds the new bean instead of appending rows and
     * rebuilding the bottom bar.
     */
    private boolean isCommentFlash = false;
    /**
     * Null until the first detail arrives; both share buttons do nothing while it is null.
     */
    private String shareUrl;
    private RelativeLayout rl_bottom, rl_all;
    private TextView tv_comment;
    private int webHeight = -1;
    private int sourceHeight = 0;
    private boolean hasPic = false;
    private ImageWatcher imageWatcher;
    private NewsHotDetailBean mDetail;
    /**
     * Rows supplied from outside through setAdapterList and appended to the adapter data once, on
     * the first detail.
     */
    private List adapterList;
    /**
     * Plays video inside list rows; onPause resets and detaches it.
     */
    private ListVideoDelegate mDelegate;
    private ImageView full_view, iv_bg, iv_weChat, iv_moment, iv_tool_logo, iv_back, iv_show;
    private DetailDialog detailDialog;
    private String mHome;
    private TextView tv_title;
    private FloatingEvent mFloatingEvent;

    /**
     * The value is passed to the statistics calls in showNewsDetail and RefreshComment.
     */
    public void setHome(String home) {
        mHome = home;
    }

    /**
     * Only the first call takes effect; a later row click on ll_like overwrites the field
     * directly.
     */
    public void setTvNum(TextView tvnum) {
        if (tv_num == null) {
            tv_num = tvnum;
        }
    }

    public void setCollectBtn(LikeButton btn) {
        collect = btn;
    }

    public void setLikeBtn(LikeButton btn) {
        like = btn;
    }

    /**
     * Hands the layout to BaseFragment, which inflates it into rootView before initView runs.
     */
    public HotDetailFragment() {
        super(R.layout.frg_hot_detail);
    }

    /**
     * Pages the list when scrolling reaches the bottom, but only when canLoadMore allows it.
     */
    private CustomRecyclerScrollListener mListener = new CustomRecyclerScrollListener(getActivity()) {
        @Override
        public void onBottomReach() {
            super.onBottomReach();
            if (canLoadMore()) {
                onLoadMore();
            }
        }
    };

    /**
     * The next page comes back through showMoreList; nothing happens once the presenter has been
     * unbound.
     */
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMore();
        }
    }

    /**
     * Called while a page is loading, so a footer row can show progress.
     */
    public void showLoadingFooter(boolean load) {
        newsDetailAdapter.showLoadingFooter(load);
    }

    /**
     * Returns false while a page is loading, and also while the list is empty, so no paging starts
     * before the detail rows are in place.
     */
    protected boolean canLoadMore() {
        // 如果没有正在加载数据，数据源不为空，
        return !newsDetailAdapter.isLoadingMore() && !newsDetailAdapter.getData().isEmpty();
    }
    /**
     *初始化页面
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Subscribes onLoad, onNightMode and onPic; onDestroy unregisters them.
        registerEventBus(this);
        // The arguments must hold this bean, because its id is dereferenced here and in every
        // later fetch.
        mNewsListBean = (NewsListBean) getArguments().getSerializable("newsListBean");
        LogUtil.d(mNewsListBean.getId() + "---");
        postCard = getArguments().getString("postcard");
        lottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
        iv_tool_logo = (ImageView) rootView.findViewById(R.id.iv_tool_logo);
        tv_title = (TextView) rootView.findViewById(R.id.tv_hint_title);
        rv_common = (RecyclerView) rootView.findViewById(R.id.rv_common);
        rl_bottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        full_view = (ImageView) rootView.findViewById(R.id.full_view);
        // The bottom bar stays hidden until initCommentBar runs on the first detail.
        rl_bottom.setVisibility(View.GONE);
        tab_like = (LikeButton) rootView.findViewById(R.id.tab_like);
        // The like and collect tab buttons stay GONE but remain in use: callOnClick runs a view's
        // click listener whatever its visibility, which is how the dialogs and rows drive them.
        tab_like.setVisibility(View.GONE);
        tab_collect = (LikeButton) rootView.findViewById(R.id.tab_collect);
        tab_collect.setVisibility(View.GONE);
        tab_comment = (ImageView) rootView.findViewById(R.id.tab_comment);
        iv_bg = (ImageView) rootView.findViewById(R.id.iv_bg);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        // The back arrow closes the hosting activity rather than popping the fragment.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        iv_show = (ImageView) rootView.findViewById(R.id.iv_show);
        tab_share = (ImageView) rootView.findViewById(R.id.tab_share);
        // Opens the full share dialog, mode options included, once the share URL is known.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int shareType) {
                            LogUtil.d("click share--" + platform);
                            if (platform.equals("like")) {
                                tab_like.callOnClick();
                            } else if (platform.equals("collect")) {
                                tab_collect.callOnClick();
                            } else if (platform.equals("cancelcollect")) {
                                tab_collect.callOnClick();
                            } else {
                                mPresenter.getShareContent(platform, shareType);
                                detailDialog.dismiss();
                            }
                        }
                    });
                    detailDialog.setLikeSwitch(likeSwitch);
                    if (collectSwitch) {
                        detailDialog.showCollect();
                    } else {
                        detailDialog.hideCollect();
                    }
                    detailDialog.show();
                    // After the dialog closes, the status bar is restored: black with a dark
                    // navigation icon at night, white with dark status text by day, and the
                    // navigation bar hidden in both cases.
                    detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (ProjectApplication.isInNightMode()) {
                                ImmersionBar.with(getActivity())
                                        .statusBarColor(R.color.black)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .navigationBarDarkIcon(true)
                                        .fitsSystemWindows(true).init();
                            } else {
                                ImmersionBar.with(getActivity())
                                        .statusBarDarkFont(true)
                                        .statusBarColor(R.color.white)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .fitsSystemWindows(true).init();
                            }
                        }
                    });
                }
            }
        });
        iv_error = (ImageView) rootView.findViewById(R.id.iv_error);
        // Tapping the error image is the retry: it swaps back to the loading animation and fetches
        // the detail again.
        iv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_error.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.VISIBLE);
                mPresenter.getNewsDetail(mNewsListBean.getId());
            }
        });
        tv_comment = (TextView) rootView.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        // Target of showPics for full-screen image viewing.
        imageWatcher = (ImageWatcher) findViewById(R.id.iv_watcher);
        // The adapter must exist before the video delegate is created, because the delegate is
        // given that adapter.
        initRecyclerView();
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), newsDetailAdapter, rootView);
        mDelegate.setEnableThumb(false);
        mDelegate.setFull_view(full_view);

        // The presenter has to be bound before initView, because this call is not null-checked.
        mPresenter.getNewsDetail(mNewsListBean.getId());
    }
    /**
     * Runs once, from the first-load branch of showNewsDetail, after commentSwitch and shareUrl
     * have been set.
     */
    private void initCommentBar(){
        tab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    // Same flow as the iv_show dialog, except that hideMode removes the mode
                    // options from this dialog.
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int shareType) {
                            LogUtil.d("click share--" + platform);
                            if (platform.equals("like")) {
                                tab_like.callOnClick();
                            } else if (platform.equals("collect")) {
                                tab_collect.callOnClick();
                            } else if (platform.equals("cancelcollect")) {
                                tab_collect.callOnClick();
                            } else {
                                mPresenter.getShareContent(platform, shareType);
                                detailDialog.dismiss();
                            }
                        }
                    });
                    detailDialog.setLikeSwitch(likeSwitch);
                    if (collectSwitch) {
                        detailDialog.showCollect();
                    } else {
                        detailDialog.hideCollect();
                    }
                    detailDialog.show();
                    detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (ProjectApplication.isInNightMode()) {
                                ImmersionBar.with(getActivity())
                                        .statusBarColor(R.color.black)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .navigationBarDarkIcon(true)
                                        .fitsSystemWindows(true).init();
                            } else {
                                ImmersionBar.with(getActivity())
                                        .statusBarDarkFont(true)
                                        .statusBarColor(R.color.white)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .fitsSystemWindows(true).init();
                            }
                        }
                    });
                }
            }
        });
        // With comments on, the entry field and the icon are shown, and the icon opens the comment
        // screen with request code 12; onActivityResult reloads the detail when that screen
        // returns RESULT_OK.
        if (commentSwitch){
            tv_comment.setVisibility(View.VISIBLE);
            tab_comment.setVisibility(View.VISIBLE);
            tab_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    NewsDetailBean bean = new NewsDetailBean();
                    // The comment screen is told to hide like and collect and to use show type
                    // 101, with the article's share URL and id taken from mCache.
                    bean.setLikeSwitch(0);
                    bean.setmCollectSwitch(0);
                    bean.setShareUrl(mCache.getArticle().getShareUrl());
                    bean.setShowType((byte) 101);
                    i.putExtra("newsDetailBean", bean);
                    i.putExtra("postCard", postCard);
                    i.putExtra("newsId", mCache.getArticle().getId() + "");
                    i.setClass(getContext(), NewsCommentActivity.class);
                    startActivityForResult(i, 12);
                }
            });
        }else {
            // The icon is GONE while the text is INVISIBLE, so the text still holds its place in
            // the bar layout.
            tab_comment.setVisibility(View.GONE);
            tv_comment.setVisibility(View.INVISIBLE);
        }
        rl_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView(){
        newsDetailAdapter = new NewsHotDetailAdapter(getContext(), new ArrayList<>());
        rv_common.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_common.setAdapter(newsDetailAdapter);
        newsDetailAdapter.setListener(this);
        rv_common.addOnScrollListener(mListener);
    }

    /**
     * The loading animation is hidden as soon as any UrlLoadEvent is posted, even before
     * showNewsDetail arrives.
     */
    @Subscribe
    public void onLoad(UrlLoadEvent event) {
        lottieAnimationView.setVisibility(View.GONE);
    }

    /**
     * Rebinds every row so it picks up the new theme colours.
     */
    @Subscribe
    public void onNightMode(NightModeEvent event) {
        if (newsDetailAdapter != null) {
            newsDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Landscape gets a black full-screen status bar; portrait gets a white one with dark text;
     * both keep the navigation bar hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 判断当前是否横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .fullScreen(true).init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .fitsSystemWindows(true)
                    .fullScreen(true).init();
        }
    }

    @Override
    public void bindPresenter(HotDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    /**
     * Hides the loading animation and lets the adapter draw its empty row.
     */
    @Override
    public void showEmpty() {
        lottieAnimationView.setVisibility(View.GONE);
        newsDetailAdapter.showEmptyView(true);
    }

    /**
     * Shows the tappable error image, whose click handler retries the fetch.
     */
    @Override
    public void showNetError() {
        lottieAnimationView.setVisibility(View.GONE);
        iv_error.setVisibility(View.VISIBLE);
    }

    /**
     * A null bean is treated the same as an empty result.
     */
    @Override
    public void showNewsDetail(NewsHotDetailBean bean, boolean fromCache) {
        if (bean != null) {
            lottieAnimationView.setVisibility(View.GONE);
            iv_error.setVisibility(View.GONE);
            newsDetailAdapter.setNewsDetailBean(bean);
            // Reload after a comment: only the new bean is bound, so the external rows are not
            // appended a second time, and statistics, the switch and the bottom bar are left as
            // they were.
            if (isCommentFlash) {
                newsDetailAdapter.notifyDataSetChanged();
                iv_error.setVisibility(View.GONE);
                mDetail = bean;
                mCache = bean;
            } else {
                    // First load: records the view under the fixed content label, appends the rows
                    // from setAdapterList, takes the comment switch (1 gives true, anything else
                    // false) and the share URL, then builds the bottom bar.
                    SmcicUtil.detailStatics(bean,mHome,"图文");
                    newsDetailAdapter.getData().addAll(adapterList);
                    newsDetailAdapter.notifyDataSetChanged();
                    iv_error.setVisibility(View.GONE);
                    commentSwitch = bean.getCommentSwitch() == 1 ? true : false;
                    mDetail = bean;
                    shareUrl = mDetail.getArticle().getShareUrl();
                    mCache = bean;
                    initCommentBar();
            }

            // Matching positions mean the detail has no comments: start 5 and end 5 give false,
            // while start 5 and end 8 give true.
            if (mCache.getCommentStartPosition() != mCache.getCommentEndPosition()) {
                hasComment = true;
            } else {
                hasComment = false;
            }
        } else {
            showEmpty();
        }
    }

    /**
     * Clears the submit guard, logs the comment statistic and reloads the detail; the flag is set
     * after the fetch call, so the refresh branch depends on the result arriving after this method
     * returns.
     */
    @Override
    public void RefreshComment(List list) {
        isSubmitting = false;
        SmcicUtil.detailComment(mDetail.getArticle().getId() + "", mDetail.getArticle().getTitle(),mHome);
        mPresenter.getNewsDetail(mNewsListBean.getId());
        isCommentFlash = true;
    }

    /**
     * A null or empty page is ignored, so the list is not touched.
     */
    @Override
    public void showMoreList(List data) {
        if (data != null && data.size() > 0) {
            newsDetailAdapter.addAllData(data);
        }
    }

    /**
     * Clears the guard so the user can send the reply again.
     */
    @Override
    public void showSubmitFail() {
        ToastUtil.showToast("评论提交失败!!");
        isSubmitting = false;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Called back after getShareContent; the postcard is stamped on the article before its
     * ShareParams are built, and nothing is shared for an unknown platform name or before any
     * detail has loaded.
     */
    @Override
    public void share(String platform, int shareType) {
        Platform cnPlatform = ShareSDK.getPlatform(platform);
        if (mCache != null) {
            mCache.getArticle().setPostcard(postCard);
        }
        if (cnPlatform != null && mCache != null) {
            Platform.ShareParams sp = mCache.getArticle().getShareInfo(platform, shareType);
            cnPlatform.setPlatformActionListener(mShareActionListener);
            cnPlatform.share(sp);
        }
    }

    /**
     * The row at position is a department bean whose subscribe value has already been updated; 0
     * means the follow was just cancelled, anything else means it was just made.
     */
    @Override
    public void showFollowSuccess(int position) {
        if (((NewsHotDetailDepartmentBean)newsDetailAdapter.getItem(position)).getSubscribe() == 0) {
            ToastUtil.showCenterShortToast("取消关注成功");
        } else {
            ToastUtil.showCenterShortToast("关注成功");
        }
        newsDetailAdapter.notifyItemChanged(position);
    }

    /**
     * The row at position is a NewsListBean whose feedback now reflects the new state: attentive
     * true means followed.
     */
    @Override
    public void showListFollowSuccess(int position) {

        if (newsDetailAdapter.getData().get(position) != null) {
            if (((NewsListBean)newsDetailAdapter.getData().get(position)).getFeedback().isAttentive()) {
                ToastUtil.showCenterShortToast("关注成功");
            } else {
                ToastUtil.showCenterShortToast("取消关注成功");
            }
        }
        newsDetailAdapter.notifyItemChanged(position);

    }

    /**
     * Unbinding first makes the guarded presenter calls no-ops for any callback that arrives
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        unRegisterEventBus();
    }

    /**
     * A finished web-content load triggers a fresh detail fetch when a presenter is still bound.
     */
    @Override
    public void onLoadFinishEvent() {
        if (mPresenter != null) {
            mPresenter.getNewsDetail(mNewsListBean.getId());
        }
    }

    @Override
    public void onClickLikeComment(String commentId, String likeNum, String commentImage) {
    }

    /**
     * Reply dialog, shown only while comments are on and a presenter is bound.
     */
    @Override
    public void onClickReplyComment(String commentId, String nickname, String hostId) {
        if (mPresenter != null && commentSwitch) {
            CommentDialog dialog = new CommentDialog(getContext());
            dialog.setEtText("回复：" + nickname);
            // This listener is replaced by the one registered after show, whose onDismiss applies
            // the same styling.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (ProjectApplication.isInNightMode()) {
                        ImmersionBar.with(getActivity())
                                .statusBarColor(R.color.black)
                                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                .navigationBarDarkIcon(true)
                                .fitsSystemWindows(true)
                                .init();
                    } else {
                        ImmersionBar.with(getActivity())
                                .statusBarDarkFont(true)
                                .statusBarColor(R.color.white)
                                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                .fitsSystemWindows(true)
                                .init();
                    }
                }
            });
            dialog.setListener(new CommentDialog.OnSendCommentListener() {

                @Override
                public void onSend(String comment) {
                    // Only this reply path checks the guard; the other comment dialogs submit
                    // without it.
                    if (!isSubmitting) {
                        // A user without an account goes to login, and one without a phone number
                        // goes to phone binding; both use REQUEST_LOGIN, which onActivityResult
                        // does not handle, so the typed text is not submitted after the user
                        // returns.
                        UserBean userBean = ProjectApplication.getCurrentUser();
                        if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                            mPresenter.submitComment(comment, hostId, commentId);
                            isSubmitting = true;
                        } else if (userBean == null) {
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            startActivityForResult(i, Constants.REQUEST_LOGIN);
                        } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                            Intent i = new Intent(getActivity(), BindPhoneActivity.class);
                            startActivityForResult(i, Constants.REQUEST_LOGIN);
                        }
                    }
                }
            });
            dialog.show();
            dialog.setOnDismissListener(this);
        }

    }

    /**
     * Only request 12, the comment screen, is handled; a RESULT_OK sets the refresh flag before
     * reloading, so the result only rebinds the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("result = " + requestCode);
        if (requestCode == 12) {
            // RESULT_OK is a static constant of Activity; it is read through the instance here.
            if (getActivity().RESULT_OK == resultCode) {
                if (mPresenter != null) {
                    isCommentFlash = true;
                    mPresenter.getNewsDetail(mNewsListBean.getId());
                }
            }
        }
    }

    /**
     * Opens the full comment list with only the news id and not for a result, so returning from it
     * does not reload the detail.
     */
    @Override
    public void onClickAllComment(String newsId) {
        Intent i = new Intent(getActivity(), NewsCommentActivity.class);
        i.putExtra("newsId", newsId);
        IntentUtil.startIntent(getActivity(), i);
    }

    /**
     * The presenter looks up the picture info for the clicked image index.
     */
    @Override
    public void onClickImage(int selectPos) {
        mPresenter.getNewsPicInfo(selectPos);
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for that URI.
     */
    @Override
    public void onClickUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onErrorClick() {
    }

    @Override
    public void onClickRecommend(String pid, String id, String position) {
    }

    /**
     * The presenter fetches share content and then calls share(platform, shareType).
     */
    @Override
    public void onClickShare(String platform, int shareType) {
        LogUtil.d("detail click share");
        mPresenter.getShareContent(platform, shareType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops playback and detaches the player so video does not keep running while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mDelegate != null) {
            mDelegate.reset();
            mDelegate.detach();
        }
    }

    /**
     * Only the bottom-bar comment field is handled; it posts a top-level comment, with empty host
     * and parent ids, and the hint text is a placeholder.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_comment) {
            if (mPresenter != null) {
                if (mPresenter != null && commentSwitch) {
                    CommentDialog dialog = new CommentDialog(getContext());
                    dialog.setEtText("审核通过的优质评论将优先展示");
                    dialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String str) {
                            UserBean userBean = ProjectApplication.getCurrentUser();
                            if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                                mPresenter.submitComment(str, "", "");
                            } else if (userBean == null) {
                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(i, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                                Intent i = new Intent(getActivity(), BindPhoneActivity.class);
                                startActivityForResult(i, Constants.REQUEST_LOGIN);
                            }
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(this);
                }

            }
        }
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    /**
     * Must be set before the first detail arrives, because that branch appends this list to the
     * adapter data.
     */
    public void setAdapterList(List list) {
        this.adapterList = list;
    }

    /**
     * Routes a row click by the clicked view's id; position indexes the adapter data, and each
     * case casts that row to the bean type its view belongs to.
     */
    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            // Shares a related list item on its own through share(String, String, String, int,
            // String): like, collect and mode are hidden, items without an out URL do nothing, and
            // the item's postcard is passed as the picture URL.
            case R.id.ll_share:
                LogUtil.d("share");
                NewsListBean freeBean_share = (NewsListBean) newsDetailAdapter.getData().get(position);
                String mFreeUrl = freeBean_share.getOutUrl();
                String mFreePostCard = freeBean_share.getmPostcard();
                String mFreeTitle = freeBean_share.getTitle();
                if (!TextUtils.isEmpty(mFreeUrl)) {
                    DetailDialog detailDialog = new DetailDialog(getContext(), mFreeUrl, false, false, mFreePostCard, false);
                    detailDialog.hideLike();
                    detailDialog.hideCollect();
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int shareType) {
                            detailDialog.dismiss();
                            share(platform, mFreeTitle, mFreeUrl, shareType, mFreePostCard);
                        }
                    });
                    detailDialog.show();
                }
                break;
            // Same launch as the tab comment icon, but it also passes comment switch 1 to the
            // comment screen.
            case R.id.ll_bottom_more:
                //更多评论
                Intent i = new Intent();
                NewsDetailBean bean = new NewsDetailBean();
                bean.setLikeSwitch(0);
                bean.setmCollectSwitch(0);
                bean.setmCommentSwitch(1);
                bean.setShowType((byte) 101);
                bean.setShareUrl(mCache.getArticle().getShareUrl());
                i.putExtra("newsDetailBean", bean);
                i.putExtra("postCard", postCard);
                i.putExtra("newsId", mCache.getArticle().getId() + "");
                i.setClass(getContext(), NewsCommentActivity.class);
                startActivityForResult(i, 12);
                break;
            case R.id.ll_like:
                // Points like and tv_num at this row's views, then fires the bottom-bar like
                // button's listener.
                like = (LikeButton) view.findViewById(R.id.like);
                tv_num = (TextView) view.findViewById(R.id.tv_num);
                tab_like.callOnClick();
                break;
            case R.id.tv_right://关注
                LogUtil.d("111");
                // The presenter changes the follow state for this list row; the outcome comes back
                // through showListFollowSuccess.
                NewsListBean listBean = (NewsListBean) newsDetailAdapter.getData().get(position);
                mPresenter.listFollow(listBean, position);
                break;
            case R.id.ll_collect:
                //收藏
                collect = (LikeButton) view.findViewById(R.id.collect);
                tab_collect.callOnClick();
                break;
            case R.id.tv_comment:
                CommentBean commentBean = (CommentBean) newsDetailAdapter.getData().get(position);
                // No reply dialog opens when comments are off or the comment's comState is 1; a
                // reply carries the row's host comment id and its own id.
                if (mPresenter != null && commentSwitch && commentBean.getComState() != 1) {
                    CommentDialog dialog = new CommentDialog(getContext());
                    dialog.setEtText("回复：" + commentBean.getNickname());
                    dialog.setListener(new CommentDialog.OnSendCommentListener() {

                        @Override
                        public void onSend(String comment) {
                            LogUtil.d("send =" + comment);
                            UserBean userBean = ProjectApplication.getCurrentUser();
                            if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                                mPresenter.submitComment(comment, commentBean.getHostCommentId(), commentBean.getId());
                            } else if (userBean == null) {
                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(i, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                                Intent i = new Intent(getActivity(), BindPhoneActivity.class);
                                startActivityForResult(i, Constants.REQUEST_LOGIN);
                            }
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(this);
                }
                break;
            case R.id.tv_subscribe:
                // Following a department needs a logged-in user; otherwise only a hint is shown,
                // and success is reported through showFollowSuccess.
                if (ProjectApplication.getCurrentUser() != null) {
                    NewsHotDetailDepartmentBean departmentBean = (NewsHotDetailDepartmentBean) newsDetailAdapter.getItem(position);
                    mPresenter.follow(departmentBean, position);
                } else {
                    ToastUtil.showToast("登录账号,体验更多功能");
                }
                break;
            case R.id.ll_qq:
                // These fixed share buttons always use shareType 1 and show a loading toast while
                // the presenter fetches the content.
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(QQ.NAME, 1);
                break;
            case R.id.ll_weibo:
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(SinaWeibo.NAME, 1);
                break;
            case R.id.ll_weichat:
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(Wechat.NAME, 1);
                break;
            case R.id.ll_moment:
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(WechatMoments.NAME, 1);
                break;
            case R.id.iv_pic://图片点击
                // The row is a content bean, and its value's URL is the image offered in the
                // bottom-sheet menu.
                showImageMenu(0, ((NewsHotDetailContentBean)newsDetailAdapter.getItem(position)).getValue().getUrl());
                break;
            case R.id.iv_play:
                if (mDelegate != null) {
                        // The row's video URL is played in place at this position through the
                        // delegate.
                        String url = ((NewsHotDetailContentBean)newsDetailAdapter.getItem(position)).getValue().getUrl();

                    mDelegate.onItemClick(position, url);
                }
                break;
            default:
        }
    }


    /**
     * Two thirds of the screen height, computed with integer division: 1920 gives 1920 - 640 =
     * 1280, and 1000 gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //设置弹窗高度为屏幕的三分之二
        return peekHeight - (peekHeight / 3);
    }

    /**
     * Bottom sheet offering view, save and close for one image URL.
     */
    public void showImageMenu(int type, final String url) {
        View view = View.inflate(getContext(), R.layout.dia_sheet_image, null);
        TextView tvLook = (TextView) view.findViewById(R.id.tv_look);
        View tvSave = view.findViewById(R.id.tv_save);
        View tvClose = view.findViewById(R.id.tv_close);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        bottomSheetDialog.setContentView(view);

        // The content view only has a parent after setContentView has run, so the behaviour lookup
        // must come after it.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mDialogBehavior.setPeekHeight(getPeekHeight());

        bottomSheetDialog.show();
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
                LogUtil.d("download url = " + url);
                // Glide downloads the full bitmap and PictureFileUtils writes it to the gallery;
                // the success toast is shown just before the save call.
                Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ToastUtil.showToast("下载成功，图片已保存到相册");
                        PictureFileUtils.saveImageToGallery(getContext(), resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ToastUtil.showToast("下载失败，请检查网络重试");
                        super.onLoadFailed(errorDrawable);
                    }
                });

            }
        });
        // Opens the image watcher with a one-item list that starts on this URL.
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.cancel();
                List<String> list = new ArrayList<>();
                list.add(url);

                showPics(url, list);
            }

        });
}

  //分享
    public void share(String platformName, String title, String url, int shareType, String picUrl) {
        // Weibo is detected by comparing with the platform instance returned for SinaWeibo.NAME;
        // it gets the title and URL in its text plus the common share picture.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setTitle(title);
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                shareParams.setText("陕西头条：" + title + " " + url);
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);


            } else {
                // Other platforms get fixed text; shareType 0 uses picUrl as the image, and any
                // other value uses the common share picture.
                shareParams.setText("来自陕西头条客户端");
                if (shareType == 0) {
                    shareParams.setImageUrl(picUrl);
                } else {
                    shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }

            }
            shareParams.setUrl(url);
            shareParams.setTitleUrl(url);
            // shareType 0 sends an image share and any other value sends a web-page share; URL and
            // title URL are always the given link.
            if (shareType == 0) {
                //图片分享
                shareParams.setShareType(Platform.SHARE_IMAGE);
            } else {
                shareParams.setShareType(Platform.SHARE_WEBPAGE);

            }
            // Each call here gets a new listener instead of the shared field.
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(shareParams);
        }
    }



    /**
     * The watcher is brought to the front so it draws above the list; index is the URL of the
     * image to open first.
     */
    public void showPics(String index, List<String> mUrls) {
        imageWatcher.bringToFront();
        imageWatcher.show(index, mUrls);
    }

    /**
     * Shows event.urls starting at event.pic, only once the watcher view has been found.
     */
    @Subscribe
    public void onPic(PicEvent event) {
        if (imageWatcher != null) {
            LogUtil.d("show Pic  =" + event.pic);
            List list = new ArrayList();
            list.add(event.pic);
            showPics(event.pic, event.urls);

        }
    }

    /**
     * Dismiss listener for the comment dialogs; the same day and night status-bar styling as the
     * dialog listeners, bound to this fragment.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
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
    protected void initCommonView(Bundle savedInstanceState) {
    }
}
