/*
 * Shows one news item's outside link or share link in an X5 WebView, with a toolbar for closing,
 * stepping back in page history, refreshing, collecting and sharing. initView wires the views and
 * both web clients, then asks the bound presenter for the detail, so bindPresenter must run before
 * it; the presenter answers through showNewsDetail, setCollectState, setLikeState and share. Page
 * file uploads leave through startActivityForResult with request code 111 and come back in
 * onActivityResult to whichever stored callback is waiting. EventBus events reload the page or
 * swap the layout for a full-screen video container, and lifecycle methods pause, resume and
 * finally destroy the WebView.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import com.ixberix.cnwest.eventbus.RefreshEvent;
import com.ixberix.cnwest.eventbus.ShowVideoEvent;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.JavaScriptUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.MyWebViewChromeClient;
import com.ixberix.cnwest.widget.MyWebViewClient;
import com.ixberix.cnwest.widget.OutNewsWebView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻详情
 */
public class ExternalLinkNewsDetailFragment extends BaseFragment implements NewsDetailContract.InternalView {

    /**
     * Last image path reported by the chrome client's onGetImagePath callback.
     */
    private String mImagePath;
    private ProgressBar pb;
    private OutNewsWebView wv_common;
    private NewsDetailContract.Presenter mPresenter;
    private NewsDetailBean mDetail;

    /**
     * Array-form upload callback stored by onOpen(intent, callback); onActivityResult answers it
     * once and then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    /**
     * Single-Uri upload callback stored by either openFileChooser overload; likewise answered once
     * in onActivityResult and cleared.
     */
    private ValueCallback<Uri> mFilePathCallbacks = null;
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    private ImageView iv_share;
    private ImageView iv_refresh;
    /**
     * Like state mirrored from setLikeState and handed to each new DetailDialog.
     */
    private boolean isLike = false;
    private ImageView iv_collect;
    /**
     * Both switches default to true until showNewsDetail replaces them with the detail's values.
     */
    private boolean likeSwitch = true;
    private boolean collectSwitch = true;
    private DetailDialog detailDialog;
    private ImageView iv_back;
    /**
     * Collect state mirrored from setCollectState and handed to each new DetailDialog.
     */
    private boolean isCollect = false;
    private TextView tv_center_title;
    private boolean canLogin = false;
    /**
     * Stays null until showNewsDetail runs, so until then the share button does nothing.
     */
    private String shareUrl;
    private TextView tv_back;
    /**
     * URL last sent to the WebView; onResume loads it again when the WebView reports no current
     * URL.
     */
    private String url = "";
    /**
     * Attached to the detail in share() before the platform parameters are built.
     */
    private String postCard;
    private RelativeLayout rl_root;
    private RelativeLayout rl_container;
    private MyWebViewClient mWebViewClient;
    private FrameLayout mVideoContainer;
    /**
     * Kept from a show ShowVideoEvent so the matching hide event can notify the player that its
     * custom view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;

    public ExternalLinkNewsDetailFragment() {
        super(R.layout.frg_web);
    }

    /**
     * initView overwrites this field from the "postcard" argument, so a value set here lasts only
     * if it is set after initView.
     */
    public void setPostCard(String postCard) {
        this.postCard = postCard;
    }
    public OutNewsWebView getWebView(){
        return wv_common;
    }

