/*
 * Shows one H5 channel page in a WebView that sits in a paged news list. initView registers with
 * EventBus and starts the GetH5News use case. The first returned bean supplies a navigation
 * background colour, a light or dark type and the page URL, and the page is loaded from that URL.
 * The colour and type are kept in nowUrl and nowlight. setUserVisibleHint copies them into the
 * shared ProjectApplication.isLight and change flags, then posts a BitmapChangeEvent. EventBus
 * events also drive night-mode reloads, refreshes, the share dialog and the full-screen video
 * overlay. Call setGetH5News and setChannelBean before the fragment starts or becomes visible.
 */
package com.ixberix.qidian.module.home.news.list;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.ChannelBean;
import com.ixberix.qidian.bean.ChannelHtmlDetailBean;
import com.ixberix.qidian.bean.NewsDetailBean;
import com.ixberix.qidian.bean.TicketEvent;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.BitmapChangeEvent;
import com.ixberix.qidian.eventbus.H5ShowVideoEvent;
import com.ixberix.qidian.eventbus.NightModeEvent;
import com.ixberix.qidian.eventbus.RefreshEvent;
import com.ixberix.qidian.module.home.news.detail.NewsDetailContract;
import com.ixberix.qidian.module.home.news.list.usecase.GetH5News;
import com.ixberix.qidian.module.home.news.list.usecase.GetNews;
import com.ixberix.qidian.share.CustomShareActionListener;
import com.ixberix.qidian.util.JavaScriptUtil;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.DetailDialog;
import com.ixberix.qidian.widget.NormalWebViewChromeClient;
import com.ixberix.qidian.widget.NormalWebViewClient;
import com.ixberix.qidian.widget.ViewPagerWebView;

