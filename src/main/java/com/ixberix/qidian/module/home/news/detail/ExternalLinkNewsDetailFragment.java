/*
 * Shows a news item whose body is an outside web page in an X5 WebView, with back, refresh,
 * collect and share controls around it. initView wires the views and web clients, then asks the
 * presenter for the detail. The presenter answers through showNewsDetail, which stores the share
 * settings and loads either the outside link or the share link. Collect and like results come back
 * through setCollectState and setLikeState, which keep the toolbar icon and any stored
 * DetailDialog in step. EventBus events drive ticket sharing, page reloads and entering or leaving
 * full-screen video, so registration in initView is paired with unregistering in onDestroy.
 */
package com.ixberix.qidian.module.home.news.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsDetailBean;
import com.ixberix.qidian.bean.TicketEvent;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.RefreshEvent;
import com.ixberix.qidian.eventbus.ShowVideoEvent;
import com.ixberix.qidian.share.CustomShareActionListener;
import com.ixberix.qidian.util.JavaScriptUtil;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.DetailDialog;
import com.ixberix.qidian.widget.MyWebViewChromeClient;
import com.ixberix.qidian.widget.MyWebViewClient;
import com.ixberix.qidian.widget.OutNewsWebView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//外联新闻
public class ExternalLinkNewsDetailFragment extends BaseFragment implements NewsDetailContract.InternalView {

    /**
     * Loading bar driven by the chrome client's onProgress; it is hidden at 100 and updated for
     * any lower value.
     */
    private ProgressBar pb;
    /**
     * Set by bindPresenter and needed before initView runs, because initView calls getNewsDetail
     * on it unconditionally; it is null again after unbindPresenter.
     */
    private NewsDetailContract.Presenter mPresenter;
    /**
     * Found in initView, so the null checks elsewhere guard calls that can arrive before the view
     * is assigned.
     */
    private OutNewsWebView wv_common;
    private RelativeLayout rl_container;
    private ImageView iv_back;
    private TextView tv_back;
    private ImageView iv_collect;
    private ImageView iv_refresh;
    private ImageView iv_share;
    /**
     * Kept as a field so showNewsDetail can hand it the URL about to be loaded before loadUrl is
     * called.
     */
    private MyWebViewClient mWebViewClient;
    /**
     * Multi-file callback from the onOpen path; onActivityResult answers it for request code 111
     * and then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    /**
     * Single-URI callback stored by the older openFileChooser overloads.
     */
    private ValueCallback<Uri> mFilePathCallbacks = null;
    /**
     * Last image path reported by the chrome client through onGetImagePath.
     */
    private String mImagePath;
    /**
     * Dialog opened by the share button, kept so later collect and like results can update it
     * while it is open; the ticket dialog is a separate local object and is not stored here.
     */
    private DetailDialog detailDialog;
    private FrameLayout mVideoContainer;
    private RelativeLayout rl_root;
    /**
     * Stored when a video is shown, so that onCustomViewHidden can be called on it when the video
     * is hidden.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;
    /**
     * 分享监听器
     */
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    /**
     * Like and collect states as last reported by the presenter; each new share dialog is built
     * with them, so it opens showing the current state.
     */
    private boolean isLike = false;
    // 点赞按钮是否显示
    private boolean likeSwitch = true;
    // 收藏按钮是否显示
    private boolean collectSwitch = true;
    private boolean isCollect = false;

    /**
     * Also read from the arguments in initView, which overwrites any value that setPostCard stored
     * before that. It is passed to every share dialog and set on the detail before sharing.
     */
    private String postCard;
    /**
     * Null until showNewsDetail runs, so the share button does nothing before the detail arrives.
     */
    private String shareUrl;
    private boolean canLogin = false;
    /**
     * The URL actually loaded, either the outside link or the share link; it is kept for logging.
     */
    private String url = "";

    /**
     * 设置宣传位
     */
    public void setPostCard(String postCard) {
        this.postCard = postCard;
    }

    @Override
    public void replaceComment(String name) {

    }

