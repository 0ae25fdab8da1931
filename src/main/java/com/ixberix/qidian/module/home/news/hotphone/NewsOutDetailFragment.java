/*
 * Shows a news page in a web view inside NewsOutDetailActivity and adds back, share and refresh
 * buttons around it. The setters must run before initView, because initView reads url and lbs once
 * to load the page and to choose which buttons show. initView also registers with EventBus, so
 * other code can swap the page for a full-screen video view, close the activity or reload the
 * page. The share button opens a dialog whose chosen platform tag goes to share(), which builds
 * ShareSDK parameters from this fragment's fields. File picks asked for by the page go out through
 * startActivityForResult with request code 111 and return in onActivityResult.
 */
package com.ixberix.qidian.module.home.news.hotphone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.NewsDetailBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.RefreshEvent;
import com.ixberix.qidian.eventbus.ShowVideoEvent;
import com.ixberix.qidian.eventbus.WebFinishEvent;
import com.ixberix.qidian.module.home.news.detail.NewsDetailContract;
import com.ixberix.qidian.share.CustomShareActionListener;
import com.ixberix.qidian.util.JavaScriptUtil;
import com.ixberix.qidian.widget.DetailDialog;
import com.ixberix.qidian.widget.MyWebViewChromeClient;
import com.ixberix.qidian.widget.MyWebViewClient;
import com.ixberix.qidian.widget.OutNewsWebView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the news detail view contract, but the presenter-driven methods below have empty
 * bodies, so all behaviour comes from the web view, the buttons and the EventBus events.
 */
public class NewsOutDetailFragment extends BaseFragment implements NewsDetailContract.InternalView {

