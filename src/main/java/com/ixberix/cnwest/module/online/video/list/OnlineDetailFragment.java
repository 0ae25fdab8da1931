/*
 * Shows a live-stream web page in an embedded web view, with like, comment and share controls
 * around it. The host sets the url, ids, title, time, postcard and home values through the setters
 * before the view is built. initView then records a detail-view statistic, registers with
 * EventBus, wires the controls, loads the url and asks the presenter for the news detail. The
 * presenter is given through bindPresenter and answers through showNewsDetail and setLikeState,
 * which decide whether the comment bar and the floating like animations appear. ShowVideoEvent
 * swaps the page for a landscape full-screen video container, and onDestroy tears down the web
 * view, the repeating animation and the event subscription.
 */
package com.ixberix.cnwest.module.online.video.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.DetailStaticsBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.RefreshEvent;
import com.ixberix.cnwest.eventbus.ShowVideoEvent;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailContract;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.DivergeView;
import com.ixberix.cnwest.util.JavaScriptUtil;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.MyWebViewChromeClient;
import com.ixberix.cnwest.widget.MyWebViewClient;
import com.ixberix.cnwest.widget.OutNewsWebView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the news-detail view contract so the shared presenter can drive this screen. It also
 * serves as the dismiss listener of the comment dialog, so the system bars are restyled after that
 * dialog closes.
 */
public class OnlineDetailFragment extends BaseFragment implements NewsDetailContract.InternalView, DialogInterface.OnDismissListener {
    /**
     * Pending callback from the page's file chooser. It is held until onActivityResult sees
     * request code 111, then handed the chosen Uris and cleared.
     */
    private ValueCallback<Uri[]> mFilePathCallback = null;
    private String mImagePath;
    /**
     * Full-screen callback from the web content. It is saved when a ShowVideoEvent shows video and
     * invoked on hide, so the page learns its custom view was removed.
     */
    private IX5WebChromeClient.CustomViewCallback mCallBack;

    /**
     * One listener instance is reused by every share call as the platform action listener.
     */
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    /**
     * Starting page address. It is loaded in initView and again on every onResume, sent as the
     * share link, and compared with navigated URLs to decide whether the in-page back text is
     * shown.
     */
    private String url = "";
    private String newsId = "";
    private String id = "";
    /**
     * Image address given to the share dialog, and used as the share image when shareType is 0.
     */
    private String postcard = "";
    private String title = "";//标题
    private String time = "";
    private ImageView iv_back;
    private ImageView iv_share;
    private ImageView iv_collect;
    private RelativeLayout rl_container;
    private ProgressBar pb;
    private NewsDetailContract.Presenter mPresenter;
    private JavaScriptUtil javaScriptUtil;
    private OutNewsWebView wv_common;
    private ImageView iv_refresh;
    private ImageView iv_bg;
    private FrameLayout mVideoContainer;
    private RelativeLayout rl_root;
    private DivergeView mDivergeView;
    private TextView tv_back;

    private DivergeView mDivergeViewBg;
    private ArrayList<Bitmap> mListLike;
    private MyWebViewClient mWebViewClient;
    private TextView tv_share;
    /**
     * Passed as the channel argument to the SmcicUtil statistics calls for view, support and share
     * clicks.
     */
    private String mHome = "";
    private boolean isSubmitting = false;
    private LinearLayout ll_comment_bottom;
    private TextView tv_comment;
    /**
     * Created with the fragment, so it posts to the thread that built it. It drives the repeating
     * background like animation, and onDestroy removes its pending runnable.
     */
    Handler mHandler = new Handler();
    /**
     * Self-reposting task created by initLikeView. It is kept in a field so onDestroy can cancel
     * it by reference.
     */
    private Runnable runnable;

    private TextView ya_like;

    /**
     * Mirrors the comment switch from the latest showNewsDetail. It starts true, so a return to
     * portrait before any detail arrives will show the comment bar.
     */
    private boolean commentSwitch = true;