    public OutNewsWebView getWebView() {
        return wv_common;
    }
    /**
     * Statistics labels read from the arguments and passed with each SmcicUtil call.
     */
    private String mHome = "";
    private String mSearch = "";
    /**
     * Hands the frg_web layout id to BaseFragment; the ids looked up in initView belong to that
     * layout.
     */
    public ExternalLinkNewsDetailFragment() {
        super(R.layout.frg_web);
    }

    /**
     * Runs on the main thread and opens a share dialog from the event's own URL, title, content
     * and image instead of the news detail. Like and collect choices still go to the presenter,
     * while a platform choice shares directly through getParams, bypassing the presenter. The
     * dialog is local, so later setCollectState and setLikeState calls do not update it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetTicketEvent(TicketEvent ticketEvent) {
        DetailDialog detailDialog2 = new DetailDialog(getContext(), ticketEvent.url, postCard, false, false);
        detailDialog2.hideMode();
        detailDialog2.setListener(new DetailDialog.OnClickShareListener() {

            @Override
            public void onShare(String way, int count) {
                LogUtil.d("click share--" + way);
                if (way.equals("like")) {
                    mPresenter.likeNews();
                } else if (way.equals("collect")) {
                    mPresenter.addNewsCollection();
                } else if (way.equals("cancelcollect")) {
                    mPresenter.deleteNewsCollection();
                } else {
                    detailDialog2.dismiss();
                    // An unknown platform name gives null, and then nothing is shared.
                    Platform platform = ShareSDK.getPlatform(way);
                    if (platform != null) {
                        // Moments gets the moment title instead of the normal title, and the
                        // event's title field is overwritten with it too.
                        if(way.equals(WechatMoments.NAME)){
                            ticketEvent.title = ticketEvent.momentTitle;
                            Platform.ShareParams params = getParams(way, ticketEvent.momentTitle, ticketEvent.url, ticketEvent.content, ticketEvent.imagePath);
                            platform.setPlatformActionListener(mShareActionListener);
                            platform.share(params);
                        }else{
                            Platform.ShareParams params = getParams(way, ticketEvent.title, ticketEvent.url, ticketEvent.content, ticketEvent.imagePath);
                            platform.setPlatformActionListener(mShareActionListener);
                            platform.share(params);
                        }
                    }

                }
            }
        });

        // 收藏 点赞
        detailDialog2.setLikeSwitch(likeSwitch);
        if (collectSwitch) {
            detailDialog2.showCollect();
        } else {
            detailDialog2.hideCollect();
        }
        detailDialog2.show();
    }

    /**
     * Registers for events, pauses the app audio player, reads the arguments and wires the buttons
     * and the WebView. Only after all that does it ask the presenter for the detail, so every view
     * and mWebViewClient exist before showNewsDetail uses them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        postCard = getArguments().getString("postcard");
        // If the application holds an audio notification, its player is paused when this page
        // opens.
        if(ProjectApplication.getInstance().getAudioNotification()!=null){
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
        getArguments().getString("outUrl");
        mHome = getArguments().getString("staticsHome");
        mSearch = getArguments().getString("staticsSearch");
        pb = (ProgressBar) findViewById(R.id.pb);
        // Color 0 is fully transparent, so only the progress part of the bar is drawn.
        pb.setBackgroundColor(0);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        mVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        // The image back button closes the whole activity, while the text back button below steps
        // back in the page history.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves back within the WebView history; on the first page it only shows a toast.
                if (wv_common.canGoBack()) {
                    wv_common.goBack();
                } else {
                    ToastUtil.showToast("已经到第一页了");
                }

            }
        });
        // 收藏
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected state, set in setCollectState, decides between adding and deleting;
                // the presenter's result arrives later through setCollectState.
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

                // Each click builds a fresh dialog and stores it in detailDialog, replacing the
                // previous one.
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard,
                            isCollect, isLike);
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String way, int count) {
                            LogUtil.d("click share--" + way);
                            if (way.equals("like")) {
                                mPresenter.likeNews();
                            } else if (way.equals("collect")) {
                                mPresenter.addNewsCollection();
                            } else if (way.equals("cancelcollect")) {
                                mPresenter.deleteNewsCollection();
                            } else {
                                detailDialog.dismiss();
                                // Unlike the ticket dialog, a platform choice goes through the
                                // presenter, which answers through share with the detail's own
                                // share info.
                                mPresenter.getShareContent(way, count);
                            }
                        }
                    });

                    // 收藏 点赞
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

        wv_common = (OutNewsWebView) findViewById(R.id.wv_common);

        // Exposes JavaScriptUtil to page scripts as the global object webNews; showNewsDetail may
        // remove it again before loading an outside page.
        JavaScriptUtil javaScriptUtil = new JavaScriptUtil(getContext(), getActivity());
        wv_common.addJavascriptInterface(javaScriptUtil, "webNews");
        wv_common.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        wv_common.getSettings().setJavaScriptEnabled(true); // 设置可以运行JS脚本
        wv_common.getSettings().setSupportMultipleWindows(false);
        // Compatibility mode lets an https page still load some http content such as images.
        wv_common.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        wv_common.setWebChromeClient(new MyWebViewChromeClient() {

            @Override
            public void onProgress(int newProgress) {

                // At 100 the bar is set GONE. For lower values only an INVISIBLE bar is made
                // visible again, so a bar set GONE stays hidden while its progress is still
                // updated.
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
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            // Stores the single-URI callback and opens a system picker for the accepted type,
            // falling back to any type when none is given; the answer comes back in
            // onActivityResult with code 111.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mFilePathCallbacks = uploadFile;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 111);
            }

            // Same flow for callers that pass no capture argument.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                mFilePathCallbacks = uploadFile;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 111);
            }

            // Wraps the intent prepared by the chrome client in a chooser; no callback is stored
            // on this path.
            @Override
            public void onOpen(Intent intent) {
                startActivityForResult(Intent.createChooser(intent, "File Browser"), 111);
            }

            // Stores the multi-file callback and starts the given intent as it is;
            // onActivityResult hands the picked URIs to this callback.
            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                mFilePathCallback = filePathCallback;
                startActivityForResult(intent, 111);
            }

            @Override
            public void onGetImagePath(String imgPath) {
                mImagePath = imgPath;
            }

        });

        // Intercepts payment links in the string variant before the base client handles the URL.
        mWebViewClient = new MyWebViewClient(wv_common) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                LogUtil.d("s = " + s);
                if (s.startsWith("weixin://") || s.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    LogUtil.d("跳转微信");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    startActivity(intent);
                    return true;
                }

                if (s.startsWith("alipays://")) {
                    LogUtil.d("跳转支付宝");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(s));
                    startActivity(intent);
                    getActivity().finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, s);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                if (view.canGoBack()) {
                    tv_back.setVisibility(View.VISIBLE);
                } else {
                    tv_back.setVisibility(View.GONE);
                }
            }

            // The request-based variant only logs the current page and defers to the base client;
            // the payment checks live only in the string variant.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                LogUtil.d("s = " + view.getUrl());
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }

        };

        wv_common.setWebViewClient(mWebViewClient);
        // Lets page media start without a tap; the setting is applied only from API 17 on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            wv_common.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // The presenter answers through showNewsDetail, which is what loads the page.
        mPresenter.getNewsDetail(); // 请求详情数据
        wv_common.setEnabled(true);
    }

        /**
         * Swaps the page area for the video container and back. When the detail marks the video
         * with vertical flag 0, the orientation flips on every event, on show and on hide alike,
         * so entering rotates the screen and leaving rotates it back; before a detail arrives
         * nothing flips. On hide, the stored callback is told that the custom view closed before
         * the container is emptied.
         */
        @Subscribe
    public void onShowEvent(ShowVideoEvent videoEvent){
        LogUtil.d("屏幕变化");
        if(mDetail!=null&&mDetail.getIsVerticalVideo()==0){
            fullScreen();
        }
        if(videoEvent.show){
            LogUtil.d("设置横屏");
            mCallBack = videoEvent.customViewCallback;
            rl_root.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(videoEvent.view);
        }else{
            if(mCallBack!=null){
                mCallBack.onCustomViewHidden();
            }
            rl_root.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏显示
     */
    private void fullScreen(){
        // Toggles from the current orientation: portrait requests landscape, and any other
        // orientation requests portrait.
        Configuration mConfiguration = getActivity().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation ; //获取屏幕方向
        if(ori == Configuration.ORIENTATION_PORTRAIT){//竖屏
           getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else{ //强制为竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the subscriber registered in initView so that events stop reaching this
        // fragment, then empties the container.
        EventBus.getDefault().unregister(this);
        rl_container.removeAllViews();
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
    protected void initCommonView(Bundle savedInstanceState) {
    }

    /**
     * 刷新选中页
     */
    @Subscribe
    public void onRefeshEvent(RefreshEvent refreshEvent) {
        // Any RefreshEvent reloads the current page. Registration happens in initView before the
        // WebView is found, so the null check covers events that arrive in between.
        if (null != wv_common) {
            wv_common.reload();
        }
    }

    /**
     * 详情页
     */
    @Override
    public void showNewsDetail(NewsDetailBean detail, boolean isRefresh) {
        // Stores the share URL and the switches first, so that the share button and new dialogs
        // use them. A non-null outside link of nonzero length is loaded; a null or zero-length one
        // falls back to the share URL.
        shareUrl = detail.getShareUrl();
        likeSwitch = detail.LikeSwitch();
        // Collect is shown only when the detail reports 1; any other value hides it in the
        // dialogs.
        collectSwitch = detail.getmCollectSwitch() == 1;
        mDetail = detail;
        SmcicUtil.detailStatics(detail,mSearch,mHome);
        if (null != detail.getNewsOuturl() && detail.getNewsOuturl().length() > 0) {
            // The web client learns the URL before loading starts.
            mWebViewClient.setUrl(detail.getNewsOuturl());

            if (null != wv_common) {
                url = detail.getNewsOuturl();
                // only a page of the app's own server keeps the app's script bridge
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HttpManager.getServer()).getHost())) {
                    // Hosts are compared as whole strings, so a subdomain of the server host
                    // counts as a different host.
                    wv_common.removeJavascriptInterface("webNews");
                }
                wv_common.loadUrl(detail.getNewsOuturl());
            }
        } else {
            // On the share URL path no host check runs, so the webNews bridge stays attached.
            mWebViewClient.setUrl(detail.getShareUrl());
            if (null != wv_common) {
                url = detail.getShareUrl();
                wv_common.loadUrl(detail.getShareUrl());
            }
        }
        LogUtil.d("url = " + url);
    }

    @Override
    public void showEmpty() {


    }

    @Override
    public void showNetError() {


    }

    @Override
    public void RefreshComment(List comments) {

    }

    @Override
    public void setCommentLikeState(String isLike, String id) {

    }

    @Override
    public void showPics(String inde, List<String> imgs) {

    }

    /**
     * Receives the presenter's collect result and keeps the toolbar icon, the flag used for new
     * dialogs and any stored share dialog in step. A statistics event is recorded only once a
     * detail is known.
     */
    @Override
    public void setCollectState(boolean state) {
        // The selected state is what the collect button reads to choose between adding and
        // deleting.
        iv_collect.setSelected(state);
        iv_collect.setImageResource(state ? R.mipmap.common_news_collected
                : R.mipmap.common_news_collect);

        isCollect = state;
        if (detailDialog != null) {
            detailDialog.setCollect(state);
            detailDialog.setCollectState(state);
        }
        if(mDetail!=null){
            SmcicUtil.detailCollect(mDetail.getId(),mDetail.getTitle(),mHome,state);
        }
    }

    @Override
    public void setLikeState(boolean boo, boolean link, int totalLike) {
        isLike = boo;
        if (detailDialog != null) {
            detailDialog.setLike(boo);
            detailDialog.setLikeState(boo);
            detailDialog.setLikeSwitch(link);
        }
        if(mDetail!=null){
            SmcicUtil.detailSupport(mDetail.getId(), mDetail.getTitle(), mHome, "图文", boo);
        }

    }

    @Override
    public void toPic(int position, String url) {

    }


    @Override
    public void showSubmitFail() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Presenter callback after getShareContent. For a known platform it sets the postcard on the
     * detail, records two statistics events and shares the detail's share info for that platform
     * and count; for an unknown name nothing is recorded or shared.
     */
    @Override
    public void share(String way, NewsDetailBean detail, int count) {
        Platform platform = ShareSDK.getPlatform(way);
        if (platform != null) {
            detail.setPostcard(postCard);
            SmcicUtil.detailShareClick(detail.getId(),detail.getTitle(),mHome);
            SmcicUtil.detailShare(detail.getId(), detail.getTitle(), mHome, way);
            Platform.ShareParams params = detail.getShareInfo(way, count);
            platform.setPlatformActionListener(mShareActionListener);
            platform.share(params);
        }
    }

    /**
     * Builds web-page share params. Weibo and other platforms differ only in the default image
     * used when the logo is empty, and the URL is set as both the link and the title link.
     */
    public Platform.ShareParams getParams(String way, String title, String url, String content, String logo) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        if (TextUtils.equals(way, SinaWeibo.NAME)) {
            params.setText(content);
            if(!logo.isEmpty()){
                params.setImageUrl(logo);
            }else{
                params.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
            }

        } else {
            params.setText(content);
            if(!logo.isEmpty()){
                params.setImageUrl(logo);
            }else{
                params.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        }
        LogUtil.d("share =" + url);
        params.setUrl(url);
        params.setTitleUrl(url);
        params.setShareType(Platform.SHARE_WEBPAGE);
        return params;
    }

    @Override
    public void onResume() {
        LogUtil.d("on Resume");
        // Resumes the page and its timers before the base class resumes.
        if (null != wv_common) {
            wv_common.onResume();
            wv_common.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only request code 111 on API 21 and later reaches the multi-file callback, where parseResult
     * turns the result into URIs, or null for a cancelled pick. The callback is cleared afterwards
     * so it is answered only once. In every other case, a stored single-URI callback receives
     * null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.d("requestCode = " + requestCode);
        if (requestCode == 111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;

            results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            // the chooser may have been opened without a multi-file callback
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(results);
            }
            mFilePathCallback = null;
        } else if (mFilePathCallbacks != null) {
            mFilePathCallbacks.onReceiveValue(null);
        }
    }

    /**
     * From API 21 on, restyles the system bars on each rotation. Landscape goes full screen with
     * black bars; portrait fits the system windows, with a black status bar at night and a white
     * one with dark text by day. The navigation bar is hidden in all three cases.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.black)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .navigationBarDarkIcon(true)
                        .fitsSystemWindows(false)
                        .fullScreen(true)
                        .init();
            } else {
                if(ProjectApplication.isInNightMode()){
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.black)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .navigationBarDarkIcon(true)
                            .fitsSystemWindows(true)
                            .init();
                }else{
                    ImmersionBar.with(this)
                            .statusBarDarkFont(true)
                            .statusBarColor(R.color.white)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .fitsSystemWindows(true)
                            .init();
                }
            }

        }

    }

    /**
     * The last detail from showNewsDetail; while it is still null, orientation flips and the
     * collect and like statistics are skipped.
     */
    private NewsDetailBean mDetail;

    @Override
    public void setLikeState(boolean boo, boolean link, String a) {

    }

    /**
     * Reloads after 500 ms through a Handler tied to the calling thread's looper; that is the main
     * thread when the refresh button calls it.
     */
    public void refresh() {

        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            public void run() {
                wv_common.reload();
            }
        }, 500);
    }

}
