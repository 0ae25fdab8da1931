/*
 * Shows a paged list of comments on one news item, with a bottom bar for liking, collecting,
 * sharing and commenting on that item. initView reads the news detail, a postcard string and a
 * home tag from the fragment arguments and wires the bar. It then asks the bound presenter for the
 * first page and for the user's state on the news, and the presenter answers through the View
 * callbacks. Pull-to-refresh and load-more arrive through the base refresh fragment hooks and go
 * to the presenter. isLike and isCollect mirror the news state and are fed into each share dialog
 * when it is built. isSubmitting and isReply carry state from a comment send until the presenter
 * reports the result.
 */
package com.ixberix.cnwest.module.comment.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsCommentAdapter;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseRefreshFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

/**
 * Acts as the View of NewsCommentContract, as the click listener of the comment text in the bar,
 * and as the adapter's listener for taps inside a comment row.
 */
public class NewsCommentFragment extends BaseRefreshFragment<NewsCommentAdapter>
        implements NewsCommentContract.View,View.OnClickListener, OnCustomClickListener {
    private ImageView iv_back;
    private ImageView iv_show;
    private ImageView tab_share;
    private LikeButton tab_like;
    private LikeButton tab_collect;
    private ImageView tab_comment;
    private RelativeLayout rl_bottom;
    /**
     * Set by bindPresenter and cleared by unbindPresenter. The bar buttons, dialogs and
     * onActivityResult call it without a null check, so it must stay bound while they can fire.
     */
    private NewsCommentContract.Presenter mPresenter;
    /**
     * Rebuilt on every tap of iv_show or tab_share, and holds the latest dialog so its share
     * listener can dismiss it.
     */
    private DetailDialog detailDialog;
    /**
     * Comes from the "newsDetailBean" argument. It supplies the switches, the initial like and
     * collect state, the share URL, and the id and title for statistics. setLikeState and
     * setCollectState write back into it.
     */
    private NewsDetailBean detail;
    /**
     * Passed to each DetailDialog and written into detail just before sharing.
     */
    private String postCard;
    private TextView tv_comment;
    /**
     * When null, both the more button and the share button do nothing on tap.
     */
    private String shareUrl;
    /**
     * Blocks a second top-level comment send until showSubmitFail or showLatestComment clears it.
     */
    private boolean isSubmitting = false;
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    private TextView tv_tips;
    /**
     * Overwritten in initView by Bundle.getString, which gives null if the "mHome" key is absent.
     * It is used only in statistics calls.
     */
    private String mHome = "";

    /**
     * Local copies of the like and collect state, passed to DetailDialog when it is built so the
     * dialog opens with the current state.
     */
    private boolean isLike = false;
    private boolean isCollect = false;
    private boolean likeSwitch = true;   //点赞开关,true表示可以点赞，false表示不能点赞
    private boolean collectSwitch = true;   //收藏开关,true表示可以收藏，false表示不能收藏
    private boolean commentSwitch = true;   //评论开关,true表示可以评论，false表示不能评论
    /**
     * False after a top-level comment and true after a reply. showLatestComment uses it to choose
     * between reloading from the server and only redrawing the locally extended list.
     */
    private boolean isReply = false;

    /**
     * The base fragment inflates frg_comment into rootView, which every findViewById below reads
     * from.
     */
    public NewsCommentFragment(){
        super(R.layout.frg_comment);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must exist and hold the detail, or detail.getShareUrl throws a
        // NullPointerException.
        detail = (NewsDetailBean) getArguments().getSerializable("newsDetailBean");
        postCard = getArguments().getString("postCard");
        mHome = getArguments().getString("mHome");
        shareUrl = detail.getShareUrl();
        iv_back =  (ImageView)rootView.findViewById(R.id.iv_back);
        iv_show =  (ImageView)rootView.findViewById(R.id.iv_show);
        tab_share = (ImageView) rootView.findViewById(R.id.tab_share);
        tab_like = (LikeButton) rootView.findViewById(R.id.tab_like);
        tab_collect = (LikeButton) rootView.findViewById(R.id.tab_collect);
        tab_comment = (ImageView) rootView.findViewById(R.id.tab_comment);
        rl_bottom = (RelativeLayout)rootView.findViewById(R.id.rl_bottom);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_comment = (TextView)rootView.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        // Needs detail and every bar view found above.
        initCommentBar();
        // The first page and the user state are requested only if a presenter is already bound.
        // Otherwise the list stays empty until a refresh.
        if (mPresenter != null) {
            showLoading();
            mPresenter.refreshData();
            mPresenter.getNewsStateForUser();
        }
    }

    @Override
    public void showListData(List data, boolean hasMore) {
        // The base class applies the page first, then the refresh or load indicator is stopped.
        super.showListData(data, hasMore);
        refreshComplete();
    }

    @Override
    public void showNetError() {
        super.showNetError();
        refreshComplete();
    }

    /**
     * Hides the loading footer. The "already at the bottom" toast appears only when rows exist, so
     * an empty comment list stays silent.
     */
    @Override
    public void showNoMore() {
        super.showNoMore();
        if (mAdapter != null) {
            mAdapter.showLoadingFooter(false);
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                ToastUtil.showToast("已经到底了");
            }
        }
        refreshComplete();
    }

    /**
     * Takes the switches and initial state from detail. commentSwitch is forced to true, so the
     * comment icon is always wired and the bar is always set VISIBLE at the end, whatever the like
     * and collect switches say.
     */
    private void initCommentBar() {
        likeSwitch = detail.LikeSwitch();
        // Collecting is enabled only when the flag equals exactly 1. Any other value, such as 0 or
        // 2, hides the collect button and the dialog's collect option.
        collectSwitch = detail.getmCollectSwitch() == 1;
        commentSwitch = true;
        isLike = detail.isLike();
        isCollect = detail.isCollect();
        //更多操作
        iv_show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In this dialog, like, collect and cancelcollect are forwarded to the bar buttons
                // with callOnClick rather than to the presenter. Collect and cancelcollect trigger
                // the same click on tab_collect. Any other platform string is treated as a share
                // target, and the dialog closes after sharing.
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect,isLike);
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
                                share(platform, detail, shareType);
                                detailDialog.dismiss();
                            }
                        }
                    });
                    // On dismiss, the immersion bar is set up again for night or day mode. The
                    // same setup runs after each comment dialog closes.
                    detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (ProjectApplication.isInNightMode()) {
                                ImmersionBar.with(getActivity())
                                        .statusBarColor(R.color.black)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .navigationBarDarkIcon(true)
                                        .fitsSystemWindows(true)
                                        .fullScreen(true)
                                        .init();
                            } else {
                                ImmersionBar.with(getActivity())
                                        .statusBarDarkFont(true)
                                        .statusBarColor(R.color.white)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .fitsSystemWindows(true)
                                        .fullScreen(true)
                                        .init();
                            }
                        }
                    });
                    // The dialog offers like and collect only as far as the switches allow.
                    detailDialog.setLikeSwitch(likeSwitch);
                    if(collectSwitch){
                        detailDialog.showCollect();
                    }else{
                        detailDialog.hideCollect();
                    }
                    detailDialog.show();
                }
            }
        });
        tab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideMode is called on this dialog. Here like and collect go straight to the
                // presenter, and collect actions also record statistics. isLike, isCollect and the
                // bar buttons are left unchanged. This dialog has no dismiss listener, so the
                // status bar setup is not reapplied when it closes.
                if(shareUrl != null){
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect,isLike);
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int shareType) {
                            LogUtil.d("click share--" + platform);
                            if (platform.equals("like")) {
                                mPresenter.likeNews();
                            } else if (platform.equals("collect")) {
                                mPresenter.addNewsCollection();
                                SmcicUtil.detailCollect(detail.getId(),detail.getTitle(),mHome,true);
                            } else if (platform.equals("cancelcollect")) {
                                mPresenter.deleteNewsCollection();
                                SmcicUtil.detailCollect(detail.getId(),detail.getTitle(),mHome,false);
                            } else {
                                share(platform, detail, shareType);
                                detailDialog.dismiss();
                            }
                        }
                    });
                    detailDialog.setLikeSwitch(likeSwitch);
                    if(collectSwitch){
                        detailDialog.showCollect();
                    }else{
                        detailDialog.hideCollect();
                    }
                    detailDialog.show();
                }
            }
        });
        // The like button starts from the news's like state. Toggling it sets isLike first, so a
        // dialog built later shows the new state, and then asks the presenter to like or remove.
        // With liking switched off, the button is hidden.
        if (likeSwitch) {
            tab_like.setLikeDrawableRes(R.mipmap.iv_like_tab_press);
            tab_like.setUnlikeDrawableRes(R.mipmap.iv_like_tab);
            tab_like.setLiked(detail.isLike());
            tab_like.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    isLike = true;
                    mPresenter.likeNews();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    isLike = false;
                    mPresenter.removeNews();
                }
            });
        } else {
            tab_like.setVisibility(View.GONE);
        }
        // Works like the like button, but each toggle also records a collect statistic, true on
        // collect and false on uncollect.
        if (collectSwitch) {
            tab_collect.setLikeDrawableRes(R.mipmap.iv_me_favor_press);
            tab_collect.setUnlikeDrawableRes(R.mipmap.iv_me_favor);
            tab_collect.setLiked(detail.isCollect());
            tab_collect.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    isCollect = true;
                    mPresenter.addNewsCollection();
                    SmcicUtil.detailCollect(detail.getId(),detail.getTitle(),mHome,true);
                }
                @Override
                public void unLiked(LikeButton likeButton) {
                    isCollect = false;
                    mPresenter.deleteNewsCollection();
                    SmcicUtil.detailCollect(detail.getId(),detail.getTitle(),mHome,false);
                }
            });
        } else {
            tab_collect.setVisibility(View.GONE);
        }
        if (commentSwitch) {
            tab_comment.setBackgroundResource(R.mipmap.iv_comment_show);
            // Tapping the comment icon finishes the host activity; it does not open a comment
            // dialog.
            tab_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        if(!commentSwitch && !likeSwitch && !collectSwitch){
            rl_bottom.setVisibility(View.GONE);
        }else{
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void initBottomBar(){

    }

    /**
     * Looks up the ShareSDK platform by its name and writes postCard into the shared detail before
     * building the parameters. Nothing is shared when the lookup gives null or the info is null.
     * shareType goes unchanged to getShareInfo, and one action listener serves every share.
     */
    public void share(String platform, NewsDetailBean mShareInfo, int shareType){
        Platform mPlatform = ShareSDK.getPlatform(platform);
        if (mShareInfo != null) {
            mShareInfo.setPostcard(postCard);
        }
        if(mPlatform != null && mShareInfo != null){
            Platform.ShareParams shareParams = mShareInfo.getShareInfo(platform, shareType);
            mPlatform.setPlatformActionListener(mShareActionListener);
            mPlatform.share(shareParams);
        }
    }

    /**
     * Base-class hook for pull-to-refresh. It does nothing while no presenter is bound.
     */
    @Override
    protected void onRefreshData() {
        if (mPresenter != null) {
            mPresenter.refreshData();
        }
    }

    /**
     * Base-class hook for paging. It does nothing while no presenter is bound.
     */
    @Override
    protected void onLoadMore() {
        if (mPresenter != null) {
            mPresenter.loadMoreData();
        }
    }

    /**
     * Wraps the SmartRefreshLayout with id sp and hands the wrapper to the adapter too. mAdapter
     * must already exist when this is called.
     */
    @Override
    protected Refresh getRefresh() {
        SmartRefresh refresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.sp));
        mAdapter.setRefresh(refresh);
        return refresh;
    }

    @Override
    protected NewsCommentAdapter generateAdapter() {
        // The adapter starts with an empty list. Making this fragment its listener routes comment
        // like and reply taps to onCustomerListener.
        NewsCommentAdapter adapter = new NewsCommentAdapter(getContext(), new ArrayList<>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void bindPresenter(NewsCommentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }
    @Override
    public void onClick(View view) {
        UserBean user = ProjectApplication.getCurrentUser();
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_comment:
                if(commentSwitch) {
                    // The hint tells the user that approved, good comments are shown first.
                    final CommentDialog commentDialog = new CommentDialog(getContext());
                    commentDialog.setEtText("审核通过的优质评论将优先展示");
                    commentDialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String value) {
                            // Sends are ignored while a submission is pending. With a user who has
                            // a phone number, the comment is marked top-level, the host activity's
                            // result is set to RESULT_OK, and the comment is submitted with empty
                            // parent and user ids. Without a user, login opens; with a user but no
                            // phone, phone binding opens. Both use REQUEST_LOGIN, and the typed
                            // text is not sent afterwards.
                            if(!isSubmitting) {
                                UserBean user = ProjectApplication.getCurrentUser();
                                if (user != null  && !TextUtils.isEmpty(user.getPhoneNum())){
                                    isReply = false;
                                    getActivity().setResult(Activity.RESULT_OK);
                                    mPresenter.submitComment("", "", value);
                                    SmcicUtil.detailComment(detail.getId(),detail.getTitle(),mHome);
                                    isSubmitting = true;
                                } else if (user == null){
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivityForResult(intent, Constants.REQUEST_LOGIN);
                                } else if (TextUtils.isEmpty(user.getPhoneNum())){
                                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                    startActivityForResult(intent, Constants.REQUEST_LOGIN);
                                }
                            }
                        }
                    });
                    // The dismiss listener is set after show, but it still fires when the dialog
                    // later closes.
                    commentDialog.show();
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if(ProjectApplication.isInNightMode()){
                                ImmersionBar.with(getActivity())
                                        .statusBarColor(R.color.black)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .navigationBarDarkIcon(true)
                                        .fitsSystemWindows(true)
                                        .fullScreen(true)
                                        .init();
                            }else{
                                ImmersionBar.with(getActivity())
                                        .statusBarDarkFont(true)
                                        .statusBarColor(R.color.white)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .fitsSystemWindows(true)
                                        .fullScreen(true)
                                        .init();
                            }
                        }
                    });
                }else{
                    // The toast says the article does not allow comments.
                    ToastUtil.showToast("该文章不允许评论！！！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showSubmitFail() {
        // Clears the pending flag so the user can send again.
        isSubmitting = false;
        ToastUtil.showToast("评论失败");
    }

    @Override
    public void showLatestComment() {
        isSubmitting = false;
        // After a top-level comment with a presenter bound, an automatic refresh reloads the list
        // so the new comment comes from the server. After a reply, the reply row is already in the
        // data, so only a redraw is needed.
        if (mPresenter != null && !isReply) {
            mRefresh.autoRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showCommentChanged() {
        // Redraws every row in place; the data itself is not reloaded here.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCollectState(boolean collectState) {
        // Stores the state in isCollect and in detail. The look of tab_collect is not changed.
        isCollect = collectState;
        if (detail != null) {
            detail.setCollect(collectState);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public void setLikeState(boolean isPraise, int like) {
        // Stores only the praise flag, in isLike and in detail. The look of tab_like is not
        // changed.
        isLike = isPraise;
        if (detail != null) {
            detail.setLike(isPraise);
        }
    }
    @Override
    public void onCustomerListener(View view, final int position) {
        UserBean user = ProjectApplication.getCurrentUser();
        // position indexes the adapter data, and the item there is taken to be a CommentBean.
        final CommentBean commentBean = (CommentBean) mAdapter.getItem(position);
        switch (view.getId()){
            case R.id.tv_like:
                if (mPresenter != null) {
                    // Liking a comment goes straight to the presenter with the tapped bean.
                    mPresenter.likeComment(commentBean);
                }
                break;
            case R.id.tv_comment:
                // A reply dialog opens only when a presenter is bound and the comment's comState
                // is not 1. Its hint shows "Reply:" followed by the nickname.
                if (mPresenter != null && commentBean.getComState() != 1) {
                    final CommentDialog commentDialog = new CommentDialog(getContext());
                    commentDialog.setEtText("回复：" + commentBean.getNickname());
                    commentDialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String value) {
                            LogUtil.d("comment回复" + value);
                            UserBean user = ProjectApplication.getCurrentUser();
                            if (user != null  && !TextUtils.isEmpty(user.getPhoneNum())){
                                // Builds a local reply row so it shows before the server answers.
                                // It holds the typed text, a fixed "from Shaanxi" location and the
                                // current user's nickname, and starts with showReply 1.
                                CommentBean commentTemp = new CommentBean();
                                commentTemp.setShowReply(1);
                                commentTemp.setComContent(value);
                                commentTemp.setPubLocation("来自陕西");
                                commentTemp.setNickname(ProjectApplication.getCurrentUser().getNickName());
                                // On the last row, the reply is appended with showReply 2.
                                // Otherwise it is inserted right after the comment, at position +
                                // 1. It gets showReply 2 only when the comment has no server
                                // replies and no earlier local reply. For example, replying twice
                                // to row 3 puts the first reply (showReply 2) at index 4, and the
                                // second (showReply 1) is inserted at 4 above it.
                                if (position == mAdapter.getData().size() - 1) {
                                    commentTemp.setShowReply(2);
                                    mAdapter.getData().add(commentTemp);
                                } else {
                                    if (commentBean.getReplyList() != null && commentBean.getReplyList().getData() != null && commentBean.getReplyList().getData().size() > 0) {
                                        commentBean.setHasReply(true);
                                    } else {
                                        if (!commentBean.isHasReply()) {
                                            commentTemp.setShowReply(2);
                                            commentBean.setHasReply(true);
                                        }
                                    }
                                    mAdapter.getData().add(position + 1, commentTemp);
                                }
                                // The list is not notified here. Because isReply is now true,
                                // showLatestComment only redraws when the server confirms.
                                isReply = true;
                                getActivity().setResult(Activity.RESULT_OK);
                                // Submitted with the parent comment's id and user id, unlike the
                                // empty ids used for a top-level comment.
                                mPresenter.submitComment(commentBean.getId(), commentBean.getUserId(), value);
                                SmcicUtil.detailComment(detail.getId(),detail.getTitle(),mHome);
                                isSubmitting = true;
                            } else if (user == null){
                                // Both branches use REQUEST_LOGIN, so a successful login or phone
                                // binding reloads the list in onActivityResult.
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(user.getPhoneNum())){
                                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            }
                        }
                    });
                    commentDialog.show();
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if(ProjectApplication.isInNightMode()){
                                ImmersionBar.with(getActivity())
                                        .statusBarColor(R.color.black)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .navigationBarDarkIcon(true)
                                        .fitsSystemWindows(true)
                                        .fullScreen(true)
                                        .init();
                            }else{
                                ImmersionBar.with(getActivity())
                                        .statusBarDarkFont(true)
                                        .statusBarColor(R.color.white)
                                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                        .fitsSystemWindows(true)
                                        .fullScreen(true)
                                        .init();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * When login or phone binding returns RESULT_OK, the first comment page is reloaded. The news
     * like and collect state is not requested again here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_LOGIN) {
            if (getActivity().RESULT_OK == resultCode) {
                showLoading();
                mPresenter.refreshData();
            }
        }
    }
}
