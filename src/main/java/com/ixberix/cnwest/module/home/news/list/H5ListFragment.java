/*
 * Shows one channel's web news page in an X5 WebView with a loading cover, a progress bar and file
 * chooser support. initView registers with EventBus, shows the cover and runs getH5News; on
 * success it hands the first item's outer URL to mWebViewClient and loads it. The chrome client
 * hides the cover and progress bar as the page loads, and stores file-chooser callbacks that
 * onActivityResult later answers under request code 111. A night mode event shows the cover again
 * and reruns the same load. setGetH5News and setChannelBean must be called before the view is
 * built or made visible, because both values are used there without null checks.
 */
package com.ixberix.cnwest.module.home.news.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.ChannelHtmlDetailBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailContract;
import com.ixberix.cnwest.module.home.news.list.usecase.GetH5News;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;
import com.ixberix.cnwest.util.JavaScriptUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.MyWebViewChromeClient;
import com.ixberix.cnwest.widget.MyWebViewClient;
import com.ixberix.cnwest.widget.OutNewsWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class H5ListFragment extends BaseFragment implements NewsDetailContract.InternalView {
    private NewsDetailContract.Presenter mPresenter;
    private OutNewsWebView wv_common;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_container;
    private ProgressBar pb;
    private JavaScriptUtil javaScriptUtil;
    /**
     * The array form is stored by onOpen(Intent, ValueCallback) and the single-Uri form by
     * openFileChooser; onActivityResult delivers a result to one of them once and then sets it
     * back to null.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    private ValueCallback<Uri> mFilePathCallbacks = null;
    private String mImagePath;
    private MyWebViewClient mWebViewClient;
    private GetH5News getH5News;
    private ChannelBean channelBean;

    public ChannelBean getChannelBean() {
        return channelBean;
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public H5ListFragment() {
        super(R.layout.frg_list_web);
    }

    public void setGetH5News(GetH5News getH5News) {
        this.getH5News = getH5News;
    }

    /**
     * Brings the cover back with the day or night image only when it was hidden, so a load still
     * in progress keeps its cover; the page is then fetched and loaded again.
     */
    @Subscribe
    public void onNightEvent(NightModeEvent event) {
        if (rl_loading.getVisibility() == View.GONE) {
            if (event.isNight) {
                rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading_night);
            } else {
                rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading);
            }
            rl_loading.setVisibility(View.VISIBLE);
        }
        UseCaseHandler.getInstance().execute(getH5News, new GetNews.RequestValues(false, false), new
                UseCase.UseCaseCallback<GetNews.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNews.ResponseValues response) {
                        List list = response.getData();
                        // Only the first item is used, so the response data must hold at least one
                        // element.
                        ChannelHtmlDetailBean bean = (ChannelHtmlDetailBean) list.get(0);
                        channelHtmlDetailBean = bean;
                        mWebViewClient.setUrl(channelHtmlDetailBean.getmNewsOuturl());
                        // wv_common is null after onDestroy, so a result that arrives late only
                        // updates the client's URL and loads nothing.
                        if (wv_common != null) {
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
     * Holds the most recent result from getH5News; each successful load replaces it.
     */
    private ChannelHtmlDetailBean channelHtmlDetailBean;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the channel's screen as shown or hidden; channelBean must already be set because
        // it is dereferenced here.
        if (isVisibleToUser) {
            SmcicUtil.appViewScreen(channelBean.getClassName(), "", channelBean.getId() + "", channelBean.getClassName(), true);
        } else {
            SmcicUtil.appViewScreen(channelBean.getClassName(), "", channelBean.getId() + "", channelBean.getClassName(), false);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        // The starting cover image follows the application's current night flag; later changes
        // arrive through onNightEvent.
        if (ProjectApplication.getInstance().isIsnight()) {
            rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading_night);
        } else {
            rl_loading.findViewById(R.id.iv_preload).setBackgroundResource(R.mipmap.iv_html_loading);
        }
        rl_loading.setVisibility(View.VISIBLE);
        UseCaseHandler.getInstance().execute(getH5News, new GetNews.RequestValues(false, false), new
                UseCase.UseCaseCallback<GetNews.ResponseValues>() {
                    @Override
                    public void onSuccess(GetNews.ResponseValues response) {
                        List list = response.getData();
                        ChannelHtmlDetailBean bean = (ChannelHtmlDetailBean) list.get(0);
                        channelHtmlDetailBean = bean;
                        mWebViewClient.setUrl(channelHtmlDetailBean.getmNewsOuturl());
                        if (wv_common != null) {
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
        wv_common = (OutNewsWebView) findViewById(R.id.wv_common);
        wv_common.getSettings().setJavaScriptEnabled(true);
        wv_common.getSettings().setSupportMultipleWindows(false);
        javaScriptUtil = new JavaScriptUtil(getContext());
        // Page scripts reach javaScriptUtil under the name "webNews", which is why JavaScript is
        // enabled above.
        wv_common.addJavascriptInterface(javaScriptUtil, "webNews");
        wv_common.setWebChromeClient(new MyWebViewChromeClient() {

            @Override
            public void onProgress(int newProgress) {
                // The cover is dropped once progress passes 40, before the page is complete. For
                // example, at 45 the cover is gone and the bar shows 45, and at 100 the bar is
                // hidden.
                if (newProgress > 40) {
                    rl_loading.setVisibility(View.GONE);
                }
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    // The bar is shown again only if it is INVISIBLE. After a finished load sets
                    // it to GONE, later progress values update it while it stays hidden.
                    if (View.INVISIBLE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }


            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                // Binds the requested new window to wv_common itself, so pages that open windows
                // load in this same view.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(wv_common);
                resultMsg.sendToTarget();
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }


            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mFilePathCallbacks = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 111);
            }


            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                mFilePathCallbacks = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 111);
            }


            // No callback is stored on this path, so onActivityResult has nothing to deliver for
            // it.
            @Override
            public void onOpen(Intent intent) {
                startActivityForResult(Intent.createChooser(intent, "File Browser"), 111);
            }

            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                mFilePathCallback = filePathCallback;
                // The intent is started as given, without a chooser wrapper. The callback waits
                // for request code 111.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onGetImagePath(String path) {
                mImagePath = path;
            }
        });
        mWebViewClient = new MyWebViewClient(wv_common) {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Starts from the default response, so every request except the font one behaves
                // as before.
                WebResourceResponse response = super.shouldInterceptRequest(webView, webResourceRequest);
                String res = webResourceRequest.getUrl().getLastPathSegment();
                // Serve the bundled font file for SourceHanSerifCN requests
                if (res != null && res.contains("SourceHanSerifCN")) {
                    // If the bundled asset cannot be opened, the stack trace is printed and the
                    // default response is returned.
                    try {
                        response = new WebResourceResponse("application/x-font-ttf", "UTF8", getContext().getAssets().open("fonts/SourceHanSerifCN-Medium-6.otf"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return response;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true tells the WebView not to load the navigated URL itself, so link
                // clicks inside the page do not change it here.
                return true;
            }
        };
        wv_common.setWebViewClient(mWebViewClient);
        // Lets page media start without a user gesture. The setting exists only from API 17.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            wv_common.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        wv_common.setEnabled(true);
    }

    @Override
    public void RefreshComment(List list) {

    }

    @Override
    public void onDestroy() {
        // The container's views are removed and the WebView's history and cache are cleared before
        // destroy. Setting the field to null makes later callbacks skip loading.
        rl_container.removeAllViews();
        if (wv_common != null) {
            wv_common.clearHistory();
            wv_common.clearCache(true);
            wv_common.destroy();
            wv_common = null;
        }
        // Unregistering here pairs with the registration in initView, so night mode events stop
        // reaching a destroyed fragment.
        unbindPresenter();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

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
    public void showNewsDetail(NewsDetailBean newsDetailBean, boolean cache) {
        // Loads the news item's share URL. The client gets the same URL first, as in the getH5News
        // path.
        mWebViewClient.setUrl(newsDetailBean.getShareUrl());
        if (wv_common != null) {
            wv_common.loadUrl(newsDetailBean.getShareUrl());
        }
    }

    @Override
    public void toPic(int position, String expression) {

    }

    @Override
    public void showPics(String expression, List<String> picPaths) {

    }

    @Override
    public void share(String expression, NewsDetailBean newsDetailBean, int position) {

    }

    @Override
    public void setLikeState(boolean isLike, boolean likeSuccess, String expression) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void setCommentLikeState(String expression, String msg) {

    }

    @Override
    public void setLikeState(boolean isLike, boolean likeSuccess, int position) {

    }

    @Override
    public void setCollectState(boolean collectSuccess) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void replaceComment(String expression) {

    }

    @Override
    public void showSubmitFail() {

    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showToast(toast);
    }


    @Override
    public void onResume() {
        if (wv_common != null) {
            // Resumes the view and its JavaScript timers, which are global to all WebViews in the
            // process.
            wv_common.onResume();
            wv_common.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On Lollipop and later, a stored array callback wins, and parseResult turns the chooser
        // result into a Uri array. The single-Uri branch does not check the request code.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mFilePathCallback = null;
        } else if (mFilePathCallbacks != null) {
            // A cancelled pick or missing intent delivers null. The page is still answered, and
            // its chooser can be opened again.
            mFilePathCallbacks.onReceiveValue((intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData());
            mFilePathCallbacks = null;
        }
    }

    public void refresh() {
        // Reloads the current page. initView must have run and onDestroy must not have, because
        // wv_common is not null-checked.
        wv_common.reload();
    }
}