    /**
     * 通用webView的progressBar
     */
    private ProgressBar pb;
    private ImageView iv_back;
    private ImageView iv_collect;
    private ImageView iv_share;
    private ImageView iv_refresh;
    private RelativeLayout rl_container;
    private OutNewsWebView wv_common;
    private String mImagePath;
    /**
     * Holds the page's pending file-chooser callback from onOpen until onActivityResult answers
     * it, and is cleared after each answer so no callback gets two replies.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    private ArrayList mListLike;
    private String url = "";
    /**
     * When this is empty at the time of a share tap, the click handler replaces it with url.
     */
    private String shareUrl = "";
    /**
     * Read only for webpage shares (type not 0) to non-Weibo platforms. When it is empty, the
     * common share picture is used instead.
     */
    private String shareUrlImageV2 = "";
    private String postcard = "";
    private String title = "";
    /**
     * A non-empty value hides the refresh button, but only if it is set before initView runs.
     */
    private String lbs = "";
    private FrameLayout mVideoContainer;
    /**
     * Kept from the ShowVideoEvent that showed a video, so that hiding the video can tell the web
     * view its custom view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;
    private RelativeLayout rl_root;
    private JavaScriptUtil javaScriptUtil;
    NewsListBean newsListBean;

    public NewsOutDetailFragment() {
        super(R.layout.frg_web_new);
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void showPics(String title, List<String> imgUrls) {
    }

    /**
     * Works only on API 21 and above. Landscape goes full screen with a black status bar and calls
     * needSlideClose(true). Portrait restores the bars, black in night mode and white with dark
     * text otherwise, and calls needSlideClose(false). The casts throw ClassCastException if
     * another activity hosts this fragment.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= 21) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.black)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .navigationBarDarkIcon(true)
                        .fitsSystemWindows(false).fullScreen(true).init();
                ((NewsOutDetailActivity) getActivity()).needSlideClose(true);
            } else {
                if (ProjectApplication.isInNightMode()) {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.black)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .navigationBarDarkIcon(true)
                            .fitsSystemWindows(true).init();
                } else {
                    ImmersionBar.with(this).statusBarDarkFont(true)
                            .statusBarColor(R.color.white)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .fitsSystemWindows(true).init();
                }
                ((NewsOutDetailActivity) getActivity()).needSlideClose(false);
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostcard(String postcard) {
        this.postcard = postcard;
    }

    @Override
    protected void initView(Bundle state) {
        // From this point the @Subscribe methods below receive posted events.
        EventBus.getDefault().register(this);
        // Pauses the app's audio notification player when one exists, before the page starts
        // loading.
        if (ProjectApplication.getInstance().getAudioNotification()!=null) {
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setBackgroundColor(Color.TRANSPARENT);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        mVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setVisibility(View.GONE);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogUtil.d("shareUrl = " + shareUrl);
                // Falls back to the loaded url and writes it back to the field, so the dialog and
                // the share callback both use the same address.
                if (shareUrl == null || shareUrl.length() <= 0) {
                    shareUrl = url;
                }
                DetailDialog detailDialog = new DetailDialog(getContext(), shareUrl, postcard);
                detailDialog.hideLikeAndCollect();
                detailDialog.hideMode();
                detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String drawableCode, int type) {
                        // drawableCode is passed on as the ShareSDK platform tag. A tag with no
                        // matching platform makes share() do nothing.
                        share(drawableCode, title, shareUrl, type);
                    }
                });
                detailDialog.show();
            }
        });
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        // Checked only once here, so calling setLbs later does not change the refresh button.
        if (!TextUtils.isEmpty(lbs)) {
            iv_refresh.setVisibility(View.INVISIBLE);
        }
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);

        wv_common = (OutNewsWebView) findViewById(R.id.wv_common);

        wv_common.getSettings()
                .setJavaScriptEnabled(true);

        javaScriptUtil = new JavaScriptUtil(getContext(), getActivity());
        // only a page of the app's own server gets the app's script bridge
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HttpManager.getServer()).getHost())) {
            wv_common.addJavascriptInterface(javaScriptUtil, "webNews");
        }

        wv_common.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        MyWebViewChromeClient chromeClient = new MyWebViewChromeClient() {
            @Override
            public void onProgress(int progress) {
                // 100 hides the bar with GONE. Other values make it visible only when it is
                // INVISIBLE. For example, after the first load reaches 100 the bar is GONE, so a
                // reload at 30 updates the progress while the bar stays hidden.
                if (progress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(progress);
                }
            }

            @Override
            public void onOpen(Intent intent) {
                // This path stores no callback. When the chooser returns, onActivityResult finds
                // mFilePathCallback null, unless an earlier request left one.
                startActivityForResult(Intent.createChooser(intent, "File Browser"), 111);
            }

            @Override
            public void onOpen(Intent i, ValueCallback<Uri[]> filePathCallback) {
                // Only the most recent callback is kept. A second request before a result replaces
                // the first one, which then gets no answer.
                mFilePathCallback = filePathCallback;
                startActivityForResult(i, 111);
            }

            @Override
            public void onGetImagePath(String image_path) {
                mImagePath = image_path;

            }
        };
        wv_common.setWebChromeClient(chromeClient);

        mWebViewClient = new MyWebViewClient(wv_common);
        wv_common.setWebViewClient(mWebViewClient);
        // The client is given the url before loadUrl starts the first navigation.
        mWebViewClient.setUrl(url);
        wv_common.loadUrl(url);
        wv_common.setEnabled(true);
        // A plain substring match on the whole url: any url containing the preview content path
        // hides the share button.
        if (url.contains("qidian.sxtvs.com/qidianmp/preview/content")){
            iv_share.setVisibility(View.INVISIBLE);
        }else {
            iv_share.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Flips the requested orientation, so portrait asks for landscape and anything else asks for
     * portrait.
     */
    private void fullScreen() {
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //转换成横屏了
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initCommonView(Bundle state) {

    }

    @Override
    public void bindPresenter(NewsDetailContract.Presenter presenter) {
    }

    @Override
    public void unbindPresenter() {
    }

    @Override
    public void showSubmitFail() {
    }

    @Override
    public void setLikeState(boolean isLike, boolean isAnim, int count) {
    }

    @Override
    public void setLikeState(boolean isLike, boolean bAnim, String likeNumStr) {
    }

    @Override
    public void setCollectState(boolean isCollected) {
    }

    @Override
    public void share(String tag, NewsDetailBean newsDetailBean, int type) {
    }

    @Override
    public void showNewsDetail(NewsDetailBean newsDetailBean, boolean isAnim) {
    }

    @Override
    public void replaceComment(String id) {
    }

    @Override
    public void setCommentLikeState(String id, String bean) {
    }

    @Override
    public void RefreshComment(List hotComments) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void toPic(int position, String id) {
    }

    /**
     * When show is true, the page root is hidden and the event's view is added to the video
     * container. When it is false, the stored callback is told first, then the root comes back and
     * the container is emptied and hidden.
     */
    @Subscribe
    public void onShowEvent(ShowVideoEvent event) {
        LogUtil.d("屏幕变化");
        if (event.show) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true).init();
            LogUtil.d("设置横屏");
            mCallBack = event.customViewCallback;
            rl_root.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(event.view);
        } else {
            // A hide event with no earlier show leaves mCallBack null, so only the layout is
            // restored.
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            rl_root.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onShowEvent(WebFinishEvent event) {
        // Any WebFinishEvent posted while this fragment is registered closes the host activity.
        getActivity().finish();
    }

    @Subscribe
    public void onRefeshEvent(RefreshEvent event) {
        // The null check covers a reload event that arrives before initView has assigned the web
        // view.
        if (wv_common != null) {
            wv_common.reload();
        }
    }

    @Override
    public void onDestroy() {
        // Children of rl_container are removed before the base class is destroyed.
        rl_container.removeAllViews();
        unRegisterEventBus();
        super.onDestroy();
    }

    private MyWebViewClient mWebViewClient;

    /**
     * The shareUrl parameter hides the field of the same name. Example: a non-Weibo tag with type
     * 0 shares postcard as an image. Type 1 shares a webpage whose image is shareUrlImageV2, or
     * the common picture when that is empty. Weibo always gets a text of a prefix, the title and
     * the url, plus a fixed picture.
     */
    public void share(String tag, String title, String shareUrl, int type) {
        Platform plat = ShareSDK.getPlatform(tag);
        if (null != plat) {
            Platform.ShareParams sp = new Platform.ShareParams();    //设置分享内容
            sp.setTitle(title);     //设置分享标题
            // Compares object identity with the platform object that ShareSDK returns for the
            // Weibo name.
            if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("起点新闻：" + title + " " + shareUrl);
                sp.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
            } else {
                sp.setText("来自起点新闻客户端");
                if (type == 0) {
                    sp.setImageUrl(postcard);
                } else {
                    if (shareUrlImageV2 != null && shareUrlImageV2.length() > 0) {
                        sp.setImageUrl(shareUrlImageV2);
                    } else {
                        sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                    }
                }
            }
            sp.setUrl(shareUrl);   //设置分享内容的跳转URL
            sp.setTitleUrl(shareUrl);
            // Type 0 means an image share and every other type means a webpage share, the same
            // split used for the image choice above.
            if (type == 0) {
                sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);//设置分享的内容类型
            } else {
                sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);//设置分享的内容类型
            }
            plat.setPlatformActionListener(mShareActionListener);   //设置分享事件回调
            plat.share(sp);     //执行分享
        }
    }


    @Override
    public void onResume() {
        // The web view resumes before the base class, and onPause pauses it after the base class.
        // Both methods skip it when initView has not assigned it yet.
        if (wv_common != null) {
            wv_common.onResume();
            wv_common.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wv_common != null) {
            wv_common.onPause();
            wv_common.pauseTimers();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for the code 111 used by both onOpen paths are handled. Before Lollipop the
        // result is ignored.
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // the chooser opened without a callback leaves none to answer
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                }
                mFilePathCallback = null;
            }
        }
    }

    public void refresh() {
        // Unlike the event handler, this method has no null check, so it needs initView to have
        // run first.
        wv_common.reload();
    }

    public void setLbs(String lbs) {
        this.lbs = lbs;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareUrlImageV2(String shareUrlImageV2) {
        this.shareUrlImageV2 = shareUrlImageV2;
    }
}
