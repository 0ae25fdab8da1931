/*
 * Shows one news article in an X5 web view and ties a bottom bar for comments, likes, collections
 * and sharing to a NewsDetailContract presenter. initView reads the fragment arguments, builds the
 * views and web clients, then asks the presenter for the detail. The presenter answers through
 * showNewsDetail, which chooses the URL to load, and later through setLikeState, setCollectState
 * and share. The fragment holds the state that the share dialogs and the bar both read: shareUrl,
 * the like and collect flags and switches, and the current detail bean. EventBus events switch
 * full-screen video on and off and reload the page, and web file-chooser callbacks wait for
 * onActivityResult under request code 111.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.RefreshEvent;
import com.ixberix.cnwest.eventbus.ShowVideoEvent;
import com.ixberix.cnwest.module.comment.news.NewsCommentActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.JavaScriptUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.MyWebViewChromeClient;
import com.ixberix.cnwest.widget.MyWebViewClient;
import com.ixberix.cnwest.widget.OutNewsWebView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.List;

import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsSubDetailNewFragment extends BaseFragment implements NewsDetailContract.InternalView {

    private ProgressBar pb;
    private OutNewsWebView wv_common;
    /**
     * Pending answers for a file input in the page. The Uri[] callback is stored by onOpen with a
     * callback and the single-Uri one by openFileChooser. onActivityResult answers whichever is
     * set and clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    private ValueCallback<Uri> mFilePathCallbacks = null;
    /**
     * Written by onGetImagePath from the chrome client; nothing else in this class reads it.
     */
    private String mImagePath;
    private MyWebViewClient mWebViewClient;
    //分享到第三方
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    /**
     * Set by bindPresenter and cleared by unbindPresenter during onDestroy. initView calls it
     * directly, so it must be bound before initView runs.
     */
    private NewsDetailContract.Presenter mPresenter;
    /**
     * Null until showNewsDetail runs. The comment box and the like and collect statistics check it
     * before use.
     */
    private NewsDetailBean newsDetailBean;
    /**
     * Starts as the "shareUrl" argument and is replaced by the detail's share URL. Both share
     * dialogs open only while it is non-null.
     */
    private String shareUrl;
    /**
     * The most recently opened share dialog, so that later like and collect results can update its
     * icons.
     */
    private DetailDialog detailDialog;
    private String postCard;
    private ImageView iv_back, iv_refresh, iv_share, iv_show;
    /**
     * Like and collect states as last reported by the presenter. Each new DetailDialog is built
     * with these values.
     */
    private boolean isLike = false;
    /**
     * Feature switches that default to true and are replaced from the detail bean in
     * showNewsDetail.
     */
    private boolean likeSwitch = true;
    private TextView tv_comment;
    private ImageView tab_share;
    private ImageView tab_comment;
    private LikeButton tab_like;
    private LikeButton tab_collect;
    private boolean collectSwitch = true;
    private boolean isCollect = false;
    private boolean canLogin = false;
    private NewsListBean mNewsListBean;
    private FrameLayout mVideoContainer;
    private RelativeLayout rl_root;
    private RelativeLayout rl_bottom;
    private RelativeLayout rl_container;
    /**
     * Kept from a show-video event so the web view can be told, through onCustomViewHidden, that
     * the full-screen view has left.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;
    private TextView tv_back;
    /**
     * The last URL handed to the web view. onResume reloads it when the web view has no page. The
     * empty default keeps the equals check free of null.
     */
    private String url = "";
    private String id = "";
    /**
     * Statistics context passed on to every SmcicUtil call.
     */
    private String mHome = "";
    private String mSearch = "";


    /**
     * The frg_sub_web layout must contain every view id that initView looks up.
     */
    public NewsSubDetailNewFragment() {
        super(R.layout.frg_sub_web);
    }

    /**
     * initView later overwrites postCard with the "postcard" argument, so a value set here before
     * initView is replaced.
     */
    public void setPostCard(String postCard) {
        this.postCard = postCard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration here pairs with unRegisterEventBus in onDestroy, so show-video and refresh
        // events reach this fragment only while it lives.
        EventBus.getDefault().register(this);
        postCard = getArguments().getString("postcard");
        url = getArguments().getString("url");
        shareUrl = getArguments().getString("shareUrl");
        id = getArguments().getString("newsId");
        // getInt gives 0 when "isSub" is absent. The value only goes to mWebViewClient.setIsSub.
        int isSub = getArguments().getInt("isSub");
        mHome = getArguments().getString("staticsHome");
        mSearch = getArguments().getString("staticsSearch");


        // Pauses the app-wide audio player, if one exists, before the article's own media can
        // start.
        if (ProjectApplication.getInstance().getAudioNotification() != null)
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();

        pb = (ProgressBar) findViewById(R.id.pb);
        // Color 0 makes the progress bar's background transparent.
        pb.setBackgroundColor(0);
        tv_comment = (TextView) rootView.findViewById(R.id.tv_comment);
        tab_share = (ImageView) rootView.findViewById(R.id.tab_share);
        tab_comment = (ImageView) rootView.findViewById(R.id.tab_comment);
        tab_like = (LikeButton) rootView.findViewById(R.id.tab_like);
        tab_collect = (LikeButton) rootView.findViewById(R.id.tab_collect);
        rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        rl_bottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
        mVideoContainer = (FrameLayout) rootView.findViewById(R.id.flVideoContainer);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment box does nothing until the presenter is bound and showNewsDetail has
                // stored a detail.
                if (mPresenter != null && newsDetailBean != null) {
                    final CommentDialog dialog = new CommentDialog(getContext());
                    dialog.setEtText("审核通过的优质评论将优先展示");
                    dialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String content) {
                            // Only a logged-in user with a phone number can post. A null user goes
                            // to LoginActivity, and a user without a phone number goes to
                            // BindPhoneActivity, both under REQUEST_LOGIN.
                            UserBean user = ProjectApplication.getCurrentUser();
                            if (user != null && !TextUtils.isEmpty(user.getPhoneNum())) {
                                mPresenter.submitComment(content, "", "");
                                // The statistics call records the comment with the article id, the
                                // title and the home context.
                                SmcicUtil.detailComment(newsDetailBean.getId(), newsDetailBean.getTitle(), mHome);
                            } else if (user == null) {
                                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intentLogin, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(user.getPhoneNum())) {
                                Intent intentLogin = new Intent(getActivity(), BindPhoneActivity.class);
                                startActivityForResult(intentLogin, Constants.REQUEST_LOGIN);
                            }
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                }
            }
        });
        iv_show = (ImageView) rootView.findViewById(R.id.iv_show);
        tab_share = (ImageView) rootView.findViewById(R.id.tab_share);
        // Opens the full share dialog, which keeps its mode options; the bar's share icon hides
        // them.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    // The dialog is built from a snapshot of isCollect and isLike. setLikeState
                    // and setCollectState keep it current afterwards through detailDialog.
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(final String platName, int shareType) {
                            LogUtil.d("click share--" + platName);
                            // "like", "collect" and "cancelcollect" are routed to the bar's
                            // LikeButtons by callOnClick, so the button's own click handling and
                            // listeners run as they would for a tap. Any other name is a share
                            // platform: the presenter fetches the content and answers through
                            // share().
                            if (platName.equals("like")) {
                                tab_like.callOnClick();
                            } else if (platName.equals("collect")) {
                                tab_collect.callOnClick();
                            } else if (platName.equals("cancelcollect")) {
                                tab_collect.callOnClick();
                            } else {
                                LogUtil.d("getsharecontent");
                                mPresenter.getShareContent(platName, shareType);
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
                        }
                    });

                }
            }
        });

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image back button closes the whole activity, while the text back button
                // below only steps back through the web history.
                getActivity().finish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv_common.canGoBack())
                    wv_common.goBack();
                else
                    ToastUtil.showToast("已经到第一页了");
            }
        });
        // initCommentBar runs before wv_common is assigned and before the detail arrives. It only
        // sets listeners and visibility, and it reads the default like and collect switches, which
        // are true at this point.
        initCommentBar();

        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        wv_common = (OutNewsWebView) findViewById(R.id.wv_common);
        JavaScriptUtil util = new JavaScriptUtil(getContext(), getActivity());
        // Exposes JavaScriptUtil to page scripts under the name "webNews".
        wv_common.addJavascriptInterface(util, "webNews");
        MyWebViewChromeClient myWebViewChromeClient = new MyWebViewChromeClient() {
            @Override
            public void onProgress(int newProgress) {
                // At 100 the bar becomes GONE. Later progress makes it visible again only from
                // INVISIBLE: after a reload that reports 30, a GONE bar stays GONE while its
                // progress is set to 30.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mFilePathCallbacks = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 111);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mFilePathCallbacks = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        111);
            }

            // This variant stores no callback, so its result finds only callbacks stored earlier
            // when it reaches onActivityResult.
            @Override
            public void onOpen(Intent intent) {
                startActivityForResult(Intent.createChooser(intent, "File Browser"), 111);
            }

            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                mFilePathCallback = filePathCallback;
                startActivityForResult(intent, 111);
            }

            @Override
            public void onGetImagePath(String imagePath) {
                mImagePath = imagePath;
            }
        };

        wv_common.setWebChromeClient(myWebViewChromeClient);
        mWebViewClient = new MyWebViewClient(wv_common) {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                // Returning true keeps the web view from loading WeChat scheme links and the
                // WeChat pay checkout page; these go to the system as a VIEW intent. Every other
                // URL takes MyWebViewClient's default handling.
                LogUtil.d("s = " + s);
                // WeChat links and WeChat pay checkout pages are opened outside the web view
                if (s.startsWith("weixin://") || s.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    LogUtil.d("跳转微信");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(s);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

            // The request-based overload only logs the current page URL and defers to the parent.
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                LogUtil.d("s = " + webView.getUrl());
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        };
        mWebViewClient.setIsSub(isSub);
        wv_common.setWebViewClient(mWebViewClient);
        // Lets page media start without a tap on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv_common.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The result comes back through showNewsDetail, which loads the article URL into the web
        // view.
        mPresenter.getNewsDetail();
        wv_common.setEnabled(true);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    /**
     * Removes the container's children first, then clears and destroys the web view. Setting the
     * field to null makes onRefeshEvent skip the reload after this point. The EventBus and
     * presenter links are dropped before the base class runs.
     */
    @Override
    public void onDestroy() {
        rl_container.removeAllViews();
        if (wv_common != null) {
            wv_common.clearHistory();
            wv_common.clearCache(true);
            wv_common.pauseTimers();
            wv_common.destroy();
            wv_common = null;
        }
        unRegisterEventBus();
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void bindPresenter(NewsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Override
    public void showPics(String pics, List<String> url) {
    }

    @Override
    public void toPic(final int index, final String url) {

    }

    /**
     * A show event turns the screen to landscape, hides the normal layout and puts the event's
     * video view in the full-screen container. A hide event turns it back to portrait, tells the
     * saved callback the view is gone, and empties the container.
     */
    @Subscribe
    public void onShowEvent(ShowVideoEvent event) {
        LogUtil.d("online屏幕变化");
        if (event.show) {
            LogUtil.d("设置横屏");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mCallBack = event.customViewCallback;
            rl_root.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(event.view);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            rl_root.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the share, like, collect and comment controls. The like and collect switches are
     * read once here, so later switch values from the detail change only the dialogs, not the bar
     * buttons.
     */
    private void initCommentBar() {
        tab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    // Same dialog as iv_show, but with the mode options hidden.
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(final String platName, int shareType) {
                            LogUtil.d("click share--" + platName);
                            if (platName.equals("like")) {
                                tab_like.callOnClick();
                            } else if (platName.equals("collect")) {
                                tab_collect.callOnClick();
                            } else if (platName.equals("cancelcollect")) {
                                tab_collect.callOnClick();
                            } else {
                                mPresenter.getShareContent(platName, shareType);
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

                        }
                    });
                }
            }
        });
        if (likeSwitch) {
            tab_like.setLikeDrawableRes(R.mipmap.iv_like_tab_press);
            tab_like.setUnlikeDrawableRes(R.mipmap.iv_like_tab);
            // Toggling calls the presenter to like or unlike. The outcome returns through
            // setLikeState, which updates isLike and any open dialog.
            tab_like.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    mPresenter.likeNews();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    mPresenter.removeLikeNews();
                }
            });
        } else {
            tab_like.setVisibility(View.GONE);
        }
        if (collectSwitch) {
            tab_collect.setLikeDrawableRes(R.mipmap.iv_me_favor_press);
            tab_collect.setUnlikeDrawableRes(R.mipmap.iv_me_favor);
            // Collect toggles call the presenter to add or delete the collection. The outcome
            // returns through setCollectState.
            tab_collect.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    mPresenter.addNewsCollection();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    mPresenter.deleteNewsCollection();
                }
            });
        } else {
            tab_collect.setVisibility(View.GONE);
        }
        tv_comment.setVisibility(View.VISIBLE);
        tab_comment.setVisibility(View.VISIBLE);


        tab_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment list with request code 12. newsDetailBean may still be null
                // here, and "" + id turns a null id into the text "null".
                Intent intent = new Intent();
                intent.putExtra("newsDetailBean", newsDetailBean);
                intent.putExtra("postCard", postCard);
                intent.putExtra("newsId", "" + id);
                intent.setClass(getContext(), NewsCommentActivity.class);
                startActivityForResult(intent, 12);
            }
        });

    }

    /**
     * Reloads the page on a refresh event only while the web view still exists.
     */
    @Subscribe
    public void onRefeshEvent(RefreshEvent event){
        if(wv_common != null){
            wv_common.reload();
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Stores the share URL, the switches and the bean before loading, so the dialogs and the
     * statistics calls use the new values.
     */
    @Override
    public void showNewsDetail(final NewsDetailBean newsDetailBean, boolean fromCache) {
        shareUrl = newsDetailBean.getShareUrl();
        likeSwitch = newsDetailBean.LikeSwitch();
        this.newsDetailBean = newsDetailBean;
        // Only a collect switch value of 1 enables collecting; 0 or any other number disables it.
        collectSwitch = (newsDetailBean.getmCollectSwitch() == 1) ? true : false;
        SmcicUtil.detailStatics(newsDetailBean, mSearch, mHome);
        if (iv_share != null && newsDetailBean.getId() != null && newsDetailBean.getId().equals("1408400")) {
            iv_share.setVisibility(View.INVISIBLE);
        }
        // The outer URL is used when it is non-null, not the literal text "null", and not empty.
        // Otherwise the share URL is loaded. Either way mWebViewClient and url receive the same
        // address.
        if (newsDetailBean.getNewsOuturl() != null && !"null".equals(newsDetailBean.getNewsOuturl()) && newsDetailBean.getNewsOuturl().length() > 0) {
            mWebViewClient.setUrl(newsDetailBean.getNewsOuturl());
            if (wv_common != null) {
                url = newsDetailBean.getNewsOuturl();
                LogUtil.d("url = " + url);
                wv_common.loadUrl(newsDetailBean.getNewsOuturl());
            }
        } else {
            mWebViewClient.setUrl(newsDetailBean.getShareUrl());
            if (wv_common != null) {
                url = newsDetailBean.getShareUrl();
                wv_common.loadUrl(newsDetailBean.getShareUrl());
            }
        }

        LogUtil.d("url = " + url);

    }

    @Override
    public void RefreshComment(List commentlist) {


    }

    @Override
    public void setLikeState(final boolean like, boolean canLike, String msg) {

    }

    @Override
    public void replaceComment(String msg) {
    }

    /**
     * Stores the reported like state, pushes it and the canLike switch into any open dialog, and
     * records a support event once the detail is known.
     */
    @Override
    public void setLikeState(boolean isLike, boolean canLike, final int likeType) {
        this.isLike = isLike;
        if (detailDialog != null) {
            detailDialog.setLike(isLike);
            detailDialog.setLikeState(isLike);
            detailDialog.setLikeSwitch(canLike);
        }
        if (newsDetailBean != null) {
            SmcicUtil.detailSupport(newsDetailBean.getId(), newsDetailBean.getTitle(), "图文", mHome, isLike);
        }
    }

    @Override
    public void setCommentLikeState(String commentId, String likeId) {

    }

    /**
     * Stores the collect state and mirrors it into any open dialog before recording the collect
     * statistic.
     */
    @Override
    public void setCollectState(boolean collect) {
        this.isCollect = collect;
        if (detailDialog != null) {
            detailDialog.setCollect(collect);
            detailDialog.setCollectState(collect);
        }
        if (newsDetailBean != null) {
            SmcicUtil.detailCollect(newsDetailBean.getId(), newsDetailBean.getTitle(), mHome, collect);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);

    }

    @Override
    public void share(final String platName, NewsDetailBean newsDetailBean, int shareType) {

        // ShareSDK returns null for a platform name it does not know, and then nothing is shared
        // or recorded.
        Platform plat = ShareSDK.getPlatform(platName);
        if (plat != null) {
            // The postcard is set on the bean before getShareInfo builds the share parameters from
            // it.
            newsDetailBean.setPostcard(postCard);
            SmcicUtil.detailShareClick(newsDetailBean.getId(), newsDetailBean.getTitle(), mHome);
            SmcicUtil.detailShare(newsDetailBean.getId(), newsDetailBean.getTitle(), mHome, platName);
            Platform.ShareParams sp = newsDetailBean.getShareInfo(platName, shareType);
            plat.setPlatformActionListener(mShareActionListener);
            plat.share(sp);

        }
    }

    @Override
    public void showSubmitFail() {
    }

    @Override
    public void onResume() {
        LogUtil.d("on Resume");
        // Resumes the web view and its timers before the base class resumes.
        if (wv_common != null) {
            wv_common.onResume();
            wv_common.resumeTimers();

        }
        // Reloads the saved url when the web view has no page loaded.
        if (url != null && !url.equals("") && wv_common.getUrl() == null) {
            wv_common.loadUrl(url);
        }
        // Posted to the view's queue so the page's TTAPPLoginCallback runs on every resume,
        // including a return from the login or bind-phone screens. Its return value is ignored.
        wv_common.post(new Runnable() {
            @Override
            public void run() {
                wv_common.evaluateJavascript("javascript:TTAPPLoginCallback()", new com.tencent.smtt.sdk.ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });

        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing the web view and its timers stops page scripts and media while the fragment is
        // hidden.
        super.onPause();
        LogUtil.d("on Pause");
        if (wv_common != null) {
            wv_common.onPause();
            wv_common.pauseTimers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.d("requestCode = " + requestCode);
        // Only request 111, the file chooser, is handled here. Each stored callback gets exactly
        // one answer and is cleared, so a later chooser starts with nothing pending.
        if (requestCode == 111) {
            if (mFilePathCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later, parseResult turns a cancelled or empty result into null for
                // the Uri[] callback.
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mFilePathCallback = null;
            } else if (mFilePathCallbacks != null) {
                // The single-Uri callback receives the picked Uri only with RESULT_OK and a
                // non-null intent; otherwise it receives null.
                mFilePathCallbacks.onReceiveValue((intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData());
                mFilePathCallbacks = null;
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Below API 21 the bars are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Landscape, as requested for full-screen video, hides the navigation bar, uses a black
        // status bar in full screen, and hides the bottom comment bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .fullScreen(true)
                    .init();
            rl_bottom.setVisibility(View.GONE);
        } else {
            // Portrait uses a black status bar in night mode, or a white one with dark text
            // otherwise, and shows the bottom bar again.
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
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the page. The web view must exist, so this is called only between initView and
     * onDestroy.
     */
    public void refresh(){
        wv_common.reload();
    }

}