import java.io.IOException;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H5ListFragment extends BaseFragment implements NewsDetailContract.InternalView {

    private RelativeLayout rl_container;
    private ViewPagerWebView wv_common;
    private ProgressBar pb;
    /**
     * Multi-file chooser callback taken from onOpen(intent, callback); onActivityResult answers it
     * for request 111 on API 21 and up, then clears it.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    /**
     * Single-Uri chooser callback taken from openFileChooser; onActivityResult gives it null when
     * the API 21 branch is not taken.
     */
    private ValueCallback<Uri> mFilePathCallbacks = null;
    private String mImagePath;

    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    private GetH5News getH5News;
    private NewsDetailContract.Presenter mPresenter;
    private ChannelBean channelBean;
    /**
     * True when the channel's nav background type is "dark"; copied into
     * ProjectApplication.isLight each time this page becomes visible.
     */
    private boolean nowlight = false;
    /**
     * Set when the page becomes visible and cleared on the next hide, so a hidden report is sent
     * only after a visible one.
     */
    private boolean isStatics = false;
    private boolean mIsVisibleToUser;
    /**
     * Nav background colour string from the channel bean; while it is empty, setUserVisibleHint
     * posts no BitmapChangeEvent.
     */
    private String nowUrl = "";
    private ChannelHtmlDetailBean channelHtmlDetailBean;
    /**
     * Login snapshot that onResume compares against the current user to detect a login or logout
     * made while paused.
     */
    private UserBean currentUser = null;
    private RelativeLayout rl_loading;
    private JavaScriptUtil javaScriptUtil;
    /**
     * Custom-view callback from the last show event; it is told when the video is hidden.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    private RelativeLayout rl_root;
    private FrameLayout mVideoContainer;
    /**
     * Kept as a field so each fetched URL can be handed to the client through setUrl before
     * loadUrl.
     */
    private NormalWebViewClient mWebViewClient;

    public ChannelBean getChannelBean() {
        return channelBean;
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public H5ListFragment() {
        super(R.layout.frg_list_web);
    }

    /**
     * Must be set before initView, because initView and onNightEvent both execute this use case.
     */
    public void setGetH5News(GetH5News getH5News) {
        this.getH5News = getH5News;
    }

    /**
     * Shows the loading overlay again with the day or night image, but only if it was hidden, then
     * fetches the channel again and reloads its URL. The nav colour and flags are not updated
     * here, unlike in initView.
     */
    @Subscribe
    public void onNightEvent(NightModeEvent event){
        if (rl_loading.getVisibility()==View.GONE){
            if (event.isNight){
                rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading_night);
            }else {
                rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading);
            }
            rl_loading.setVisibility(View.VISIBLE);
        }
        UseCaseHandler.getInstance().execute(getH5News, new GetNews.RequestValues(false, false), new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List newsBeanList = response.getData();
                // Only the first element of the response is used, and it must be a
                // ChannelHtmlDetailBean.
                channelHtmlDetailBean = (ChannelHtmlDetailBean) newsBeanList.get(0);
                mWebViewClient.setUrl(channelHtmlDetailBean.getmNewsOuturl());
            // wv_common is null after onDestroy, so a response that arrives late does not load
            // anything.
            if (wv_common != null){
                wv_common.loadUrl(channelHtmlDetailBean.getmNewsOuturl());
              }
            }

            @Override
            public void onError() {
                showNetError();
            }
        });
    }

    /**
     * Sends visible and hidden statistics in pairs. Becoming visible sets isStatics and reports
     * true. The next hide reports false and clears it, so a second hide in a row reports nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser) {
            isStatics = true;
        }

        if(isStatics){
            LogUtil.d("event isStatics");
            if (isVisibleToUser) {
                LogUtil.d("event isVisibleToUser");
                // nowUrl is filled only by the initView response; before it arrives, or when the
                // channel has no colour, no header event is posted.
                if (nowUrl.length()>0){
                    // change records whether the shared flag flips. For example, isLight false and
                    // nowlight true give change true, and isLight then becomes true.
                    if (ProjectApplication.isLight == nowlight) {
                        ProjectApplication.change = false;
                   } else {
                       ProjectApplication.change = true;
                    }
                    LogUtil.d("BitmapChangeEvent notlight = "+nowlight);
                    ProjectApplication.isLight = nowlight;
                    EventBus.getDefault().post(new BitmapChangeEvent(nowUrl));
                }
                // channelBean must already be set, since its class name and id are read on every
                // visibility change.
                SmcicUtil.appViewScreen(channelBean.getClassName(), "", channelBean.getId() + "", channelBean.getClassName(), true);
            } else {
                isStatics = false;
                SmcicUtil.appViewScreen(channelBean.getClassName(), "", channelBean.getId() + "", channelBean.getClassName(), false);
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Snapshot of the login state for onResume to compare against.
        if (ProjectApplication.getCurrentUser() != null) {
            currentUser = ProjectApplication.getCurrentUser();
        }
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        if (ProjectApplication.getInstance().isIsnight()){
            rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading_night);
        }else {
            rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading);
        }
        rl_loading.setVisibility(View.VISIBLE);
        // rl_root is hidden and flVideoContainer shown while a full-screen video plays; see
        // onShowEvent.
        rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        mVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
        // The request starts before the WebView and its client are set up below, and its success
        // callback uses both of them.
        UseCaseHandler.getInstance().execute(getH5News, new GetNews.RequestValues(false, false), new UseCase.UseCaseCallback<GetNews.ResponseValues>() {
            @Override
            public void onSuccess(GetNews.ResponseValues response) {
                List newsBeanList = response.getData();
                channelHtmlDetailBean = (ChannelHtmlDetailBean) newsBeanList.get(0);
                final ChannelHtmlDetailBean bean = channelHtmlDetailBean;
                // The two branches differ only in the event payload: the colour string, or "auto"
                // when there is none. Only a non-empty colour is stored in nowUrl.
                if (bean.getNewsNavBgColor() != null && bean.getNewsNavBgColor().length() > 0) {
                    nowUrl = bean.getNewsNavBgColor();
                    // Type "dark" gives nowlight true. Example: isLight false, type "dark", page
                    // visible gives change true, isLight true and BitmapChangeEvent(colour).
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }
                    // When the page is not visible yet, setUserVisibleHint posts the event later
                    // from nowUrl and nowlight.
                    if (mIsVisibleToUser){
                        if (ProjectApplication.isLight == nowlight) {
                            ProjectApplication.change = false;
                        } else {
                            ProjectApplication.change = true;
                        }
                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            ProjectApplication.isLight = true;
                        } else {
                            ProjectApplication.isLight = false;
                        }
                        EventBus.getDefault().post(new BitmapChangeEvent(bean.getNewsNavBgColor()));
                    }
                } else {
                    if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                        nowlight = true;
                    } else {
                        nowlight = false;
                    }
                    if (mIsVisibleToUser){
                        if (ProjectApplication.isLight == nowlight) {
                            ProjectApplication.change = false;
                     } else {
                               ProjectApplication.change = true;
                     }
                        if (TextUtils.equals(bean.getNewsNavBgType(), "dark")) {
                            ProjectApplication.isLight = true;
                        } else {
                            ProjectApplication.isLight = false;
                        }
                        // nowUrl stays empty here, so a later setUserVisibleHint will not repeat
                        // this "auto" event.
                        EventBus.getDefault().post(new BitmapChangeEvent("auto"));
                    }

                }
                mWebViewClient.setUrl(channelHtmlDetailBean.getmNewsOuturl());
                if (wv_common != null){
                    wv_common.loadUrl(channelHtmlDetailBean.getmNewsOuturl());
                }
            }

            @Override
            public void onError() {
                showNetError();
            }
        });
        pb = (ProgressBar) findViewById(R.id.pb);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        wv_common = (ViewPagerWebView) findViewById(R.id.wv_common);
        // JavaScript must be on for the page to call the webNews interface added below.
        wv_common.getSettings().setJavaScriptEnabled(true);
        wv_common.getSettings().setSupportMultipleWindows(false);
        // Compatibility mode lets the WebView load some http resources on an https page.
        wv_common.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        javaScriptUtil = new JavaScriptUtil(getContext(), getActivity());
        // The page reaches JavaScriptUtil through the global name webNews.
        wv_common.addJavascriptInterface(javaScriptUtil, "webNews");
        wv_common.setWebChromeClient(new NormalWebViewChromeClient() {
            @Override
            public void onProgress(int newProgress) {
                // The overlay is hidden once progress passes 40, before the load finishes. The
                // progress bar is hidden at 100.
                if (newProgress > 40) {
                    rl_loading.setVisibility(View.GONE);
                }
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
                // The new window is given the existing wv_common, so pages that open a window load
                // in this same view.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(wv_common);
                resultMsg.sendToTarget();
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mFilePathCallbacks = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        111);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mFilePathCallbacks = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 111);
            }

            @Override
            public void onOpen(Intent intent) {
                startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        111);
            }

            // Path that uses an array callback; the intent is started as given, without a chooser.
            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                mFilePathCallback = filePathCallback;
                startActivityForResult(intent, 111);
            }

            @Override
            public void onGetImagePath(String imagePath) {
                mImagePath = imagePath;
            }
        });
        mWebViewClient = new NormalWebViewClient(wv_common) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returns the super client's response unless the last path segment names the
                // SourceHanSerifCN font. In that case the font is read from the app assets. If the
                // asset cannot be opened, the super response is returned.
                WebResourceResponse resourceResponse = super.shouldInterceptRequest(view, request);
                String requestUrl = request.getUrl().getLastPathSegment();
                // Serve the bundled serif font instead of downloading it
                if (requestUrl != null && requestUrl.contains("SourceHanSerifCN")) {
                    try {
                        resourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getContext().getAssets().open("fonts/SourceHanSerifCN-Medium-6.otf"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return resourceResponse;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        wv_common.setWebViewClient(mWebViewClient);
        // setMediaPlaybackRequiresUserGesture exists from API 17; setting it false lets page media
        // start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            wv_common.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        wv_common.setEnabled(true);
    }

    @Subscribe
    public void onRefeshEvent(RefreshEvent event) {
        // wv_common is null after onDestroy, so refresh events that arrive then are ignored.
        if (wv_common != null) {
            wv_common.reload();
        }
    }


    /**
     * Runs on the main thread because it builds and shows a dialog. "like", "collect" and
     * "cancelcollect" go to the presenter and leave the dialog open. Any other name closes the
     * dialog and shares through ShareSDK. If ShareSDK knows no platform by that name, nothing is
     * shared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetTicketEvent(TicketEvent event) {
        final TicketEvent ticketEvent = event;
        DetailDialog shareDialog = new DetailDialog(getContext(), ticketEvent.url, "", false, false);
        shareDialog.hideMode();
        shareDialog.setListener(new DetailDialog.OnClickShareListener() {
            @Override
            public void onShare(String platformName, int index) {
                LogUtil.d("click share--" + platformName);
                if (platformName.equals("like")) {
                    mPresenter.likeNews();
                    return;
                }
                if (platformName.equals("collect")) {
                    mPresenter.addNewsCollection();
                    return;
                }
                if (platformName.equals("cancelcollect")) {
                    mPresenter.deleteNewsCollection();
                    return;
                }
                Platform.ShareParams shareParams;
                Platform platform;
                shareDialog.dismiss();
                platform = ShareSDK.getPlatform(platformName);
                if (platform != null) {
                    if (platformName.equals(WechatMoments.NAME)) {
                        // Moments uses momentTitle, and this also replaces ticketEvent.title, so a
                        // later share from the same dialog uses the moment title too.
                        ticketEvent.title = ticketEvent.momentTitle;
                        shareParams = getParams(platformName, ticketEvent.momentTitle, ticketEvent.url, ticketEvent.content, ticketEvent.imagePath);
                        platform.setPlatformActionListener(mShareActionListener);
                        platform.share(shareParams);
                    } else {
                        shareParams = getParams(platformName, ticketEvent.title, ticketEvent.url, ticketEvent.content, ticketEvent.imagePath);
                        platform.setPlatformActionListener(mShareActionListener);
                        platform.share(shareParams);
                    }
                }
            }
        });
        shareDialog.setLikeSwitch(false);
        shareDialog.hideCollect();
        shareDialog.show();
    }

    /**
     * Builds webpage share params with the same URL as both link and title link. The two branches
     * differ only in the fallback image used when imagePath is empty: the Sina constant or the
     * common one. imagePath must not be null, because isEmpty is called on it.
     */
    public Platform.ShareParams getParams(String platformName, String title, String url, String content, String imagePath) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(title);
        if (TextUtils.equals(platformName, SinaWeibo.NAME)) {
            shareParams.setText(content);
            if (!imagePath.isEmpty()) {
                shareParams.setImageUrl(imagePath);
            } else {
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
            }
        } else {
            shareParams.setText(content);
            if (!imagePath.isEmpty()) {
                shareParams.setImageUrl(imagePath);
            } else {
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            }
        }
        LogUtil.d("share =" + url);
        shareParams.setUrl(url);
        shareParams.setTitleUrl(url);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        return shareParams;
    }

    /**
     * EventBus is unregistered first so no further events reach the WebView being destroyed.
     * wv_common is then set to null, which the null checks elsewhere rely on.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        rl_container.removeAllViews();
        if (wv_common != null) {
            wv_common.clearHistory();
            wv_common.clearCache(true);
            wv_common.destroy();
            wv_common = null;
        }
        unbindPresenter();
        super.onDestroy();
    }

    /**
     * The contract callbacks with empty bodies below do nothing on this page.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetError() {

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
    public void setLikeState(boolean isLiked, boolean isCollected, int likeNum) {

    }

    @Override
    public void setLikeState(boolean isLiked, boolean isCollected, String likeNum) {

    }

    @Override
    public void toPic(int position, String imgUrl) {

    }

    /**
     * Loads the detail's share URL and passes it to the client first, in the same way as the
     * channel fetch.
     */
    @Override
    public void showNewsDetail(NewsDetailBean newsDetailBean, boolean isFromNet) {
        mWebViewClient.setUrl(newsDetailBean.getShareUrl());
        if (null != wv_common) {
            wv_common.loadUrl(newsDetailBean.getShareUrl());
        }
    }

    @Override
    public void share(String platformName, NewsDetailBean newsDetailBean, int shareType) {

    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void setCommentLikeState(String commentId, String commentLikeNum) {

    }

    @Override
    public void replaceComment(String commentDetailSpan) {

    }

    @Override
    public void showSubmitFail() {

    }

    @Override
    public void showPics(String newsId, List<String> imageList) {

    }

    @Override
    public void RefreshComment(List commentList) {

    }

    @Override
    public void setCollectState(boolean collected) {

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    /**
     * Resumes the WebView and its timers, then reloads if only one of the snapshot and the current
     * user is null. Example: paused while logged out, resumed logged in gives a reload and a new
     * snapshot. Switching from one logged-in user to another gives no reload.
     */
    @Override
    public void onResume() {
        if (null != wv_common) {
            wv_common.onResume();
            wv_common.resumeTimers();
            // Reload when the login state changed while paused
            if (ProjectApplication.getCurrentUser() != null) {
                if (currentUser == null) {
                    wv_common.reload();
                    currentUser = ProjectApplication.getCurrentUser();
                }
            } else {
                if (currentUser != null) {
                    wv_common.reload();
                    currentUser = null;
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request 111 on API 21 and up parses the result into a Uri array, delivers it, and clears the
     * callback so it is not answered twice. Every other case gives null to the single-Uri
     * callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111 && Build.VERSION.SDK_INT >= 21) {
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        } else {
            mFilePathCallbacks.onReceiveValue(null);
        }
    }

    /**
     * Valid only between initView and onDestroy, while wv_common is set.
     */
    public void refresh() {
        wv_common.reload();
    }

    /**
     * On show, keeps the callback, hides the page and moves the video view into flVideoContainer.
     * The view is first removed from its old parent, because a view can have only one parent. On
     * hide, notifies the callback, empties the container and shows the page again.
     */
    @Subscribe
    public void onShowEvent(H5ShowVideoEvent event) {
      LogUtil.d("屏幕变化----"+event.show+"--"+isVisible());
        if (event.show) {
            LogUtil.d("设置横屏");
            mCallBack = event.customViewCallback;
            rl_root.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            ViewGroup parent = (ViewGroup) event.view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            mVideoContainer.addView(event.view);
        }else {
            if (mCallBack != null){
                mCallBack.onCustomViewHidden();
            }
            rl_root.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the requested orientation: portrait requests landscape and any other orientation
     * requests portrait. It does nothing when the fragment has no activity.
     */
    private void fullScreen() {
        if (getActivity() != null) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 横向
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
}