    /**
     * The layout is handed to BaseFragment, which supplies findViewById and calls initView.
     */
    public OnlineDetailFragment() {
        super(R.layout.frg_online_video_web);
    }

    /**
     * Like the other setters, this must run before initView, which reads the fields once to build
     * the statistics bean and load the page. A later url only affects onResume reloads, sharing
     * and the back-text checks.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPostcard(String postcard) {
        this.postcard = postcard;
    }

    public void setHome(String home) {
        mHome = home;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The statistics bean is built locally from the setter values, with collect and comment
        // counts fixed at 0, because no server detail exists yet at this point.
        NewsDetailBean mBean = new NewsDetailBean();
        mBean.setId(newsId);
        mBean.setTitle(title);
        mBean.setShareUrl(url);
        mBean.setCreateTime(time);
        DetailStaticsBean mcn = new DetailStaticsBean();
        mcn.setCollectNum(0);
        mcn.setCommentNum(0);
        mBean.setMcn(mcn);
        SmcicUtil.detailStatics(mBean, "", mHome, "直播");

        // Paired with unRegisterEventBus in onDestroy. ShowVideoEvent and RefreshEvent reach this
        // fragment only after this call.
        EventBus.getDefault().register(this);
        // Pauses the application-wide audio player, if one exists, so it does not play over the
        // live stream.
        if (ProjectApplication.getInstance().getAudioNotification() != null) {
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
        pb = findViewById(R.id.pb);//加载进度条
        ll_comment_bottom = (LinearLayout) findViewById(R.id.ll_comment_bottom);
        mDivergeView = (DivergeView) findViewById(R.id.divergeView);
        mDivergeViewBg = (DivergeView) findViewById(R.id.divergeViewbg);
        // Color 0 is fully transparent, so only the progress drawable is visible.
        pb.setBackgroundColor(0);
        iv_back = findViewById(R.id.iv_back);
        tv_back = findViewById(R.id.tv_back);
        iv_bg = findViewById(R.id.iv_bg);
        tv_comment = findViewById(R.id.tv_comment);
        ya_like = findViewById(R.id.ya_like);


        // Each tap plays one like animation, sends the like, records it and shows the success
        // toast. It then requests the fresh count, which comes back through setLikeState.
        ya_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(3) yields 0, 1 or 2, which matches the three bitmaps each Provider
                // holds.
                mDivergeView.startDiverges(new Random().nextInt(3));
                mPresenter.likeNews();
                SmcicUtil.detailSupport(newsId, title, mHome, "直播", true);
                ToastUtil.showToast("点赞成功");
                mPresenter.getOnlineLikeNum(newsId);
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in web history. The text is then hidden when the starting url
                // contains the URL the web view reports, which is treated as being back on the
                // first page.
                if(wv_common.canGoBack() == true){
                    wv_common.goBack();
                    String nowurl = wv_common.getOriginalUrl();
                    LogUtil.d("nowurl = "+nowurl);
                    LogUtil.d("nowurl url = "+url);
                    if(url.contains(nowurl)){
                        tv_back.setVisibility(View.GONE);
                    }
                }else{
                    // With no history left, the text only shows the "already on the first page"
                    // toast.
                    ToastUtil.showToast("已经到第一页了");
                }

            }
        });

        // Opens the comment dialog. On send, a logged-in user with a phone number submits the
        // comment. A missing user goes to login, and a user without a phone goes to phone binding,
        // both under REQUEST_LOGIN.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter == null || mPresenter == null) {
                    return;
                }
                CommentDialog dialog = new CommentDialog(getContext());
                dialog.setEtText("审核通过的优质评论将优先展示");
                dialog.setListener(new CommentDialog.OnSendCommentListener() {
                    @Override
                    public void onSend(String content) {
                        UserBean user = ProjectApplication.getCurrentUser();
                        // A comment is submitted and recorded only when a user exists and has a
                        // non-empty phone number. The two extra arguments are passed as empty
                        // strings.
                        if (user != null && !TextUtils.isEmpty(user.getPhoneNum())) {
                            mPresenter.submitComment(content, "", "");
                            SmcicUtil.liveComment(newsId, content, "");
                        } else {
                            if (user == null) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);

                            } else if (TextUtils.isEmpty(user.getPhoneNum())) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                    startActivityForResult(intent, Constants.REQUEST_LOGIN);

                            }
                        }
                    }
                });

                dialog.show();
                // Uses this fragment's onDismiss, which rebuilds the system bars once the dialog
                // closes.
                dialog.setOnDismissListener(OnlineDetailFragment.this);

            }
        });
        mVideoContainer = findViewById(R.id.flVideoContainer);
        rl_root = findViewById(R.id.rl_root);
        tv_share = findViewById(R.id.tv_share);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity instead of navigating back inside the page.
                getActivity().finish();
            }
        });
        iv_collect = findViewById(R.id.iv_collect);
        // Collecting is not offered on this screen, so the icon is hidden.
        iv_collect.setVisibility(View.GONE);
        iv_share = findViewById(R.id.iv_share);

        // Opens the share dialog with the like, collect and mode options hidden. The chosen
        // platform and type are forwarded to share with this fragment's title and url. tv_share
        // below repeats this exact flow.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("postcard = " + postcard);
                SmcicUtil.detailShareClick(newsId, title, mHome);
                DetailDialog shareDialog = new DetailDialog(getContext(), url, postcard);
                shareDialog.hideLikeAndCollect();
                shareDialog.hideMode();
                shareDialog.setListener(new DetailDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String platformName, int shareType) {
                        share(platformName, title, url, shareType);
                    }
                });
                shareDialog.show();
                //对话框关闭后恢复状态栏和导航栏样式
                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dialog may leave its own bar styling behind, so the bars are rebuilt
                        // when it closes. Night mode gets a black status bar with dark navigation
                        // icons, and day mode gets a white bar with dark font. Both modes hide the
                        // navigation bar.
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
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("postcard = " + postcard);
                SmcicUtil.detailShareClick(newsId, title, mHome);
                DetailDialog shareDialog = new DetailDialog(getContext(), url, postcard);
                shareDialog.hideLikeAndCollect();
                shareDialog.hideMode();
                shareDialog.setListener(new DetailDialog.OnClickShareListener() {
                    @Override
                    public void onShare(String platformName, int shareType) {
                        share(platformName, title, url, shareType);
                    }
                });
                shareDialog.show();
                //对话框关闭后恢复状态栏和导航栏样式
                shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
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
        });

        iv_refresh = findViewById(R.id.iv_refresh);
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads whatever page the web view currently shows, not necessarily the starting
                // url.
                refresh();
            }
        });

        rl_container = findViewById(R.id.rl_container);

        wv_common = findViewById(R.id.wv_common);
        // JavaScript is needed because the page calls into javaScriptUtil, which is exposed under
        // the name webNews.
        wv_common.getSettings().setJavaScriptEnabled(true);

        javaScriptUtil = new JavaScriptUtil(getContext(), getActivity());
        wv_common.addJavascriptInterface(javaScriptUtil, "webNews");
        wv_common.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        MyWebViewChromeClient myWebViewChromeClient = new MyWebViewChromeClient() {
            @Override
            public void onProgress(int newProgress) {
                // At 100 the bar becomes GONE. A lower value re-shows it only from INVISIBLE, so a
                // bar already GONE just has its progress set. For example, a load at 100 followed
                // by a new load at 30 leaves the bar hidden.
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
            public void onOpen(Intent intent) {
                // This chooser also uses request code 111, but no callback is stored.
                // onActivityResult forwards only when mFilePathCallback is set, so results from
                // this path are not passed to the page.
                startActivityForResult(Intent.createChooser(intent, "File Browser"), 111);
            }

            @Override
            public void onOpen(Intent intent, ValueCallback<Uri[]> filePathCallback) {
                // The callback is stored before launching so onActivityResult, matched by request
                // code 111, can deliver the selection.
                mFilePathCallback = filePathCallback;
                startActivityForResult(intent, 111);
            }

            @Override
            public void onGetImagePath(String path) {
                mImagePath = path;
            }
        };
        wv_common.setWebChromeClient(myWebViewChromeClient);
        mWebViewClient = new MyWebViewClient(wv_common) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigated URL that contains the starting url counts as the start page and
                // hides the back text; any other URL shows it. For example, a start of "a/live"
                // hides the text for "a/live?p=2".
                if(url!= null && OnlineDetailFragment.this.url !=null ){
                    if(url.contains(OnlineDetailFragment.this.url)==true){
                        tv_back.setVisibility(View.GONE);
                    }else{
                        tv_back.setVisibility(View.VISIBLE);
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load, the back text follows the web view's own history: hidden when
                // it cannot go back, shown when it can.
                super.onPageFinished(view,url);

                if(view.canGoBack()== false){
                    tv_back.setVisibility(View.GONE);

                }else{
                    tv_back.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

        };
        wv_common.setWebViewClient(mWebViewClient);
        // The client gets the starting url before the first load begins.
        mWebViewClient.setUrl(url);
        wv_common.loadUrl(url);
        wv_common.setEnabled(true);
        // Needs bindPresenter to have run already; the answer arrives in showNewsDetail.
        mPresenter.getNewsDetail();
    }

    /**
     * Both views are configured inside post so the work runs after layout, when getMeasuredWidth
     * holds the real width. The end point is the horizontal centre minus 10 at the top, for
     * example width 201 gives (100 - 10, 0) = (90, 0). The background view reuses the foreground
     * view's width. The 500 ms loop starts only after it has a provider.
     */
    private void initLikeView() {
        runnable = new Runnable() {
            @Override
            public void run() {
                mDivergeViewBg.startDiverges(new Random().nextInt(3));
                // Reposts itself, so the background animation repeats every 500 ms until onDestroy
                // removes it.
                mHandler.postDelayed(this, 500);
            }
        };
        mDivergeView.post(() -> {
            mDivergeView.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2 - 10, 0));
            mDivergeView.setDivergeViewProvider(new Provider(false));
        });
        mDivergeView.post(new Runnable() {
            @Override
            public void run() {
                mDivergeViewBg.setEndPoint(new PointF(mDivergeView.getMeasuredWidth() / 2 - 10, 0));
                mDivergeViewBg.setDivergeViewProvider(new Provider(true));
                mHandler.postDelayed(runnable, 500);
            }
        });
    }

    /**
     * Supplies a bitmap per index from one of two three-image sets. The background set is built
     * when isBg is true and the foreground set otherwise; the list for the other mode stays null.
     */
    class Provider implements DivergeView.DivergeViewProvider {
        private boolean isBg;
        private List<Bitmap> mListLikeBg;
        private List<Bitmap> mListLike;

        private Provider(boolean isBg) {
            this.isBg = isBg;
            if (isBg) {
                mListLikeBg = new ArrayList<>();
                // The cast to BitmapDrawable requires these mipmaps to decode as bitmaps; any
                // other drawable type would throw here.
                mListLikeBg.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like1, null)).getBitmap());
                mListLikeBg.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like2, null)).getBitmap());
                mListLikeBg.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like3, null)).getBitmap());
            } else {
                mListLike = new ArrayList<>();
                mListLike.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like11, null)).getBitmap());
                mListLike.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like22, null)).getBitmap());
                mListLike.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.mipmap.online_like33, null)).getBitmap());
            }
        }

        @Override
        public Bitmap getBitmap(Object index) {
            if (isBg) {
                // The index is cast to Integer and used as a list position, so it must be 0, 1 or
                // 2. The null branch returns null for a mode whose list was not built.
                return mListLikeBg == null ? null : mListLikeBg.get((Integer) index);
            } else {
                return mListLike == null ? null : mListLike.get((Integer) index);
            }
        }
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void setLikeState(boolean isLiked, boolean isCollects, int likeNum) {

        // A zero count never replaces a number already shown. Tracing: 0 with the default label
        // keeps the label, 5 gives "5", and 0 while the label reads "12" matches neither branch,
        // so "12" stays.
        if (likeNum == 0 && ya_like.getText().equals("点赞")) {
            ya_like.setText("点赞");
        } else if (likeNum != 0 || ya_like.getText().equals("点赞")) {
            ya_like.setText("" + likeNum);
        }

    }

    @Override
    public void setLikeState(boolean isLiked, boolean isCollects, String likeNum) {

        // Same rule as the int overload, but compared as text. likeNum must be non-null because
        // equals is called on it.
        if (likeNum.equals("0") && ya_like.getText().equals("点赞")) {
            ya_like.setText("点赞");
        } else if (!likeNum.equals("0") || ya_like.getText().equals("点赞")) {
            ya_like.setText("" + likeNum);
        }
    }

    @Override
    public void setCollectState(boolean isCollects) {
    }

    @Override
    public void setCommentLikeState(String commentId, String likeNum) {
    }

    @Override
    public void share(String platformName, NewsDetailBean bean, int shareType) {
    }

    @Override
    public void showNewsDetail(NewsDetailBean bean, boolean needLocal) {
        // A null bean leaves every control as initialised.
        if (bean == null) {
            if (bean == null) {
                return;
            }
        }

        // The collect switch governs the comment entry. INVISIBLE keeps its layout space, unlike
        // GONE on the bar below.
        if (bean.getmCollectSwitch() == 1) {
            tv_comment.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.INVISIBLE);
        }
        if (bean.getmCommentSwitch() == 1) {
            commentSwitch = true;
        } else {
            commentSwitch = false;
        }

        // Each call with the comment switch on runs initLikeView, which starts another 500 ms
        // animation loop.
        if (bean.getmCommentSwitch() == 1) {
            initLikeView();
            ll_comment_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_comment_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void RefreshComment(List list) {

    }

    @Override
    public void replaceComment(String str) {

    }

    @Override
    public void showSubmitFail() {
    }

    @Override
    public void bindPresenter(NewsDetailContract.Presenter presenter) {
        // Must be called before initView, which uses the presenter in its click handlers and in
        // its final getNewsDetail call.
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
    }

    @Override
    public void toPic(int position, String listString) {
    }

    @Override
    public void showPics(String title, List<String> pics) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores the bars after the comment dialog closes. It matches the share-dialog styling,
        // except that the day branch here does not set fitsSystemWindows.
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
                    .init();
        }
    }

    /**
     * 网页视频全屏/退出全屏时切换横竖屏并显示或移除视频容器
     */
    @Subscribe
    public void onShowEvent(ShowVideoEvent mEvent) {
        LogUtil.d("online屏幕变化");
        // On show: forces landscape, keeps the callback, hides the page and adds the event's view
        // to the container. On hide: returns to portrait, notifies the callback, restores the page
        // and empties the container.
        if (mEvent.show) {
            LogUtil.d("设置横屏");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mCallBack = mEvent.customViewCallback;
            rl_root.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(mEvent.view);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The callback exists only if a show event came first; the check covers a hide with no
            // earlier show.
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            rl_root.setVisibility(View.VISIBLE);
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);


        }
    }

    @Subscribe
    public void onRefeshEvent(RefreshEvent event) {
        // onDestroy sets wv_common to null, so a refresh event arriving afterwards is ignored.
        if (wv_common != null) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the web view and nulls it, which makes onResume, onPause and refresh events
        // skip it afterwards. It then cancels the like loop and drops the event subscription
        // before the base teardown.
        rl_container.removeAllViews();
        if (wv_common != null) {
            wv_common.clearHistory();
            wv_common.clearCache(true);
            wv_common.pauseTimers();
            wv_common.destroy();
            wv_common = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        unRegisterEventBus();

        super.onDestroy();
    }

    /**
     * Chooses the common share image by gray mode, records the share, then builds the parameters.
     * Weibo gets the title and url in its text plus the common image. Other platforms get fixed
     * text and the postcard image when shareType is 0, or the common image otherwise. shareType 0
     * shares an image; any other value shares a web page.
     */
    public void share(String platformName, String title, String url, int shareType) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // Writes the static Constants field, so every other screen that reads
        // COMMON_SHARE_PIC_PATH sees this choice.
        if (ProjectApplication.isHomeGray || ProjectApplication.isAllGray) {
            Constants.COMMON_SHARE_PIC_PATH = Constants.COMMON_SHARE_PIC_PATH_HEI;
        } else {
            Constants.COMMON_SHARE_PIC_PATH = "https://share.example/pic/vi_logo_ori.png";
        }
        SmcicUtil.detailShare(newsId, title, "", platformName);
        // An unknown platform name yields null. The statistics call and the Constants update above
        // have still run, but nothing is shared.
        if (platform != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setTitle(title);
            // Compares platform instances by reference against the one returned for the Weibo
            // name.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                shareParams.setText("示例新闻：" + title + " " + url);
                shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
            } else {
                shareParams.setText("来自示例新闻客户端");
                if(shareType == 0){
                    shareParams.setImageUrl(postcard);
                }else {
                    shareParams.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            shareParams.setUrl(url);
            shareParams.setTitleUrl(url);
            if(shareType == 0) {
                shareParams.setShareType(Platform.SHARE_IMAGE);
            }else {
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
            }
            platform.setPlatformActionListener(mShareActionListener);
            platform.share(shareParams);
        }

    }

    @Override
    public void onResume() {
        // Resumes the web view and its timers, then reloads the starting url on every resume.
        // Returning to the screen therefore drops any in-page navigation.
        if (wv_common != null) {
            wv_common.onResume();
            wv_common.resumeTimers();
        }
        // url starts as "", so this is null only after setUrl(null).
        if (wv_common != null && url != null) {
            wv_common.loadUrl(url);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view and its timers; onResume undoes both.
        if (wv_common != null) {
            wv_common.onPause();
            wv_common.pauseTimers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivity result");
        // Only the file-chooser request is handled here; REQUEST_LOGIN results reach just the base
        // class. parseResult exists from API 21. The callback is cleared so the page is answered
        // only once, including on cancel.
        if (requestCode == 111) {
            if (Build.VERSION.SDK_INT >= 21 && mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mFilePathCallback = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs on API 21 and above only. Landscape switches to full screen without fitting system
        // windows and hides the comment bar. Portrait restores night or day styling and re-shows
        // the bar only when commentSwitch is set.
        if(Build.VERSION.SDK_INT >= 21) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.black)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .navigationBarDarkIcon(true)
                        .fitsSystemWindows(false)
                        .fullScreen(true).init();
                ll_comment_bottom.setVisibility(View.GONE);
            } else {
                if (ProjectApplication.isInNightMode()) {
                    ImmersionBar.with(this)
                            .statusBarColor(R.color.black)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .navigationBarDarkIcon(true)
                            .fitsSystemWindows(true).init();
                } else {
                    ImmersionBar.with(this)
                            .statusBarDarkFont(true)
                            .statusBarColor(R.color.white)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                            .fitsSystemWindows(true).init();
                }
                if (commentSwitch) {
                    ll_comment_bottom.setVisibility(View.VISIBLE);
                }

            }
        }
    }
    /**
     * Reloads the current page. It assumes wv_common is non-null: the event path checks this, and
     * the refresh icon exists only while the view is alive.
     */
    public void refresh(){
        wv_common.reload();
    }

}