    /**
     * Needs non-null arguments and an already bound presenter, because the last steps call
     * mPresenter.getNewsDetail().
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus();
        postCard = getArguments().getString("postcard");
        // 播放的时候进入新闻详情，停止原有的播放动作
        if(ProjectApplication.getInstance().getAudioNotification()!=null) {
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
        // These statistics tags are passed to every SmcicUtil call below; a missing argument
        // leaves them null.
        mHome = getArguments().getString("staticsHome");
        mSearch = getArguments().getString("staticsSearch");
        pb = (ProgressBar) findViewById(R.id.pb);
        tv_center_title = (TextView) findViewById(R.id.tv_center_title);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        mVideoContainer = (FrameLayout)findViewById(R.id.flVideoContainer);
        pb.setBackgroundColor(Color.TRANSPARENT);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        // The icon closes the whole activity, while the text button next to it only steps back in
        // the page's own history.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv_common.canGoBack()) {
                    wv_common.goBack();
                }else{
                    ToastUtil.showToast("已经到第一页了");
                }
            }
        });
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state set by setCollectState decides whether a tap removes or adds
                // the collection.
                if (iv_collect.isSelected()) {
                    mPresenter.deleteNewsCollection();
                } else {
                    mPresenter.addNewsCollection();
                }
            }
        });
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Building the dialog anew on each tap passes it the current collect and like
                // states; keeping it in detailDialog lets later presenter callbacks update it
                // while it is open.
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(final String type, final int poi) {
                            LogUtil.d("click share--" + type);
                            // "like", "collect" and "cancelcollect" are actions on this news item;
                            // any other type is treated as a share platform name, so the dialog
                            // closes and the presenter fetches content that comes back through
                            // share().
                            if (type.equals("like")) {
                                mPresenter.likeNews();
                            } else if (type.equals("collect")) {
                                mPresenter.addNewsCollection();
                            } else if (type.equals("cancelcollect")) {
                                mPresenter.deleteNewsCollection();
                            } else {
                                detailDialog.dismiss();
                                mPresenter.getShareContent(type, poi);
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
                }
            }
        });
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        wv_common = (OutNewsWebView) findViewById(R.id.wv_common);
        // The bridge is registered as "webNews" before any page loads; showNewsDetail removes it
        // again when the outside link points to another host.
        final JavaScriptUtil jsUtil = new JavaScriptUtil(getContext(), getActivity());
        wv_common.addJavascriptInterface(jsUtil, "webNews");
        wv_common.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wv_common.setWebChromeClient(new MyWebViewChromeClient() {
            @Override
            public void onProgress(int newProgress) {
                // At 100 the bar becomes GONE, and later loads only reshow it from INVISIBLE; for
                // example after one full load, a second load at 30 sets the progress but the bar
                // stays hidden.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
            }

            @Override
            public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
                // Requests for a new window are served by this same WebView, so such links open in
                // place instead of in a second view.
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) message.obj;
                webViewTransport.setWebView(wv_common);
                message.sendToTarget();
                return super.onCreateWindow(webView, b, b1, message);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mFilePathCallbacks = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 111);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType) {
                mFilePathCallbacks = uploadMessage;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);

                startActivityForResult(Intent.createChooser(i, "File Chooser"), 111);
            }

            @Override
            public void onOpen(Intent intent) {
                // No callback is stored on this path, so onActivityResult answers only a callback
                // stored by an earlier request.
                startActivityForResult(Intent.createChooser(intent, "File Browser"), 111);
            }

            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> callback) {
                // The intent is started as given, without a chooser, and its result goes to this
                // stored array callback.
                mFilePathCallback = callback;
                startActivityForResult(intent, 111);
            }

            @Override
            public void onGetImagePath(String path) {
                mImagePath = path;
            }
        });

        mWebViewClient = new MyWebViewClient(wv_common) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("s = " + url);
                // These addresses are handed to an outside app through ACTION_VIEW, and returning
                // true keeps the WebView from loading them itself.
                if (url.startsWith("weixin://") || url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    LogUtil.d("跳转微信");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The in-page back button is shown only when there is history, matching its click
                // handler that otherwise shows a toast.
                if(view.canGoBack()){
                    tv_back.setVisibility(View.VISIBLE);
                }else{
                    tv_back.setVisibility(View.GONE);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                LogUtil.d("s = " + view.getUrl());
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
        };
        wv_common.setWebViewClient(mWebViewClient);
        // Lets page media start without a user tap on API levels that have this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv_common.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The presenter's answer arrives in showNewsDetail, which loads the URL through the
        // clients set up above.
        mPresenter.getNewsDetail();

        wv_common.setEnabled(true);
        if (ProjectApplication.isInNightMode()) {
            iv_back.setBackgroundResource(R.mipmap.iv_online_goback_dark);
            iv_share.setBackgroundResource(R.mipmap.iv_detail_show_dark);
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is cleared, stopped and destroyed before the field is set to null, so later
        // callbacks such as onRefeshEvent find null and skip it; the presenter and EventBus are
        // released afterwards.
        rl_container.removeAllViews();
        if (wv_common != null) {
            wv_common.clearHistory();
            wv_common.clearCache(true);
            wv_common.pauseTimers();
            wv_common.destroy();
            wv_common = null;
        }
        unbindPresenter();
        unRegisterEventBus();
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

    @Subscribe
    public void onRefeshEvent(RefreshEvent event) {
        if (wv_common != null) {
            wv_common.reload();
        }
    }

    @Override
    public void showNewsDetail(NewsDetailBean detail, boolean isRefresh) {
        shareUrl = detail.getShareUrl();
        likeSwitch = detail.LikeSwitch();
        // Only a value of exactly 1 turns collecting on; any other number hides it in the dialog.
        collectSwitch = detail.getmCollectSwitch() == 1 ? true : false;
        mDetail = detail;
        SmcicUtil.detailStatics(detail, mSearch, mHome);
        // For this one fixed id the share icon is hidden; INVISIBLE keeps its space in the
        // toolbar.
        if (detail.getId() != null && detail.getId().equals("1408400")) {
            iv_share.setVisibility(View.INVISIBLE);
        }
        // A non-empty outside link is preferred over the share link, and the web client is told
        // the same URL that is loaded.
        if (detail.getNewsOuturl() != null && detail.getNewsOuturl().length() > 0) {
            mWebViewClient.setUrl(detail.getNewsOuturl());
            if (wv_common != null) {
                url = detail.getNewsOuturl();
                // only a page of the app's own server keeps the app's script bridge
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HttpManager.getServer()).getHost())) {
                    wv_common.removeJavascriptInterface("webNews");
                }
                wv_common.loadUrl(detail.getNewsOuturl());
            }
        } else {
            // On this share-link path the "webNews" bridge is kept whatever the host is.
            mWebViewClient.setUrl(detail.getShareUrl());
            if (wv_common != null) {
                url = detail.getShareUrl();
                wv_common.loadUrl(detail.getShareUrl());
            }
        }
        LogUtil.d("url = " + url);
    }

    /**
     * 显示当前新闻是否被收藏
     *
     * @param isCollect true=被收藏;false=未被收藏
     */
    @Override
    public void setCollectState(boolean isCollect) {
        // The selected flag set here is what the collect icon's click handler reads to pick add or
        // delete.
        iv_collect.setSelected(isCollect);
        iv_collect.setImageResource(isCollect ? R.mipmap.common_news_collected : R.mipmap.common_news_collect);
        this.isCollect = isCollect;
        if (detailDialog != null) {
            detailDialog.setCollect(isCollect);
            detailDialog.setCollectState(isCollect);
        }
        // Statistics are only sent once a detail has arrived.
        if (mDetail != null) {
            SmcicUtil.detailCollect(mDetail.getId(), mDetail.getTitle(), mHome, isCollect);
        }
    }

