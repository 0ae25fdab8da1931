/*
 * Shows an external news page in a web view with back, share and reload buttons, and pauses any
 * playing news audio when it opens. The host sets url, title and postcard through the setters
 * before the view is built, because initView reads url once to choose whether to add the
 * JavaScript bridge and to load the page. Full-screen video and reload requests arrive as EventBus
 * events. Sharing goes from a dialog into share, which builds ShareSDK parameters. The lifecycle
 * overrides pause, resume and destroy the web view, and a file chooser result is handed back to
 * the page through a stored callback.
 */
package com.ixberix.cnwest.module.home.news.hotphone;

import android.content.Intent;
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

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.RefreshEvent;
import com.ixberix.cnwest.eventbus.ShowVideoEvent;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.JavaScriptUtil;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.MyWebViewChromeClient;
import com.ixberix.cnwest.widget.MyWebViewClient;
import com.ixberix.cnwest.widget.OutNewsWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.util.ArrayList;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsOutDetailFragment extends BaseFragment {

    private ImageView iv_back, iv_share, iv_refresh, iv_collect;
    private RelativeLayout rl_container, rl_root;
    private ProgressBar pb;
    private MyWebViewClient mWebViewClient;
    private OutNewsWebView wv_common;
    private JavaScriptUtil javaScriptUtil;
    /**
     * One listener instance is attached to every platform that share uses.
     */
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();

    private String mImagePath;
    private ArrayList mListLike;
    private String url = "";
    /**
     * Image URL used as the share picture when the dialog reports image mode 0 (poster).
     */
    private String postcard = "";
    private String title = "";
    private FrameLayout mVideoContainer;
    /**
     * Callback taken from the last show event, kept so that the hide event can tell the web view
     * its custom view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    /**
     * Takes effect only if called before initView, which loads this URL; the share button reads
     * the current value at click time.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostcard(String postcard) {
        this.postcard = postcard;
    }

    /**
     * The layout is handed to BaseFragment, which inflates it and resolves the findViewById calls
     * in initView.
     */
    public NewsOutDetailFragment() {
        super(R.layout.frg_web);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registration is paired with the unregister in onDestroy; without it, onShowEvent and
        // onRefeshEvent never receive events.
        EventBus.getDefault().register(this);

        if (ProjectApplication.getInstance().getAudioNotification() != null) {  // 如果正在播放新闻音频暂停播放
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setBackgroundColor(0x00000000);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        iv_back.setOnClickListener(new View.OnClickListener() {// 返回按钮
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        iv_collect = (ImageView) findViewById(R.id.iv_collect);//Collect收藏按钮
        iv_collect.setVisibility(View.GONE);
        iv_share = (ImageView) findViewById(R.id.iv_share);//Share分享按钮
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("postcard = " + postcard);
                // Like, collect and mode options are hidden, so the dialog only picks a platform
                // and an image mode. These are forwarded to share together with the current title
                // and url.
                DetailDialog detailDialog = new DetailDialog(getContext(),
                        url, postcard);
                detailDialog.hideLikeAndCollect();
                detailDialog.hideMode();
                detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String platformName, int imageMode) {
                        share(platformName, title, url, imageMode);
                    }
                });
                detailDialog.show();
            }
        });

        iv_refresh = (ImageView) findViewById(R.id.iv_refresh); // 刷新按钮
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);//网页WebView的容器
        wv_common = (OutNewsWebView) findViewById(R.id.wv_common);
        wv_common.getSettings().setJavaScriptEnabled(true); // 允许JavaScript脚本运行
        javaScriptUtil = new JavaScriptUtil(getContext(), getActivity());
        // The bridge named webNews is added only when the page host equals the host of
        // HttpManager.getServer(). A page on any other host loads without it, and a null url skips
        // the check.
        if (url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HttpManager.getServer()).getHost())) {
            wv_common.addJavascriptInterface(javaScriptUtil, "webNews");//提供js的调用接口（只给本应用服务器的网页）
        }
        MyWebViewChromeClient webViewChromeClient = new MyWebViewChromeClient() {
            @Override
            public void onProgress(int progress) {

                // Progress below 100 updates the bar, and 100 hides it.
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
                // This chooser path stores no callback, so onActivityResult has nothing to deliver
                // for it.
                startActivityForResult(
                        Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                // Kept until onActivityResult delivers the picked files to the page, then cleared
                // so a later result is not sent twice.
                mFilePathCallback = filePathCallback;
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }

            @Override
            public void onGetImagePath(String imagePath) {
                mImagePath = imagePath;
            }

        };

        wv_common.setWebChromeClient(webViewChromeClient);
        this.mWebViewClient = new MyWebViewClient(wv_common);
        wv_common.setWebViewClient(mWebViewClient);

        // The client receives the starting URL before the load begins.
        mWebViewClient.setUrl(url);
        wv_common.loadUrl(url);
        wv_common.setEnabled(true);
    }


    @Subscribe
    public void onShowEvent(ShowVideoEvent event) {
        LogUtil.d("屏幕变化");
        fullScreen();
        // Showing keeps the callback, hides the page root and adds the supplied video view to the
        // container. Hiding notifies the callback, restores the root and empties and hides the
        // container.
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

    private void fullScreen() {
    }

    @Subscribe
    public void onRefeshEvent(RefreshEvent event) {
        if (wv_common != null) {
            wv_common.reload();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Teardown order: detach the container's views, clear history and cache, stop timers,
        // destroy the web view, then null it so later events and lifecycle calls skip it.
        rl_container.removeAllViews();//移除webview
        if (wv_common != null) {
            wv_common.clearHistory();
            wv_common.clearCache(true);
            wv_common.pauseTimers();
            wv_common.destroy();
            wv_common = null;
        }
        super.onDestroy();
    }

    /**
     * * 共享url的分享功能
     * * @param platformName 调用sdk平台名称
     * * @param title 分享标题
     * * @param url 分享链接
     * * @param imageMode 0为海报, 其他为默认分享图
     */
    public void share(String platformName, String title, String url, int imageMode) {
        // The platform is looked up by the name chosen in the dialog. An unknown name gives null,
        // and then nothing is shared.
        final Platform plat = ShareSDK.getPlatform(platformName);
        // 非灰色模式使用默认分享图, 否则使用灰色分享图
        if (!ProjectApplication.isHomeGray && !ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = "https://static.example/share/pic/vi_logo_ori.png";
        } else {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        }
        if (plat != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setTitle(title);
            // Weibo gets a text made from the prefix, the title and the url, and always the
            // default picture. Other platforms get fixed text, with the postcard image in mode 0
            // and the default picture otherwise.
            if (plat == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                shareParams.setText("陕西头条：" + title + " " + url);
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                shareParams.setText("来自陕西头条客户端");
                if (imageMode == 0) {//海报
                    shareParams.setImageUrl(postcard);
                } else {
                    shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            shareParams.setUrl(url);
            shareParams.setTitleUrl(url);
            // The same imageMode also picks the share type: 0 sends an image share, and any other
            // value sends a webpage share.
            if (imageMode == 0) {//海报
                shareParams.setShareType(Platform.SHARE_IMAGE);
            } else {
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
            }
            plat.setPlatformActionListener(mShareActionListener);
            // 调用SDK分享
            plat.share(shareParams);
        }
    }

    @Override
    public void onResume() {
        // The web view and its timers resume before the base class resumes, mirroring onPause,
        // where they pause after it.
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

    /**
     * Request code matched in onActivityResult to tell file chooser results apart from other
     * results.
     */
    private static final int FILECHOOSER_RESULTCODE = 111;
    private ValueCallback<Uri[]> mFilePathCallback = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // FileChooserParams.parseResult exists only from Lollipop on. It yields null for a
        // cancelled pick, which still releases the page's pending callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 将文件选择结果回传给网页
            if (requestCode == FILECHOOSER_RESULTCODE && mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mFilePathCallback = null;
            }
        }
    }

    /**
     * 刷新网页
     */
    public void refresh() {
        // Called by the refresh button, which exists only while the view and web view are alive.
        wv_common.reload();
    }
}