    /**
     * 显示当前新闻是否被点赞
     *
     * @param isLike true=被点赞;false=未被点赞
     */
    @Override
    public void setLikeState(boolean isLike, boolean likeSwitch, int likeNum) {
        // likeSwitch from this call reaches only an open dialog, not the likeSwitch field used
        // when a new dialog is built.
        this.isLike = isLike;
        if (detailDialog != null) {
            detailDialog.setLike(isLike);
            detailDialog.setLikeState(isLike);
            detailDialog.setLikeSwitch(likeSwitch);
        }
        if (mDetail != null) {
            SmcicUtil.detailSupport(mDetail.getId(), mDetail.getTitle(), mHome, "图文", isLike);
        }
    }

    @Override
    public void setLikeState(boolean isCollect, boolean likeSwitch, String likeNum) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void share(String type, NewsDetailBean detail, int p) {
        // An unknown platform type yields null, and then nothing is shared and no statistics are
        // sent.
        Platform platform = ShareSDK.getPlatform(type);
        if (platform != null) {
            // The post card must be set before getShareInfo builds the parameters from the detail.
            detail.setPostcard(postCard);
            SmcicUtil.detailShareClick(detail.getId(), detail.getTitle(), mHome);
            SmcicUtil.detailShare(detail.getId(), detail.getTitle(), mHome, type);

            Platform.ShareParams par = detail.getShareInfo(type, p);

            platform.setPlatformActionListener(mShareActionListener);
            platform.share(par);
        }
    }

    @Override
    public void onResume() {
        // Resumes the WebView and its timers, reloads the saved URL if the WebView has none, then
        // posts a call to the page's TTAPPLoginCallback so it runs after the current message; the
        // returned value is ignored.
        LogUtil.d("on Resume");
        if (wv_common != null) {
            wv_common.onResume();
            wv_common.resumeTimers();
        }

        if (wv_common != null && wv_common.getUrl() == null && url != null && !url.equals("")) {
            wv_common.loadUrl(url);
        }

        wv_common.post(new Runnable() {
            @Override
            public void run() {
                wv_common.evaluateJavascript("javascript:TTAPPLoginCallback()", new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });

        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the WebView and its timers, which onResume starts again.
        super.onPause();
        LogUtil.d("on Pause");
        if(wv_common != null) {
            wv_common.onPause();
            wv_common.pauseTimers();
        }
    }

    @Override
    public void RefreshComment(List list) {

    }

    @Override
    public void setCommentLikeState(String id, String flag) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void replaceComment(String id) {

    }

    @Override
    public void toPic(int i, String id) {

    }

    @Override
    public void showSubmitFail() {

    }

    @Override
    public void showPics(String url, List<String> images) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("requestCode = " + requestCode);
        if (requestCode == 111 && Build.VERSION.SDK_INT >= 21 && mFilePathCallback != null) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mFilePathCallback = null;
            }
        } else if (requestCode == 111 && mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue((data == null || resultCode != Activity.RESULT_OK) ? null : data.getData());
            mFilePathCallbacks = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ImmersionBar.with(this).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .navigationBarDarkIcon(true).fitsSystemWindows(false).fullScreen(true).init();

            } else {
                if (ProjectApplication.isInNightMode()) {//黑夜模式
                    ImmersionBar.with(this).statusBarColor(R.color.black)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarDarkIcon(true).fitsSystemWindows(true).init();
                } else {//非黑夜模式
                    ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(true).init();
                }
            }
        }
    }
    /**
     * Reloads the current page; the refresh icon calls this.
     */
    public void refresh() {
        wv_common.reload();
    }


    @Subscribe
    public void onShowEvent(ShowVideoEvent event) {
        LogUtil.d("extent link屏幕变化");
        fullScreen();
        if (event.show) {
            LogUtil.d("设置横屏");
            mCallBack = event.customViewCallback;
            rl_root.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(event.view);
        } else {
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            rl_root.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
        }
    }
    private void fullScreen(){
        // Toggles the requested orientation: portrait becomes landscape, and any other orientation
        // becomes portrait.
        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {// 横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {// 竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Start empty and are replaced from the fragment arguments in initView.
     */
    private String mHome = "";
    private String mSearch = "";


}
