/*
 * A WebView that shows a news article page and lays native video and audio playback over it,
 * driven by JSON messages the page sends through JavaScript prompts. onJsPrompt reads each
 * message's type. Depending on the type, it reports clicks to an OnEventListener, sizes the host
 * fragment, or places a black container holding a TextureView and a controller at the page
 * coordinates it receives, then prepares one shared player. The item, full-screen and audio
 * controllers take turns as that player's controller. showItemVideo and showFullScreenVideo move
 * the same TextureView between the inline container and a window-level full-screen view. Native
 * code calls back into the page by loading javascript: URLs built with toJsString. setActivity
 * must be called before any layout switch, and onDestroy stops and releases the player.
 */
package com.ixberix.cnwest.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.JumpEvent;
import com.ixberix.cnwest.eventbus.UrlLoadEvent;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;
import com.ixberix.cnwest.module.home.topic.TopicNewsListActivity;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.MediaPlayer;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.StrParseUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import skin.support.SkinCompatManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 自定义WebView，包含视频、音频播放等功能
 */


public class CustomWebView extends WebView {

    private Context mContext;

    /**
     * Set through setManager. onResume restores a playing video's portrait layout only when this
     * is non-null, and onDestroy detaches the thumb container from it.
     */
    private WindowManager mManager;

    /**
     * Optional image that is made visible in the full-screen layout and hidden in the item layout;
     * both layout methods skip it when null.
     */
    private ImageView full_view;
    private OnEventListener mEventListener;

    /**
     * Read by the "video" action: its video media list decides canPlay by matching the message
     * path against each entry's URL.
     */
    public NewsDetailBean detailBean;

    /**
     * The one TextureView the player renders into; it is moved between mVideoParent and mFullView
     * rather than recreated.
     */
    private TextureView mVideoView;

    /**
     * Window-level container for full-screen playback; its back press returns to the item layout.
     */
    private FullScreenView mFullView;

    /**
     * Shared match-parent params used whenever the texture or a controller is placed inside a
     * container.
     */
    private RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Single player for both video and audio; each action swaps its controller and path instead of
     * creating a new player. The casts to CustomIjkPlayer in the constructor depend on this
     * concrete type.
     */
    private MediaPlayer mPlayer = new CustomIjkPlayer();

    /**
     * Records which layout showItemVideo or showFullScreenVideo applied last.
     */
    private VideoState mState;

    /**
     * Display height in pixels, read once at construction. It is the height of the full-page
     * container for videos that are not wider than tall.
     */
    private int windowHeight;

    /**
     * Black container laid over the page at the video's coordinates; it holds mVideoView and the
     * item controller.
     */
    private RelativeLayout mVideoParent;

    /**
     * Detached whenever a video or audio layout is set up, and removed from the window manager in
     * onDestroy.
     */
    private RelativeLayout mThumbVideoParent;

    private View mItemControllerRoot;

    private ItemMediaController mItemMediaController;

    private View mFullControllerRoot;

    private FullScreenMediaController mFullScreenMediaController;

    private AudioMediaController mAudioMediaController;

    //新闻详情页默认图
    private Bitmap bitmap;

    /**
     * Set once the page reports 100 percent load progress.
     */
    private boolean isFinish = false;

    /**
     * Pixel bounds of the last image the page reported as tapped. picTop is relative to the
     * visible area because the scroll offset is subtracted from it.
     */
    private int picLeft;

    private int picTop;

    private int picWidth;

    private int picHeight;
    /**
     * Pixel offset from the last "source" message; it stays -1 until one arrives and is returned
     * by getTopPx.
     */
    private int top = -1;
    /**
     * Media path last handed to the player. The play button re-prepares it when the player is not
     * prepared, and the audio action compares against it to choose between toggling and switching
     * tracks.
     */
    private String mCurrentPath;

    /**
     * Type of the last page message; onResume also sets it to "video" while the texture is
     * attached.
     */
    private String mActionType;

    private Activity mActivity;

    private View root;

    /**
     * Pixel bounds of the placed video; mVideoTop and mVideoBottom feed isVideoLocationInScreen.
     */
    private int mVideoLeft;

    private int mVideoTop;

    private int mVideoBottom;

    private int mVideoWidth;

    private int mVideoHeight;

    /**
     * View size recorded by onSizeChanged; both are 0 before the first layout pass.
     */
    private int mWidth;

    private int mHeight;

    /**
     * True shows a video inline; false shows it over the whole page with a close button. The
     * "video" action recomputes it from detailBean, and setCanPlay sets it directly.
     */
    private boolean canPlay = true;

    /**
     * Gate for "video" and "auto_video" messages. It is false until setCanPlay is called, and
     * while it is false a video tap only shows a loading toast.
     */
    private boolean isPlay = false;
    private String nowPlayUrl = "";

    public ImageView getFull_view() {
        return full_view;
    }

    public void setRoot(View root) {
        this.root = root;
    }


    public void setFull_view(ImageView full_view) {
        this.full_view = full_view;
    }

    public void setNewsDetailNewFragment(NewsDetailNewFragment newsDetailNewFragment) {
        this.newsDetailNewFragment = newsDetailNewFragment;
    }

    private NewsDetailNewFragment newsDetailNewFragment;

    public void setEventListener(OnEventListener eventListener) {
        this.mEventListener = eventListener;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    /**
     * Besides storing the flag, this opens the isPlay gate, so any call, even with false, lets
     * later video messages start playback.
     */
    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        isPlay = true;
    }

    public void setWidthAndHeight(float size, float height) {
        if (mPlayer != null) {
            CustomIjkPlayer player = ((CustomIjkPlayer) mPlayer);
        }
    }

    /**
     * Stores the article fields that every SmcicUtil.videoPlay statistics call uses, from play
     * clicks and from completion.
     */
    public void setNews(String content_preseat, String content_id, String content_title, int content_time, int like_count, Date date) {
        this.content_preseat = content_preseat;
        this.content_id = content_id;
        this.content_title = content_title;
        this.content_time = content_time;
        this.like_count = like_count;
        this.date = date;
    }

    public String getNowPlayUrl() {
        return nowPlayUrl;
    }

    public void setNowPlayUrl(String nowPlayUrl) {
        this.nowPlayUrl = nowPlayUrl;
    }

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public CustomWebView(Context context) {
        this(context, null);
        mContext = context;
    }

    public int getTopPx() {
        return top;
    }

    /**
     * Builds all native playback views and controllers once and configures the WebView. The
     * containers stay detached until a page message places them.
     */
    public CustomWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        windowHeight = dm.heightPixels;

        mVideoParent = new RelativeLayout(mContext);
        mVideoParent.setBackgroundColor(Color.BLACK);

        mThumbVideoParent = new RelativeLayout(mContext);
        mThumbVideoParent.setBackgroundColor(Color.BLACK);

        mVideoView = new TextureView(mContext);

        ((CustomIjkPlayer) mPlayer).getmPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            // On video completion the item controller goes back to its paused look, with controls
            // visible and keep-screen-on released, and statistics record the end of playback. Only
            // the item controller is updated here.
            @Override
            public void onCompletion(IMediaPlayer mp) {
                LogUtil.d("播放完毕 detail");
                if (mItemMediaController != null) {
                    mItemMediaController.showPause();
                    mItemMediaController.showController();
                    mItemMediaController.keepScreenOn(false);
                    if (mItemMediaController instanceof ItemMediaController) {
                        ((ItemMediaController) mItemMediaController).onCompletion();
                    }
                    LogUtil.d("播放完毕");
                }
                SmcicUtil.videoPlay(content_preseat, content_id + "", content_title,content_time,like_count,date,false,true);

            }
        });


        mFullView = new FullScreenView(context);

        mFullView.setPressedListener(new FullScreenView.OnBackPressedListener() {

            @Override

            public void OnPressed() {

                showItemVideo();

            }

        });

        mItemControllerRoot = LayoutInflater.from(context).inflate(R.layout.common_item_video_controller, null);

        mItemMediaController = new ItemMediaController(mItemControllerRoot);

        mItemMediaController.setFrom("detail");

        // The listener fields used here are already assigned, because Java runs instance field
        // initializers before the constructor body. Both controllers share the same play, progress
        // and full-screen listeners, so either one drives the same player.
        mItemMediaController.setOnPlayClickListener(playClickListener);

        mItemMediaController.setOnProgressChangeListener(progressChangeListener);

        mItemMediaController.setOnFullClickListener(clickFullListener);

        mItemMediaController.setOnCloseClickListener(closeClickListener);

        mFullControllerRoot = LayoutInflater.from(context).inflate(R.layout.common_full_screen_video_controller, null);

        mFullScreenMediaController = new FullScreenMediaController(mFullControllerRoot);

        mFullScreenMediaController.setOnPlayClickListener(playClickListener);

        mFullScreenMediaController.setOnProgressChangeListener(progressChangeListener);

        mFullScreenMediaController.setOnFullClickListener(clickFullListener);

        // Sharing is turned off on the full-screen controller, and only the item controller gets a
        // close listener.
        mFullScreenMediaController.setShare(false);

        mAudioMediaController = new AudioMediaController();


        WebSettings settings = getSettings();

        // 低版本开启硬件加速

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {

            setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // 提高渲染的优先级
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");

        // 设置JavaScript可用
        settings.setJavaScriptEnabled(true);

        // 启用 DOM Storage Android 提供的 WebStorage API
        settings.setDomStorageEnabled(true);
        // 隐藏缩放按钮
        settings.setBuiltInZoomControls(false);

        // 设置支持缩放
        settings.setSupportZoom(true);

        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setEnabled(true);
        // mWebViewClient handles navigation and resource interception; mChromeClient handles load
        // progress and the prompt bridge.
        setWebChromeClient(mChromeClient);
        setWebViewClient(mWebViewClient);


        // The font size comes from a stored preference and is applied before any page loads.
        setTextSize();
    }

    /**
     * Maps the "font-size" preference to a default font size. "大" gives 21; "中", any other value
     * or a missing preference gives 19.
     */
    private void setTextSize() {
        String textSize = PreferencesUtil.getStringPreferences(getContext(), "font-size");
        if (TextUtils.equals(textSize,"中")){
            this.getSettings().setDefaultFontSize(19);
        }else if (TextUtils.equals(textSize,"大")){
            this.getSettings().setDefaultFontSize(21);
        }else {
            this.getSettings().setDefaultFontSize(19);
        }
    }

    /**
     * Calls the page's test() function, and only while canPlay is true.
     */
    public void autoPlay() {
        LogUtil.d("auto play");
        if (canPlay) {
            loadUrl("javascript:test()");
        }
    }

    /**
     * Records the view size used to place videos and images; mHeight is also the visible span
     * checked by isVideoLocationInScreen.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        LogUtil.d("height = " + h);
        LogUtil.d("height oh = " + oldh);
    }

    public void setManager(WindowManager manager) {
        mManager = manager;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Checks whether the visible scroll window overlaps the video's vertical range. With scrollY
     * 500 and mHeight 1000 the window spans 500 to 1500. A video from 1400 to 1800 overlaps
     * because 500 < 1800 and 1500 > 1400, while one ending exactly at 500 does not.
     */
    private boolean isVideoLocationInScreen() {


        int top = getScrollY();
        int bottom = top + mHeight;
        if (top < mVideoBottom && bottom > mVideoTop) {
            return true;
        }
        return false;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * isPlay is the controller's current state: true pauses and false plays, and each is logged to
     * statistics. When the player is not prepared, the click instead reloads mCurrentPath from
     * scratch and prepares it asynchronously; with an empty path nothing happens.
     */
    MediaController.OnPlayClickListener playClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean isPlay) {
            LogUtil.d("isplay =" + isPlay + "--" + mPlayer.isPrepared());
            if (mPlayer.isPrepared()) {
                if (isPlay) {
                    mPlayer.pause();
                    SmcicUtil.videoPlay(content_preseat, content_id + "", content_title, content_time, like_count, date, false);
                } else {
                    mPlayer.play();
                    SmcicUtil.videoPlay(content_preseat, content_id + "", content_title, content_time, like_count, date, true);
                }

            } else {
                if (!TextUtils.isEmpty(mCurrentPath)) {
                    mPlayer.reset();
                    mPlayer.setPath(mCurrentPath);
                    SmcicUtil.videoPlay(content_preseat, content_id + "", content_title, content_time, like_count, date, true);
                    // If prepareAsync throws because the player is in the wrong state, the player
                    // is reset so the next click can start over.
                    try {
                        mPlayer.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        mPlayer.reset();
                    }

                }
            }
        }


    };
    String content_preseat = "";
    String content_id = "";
    String content_title = "";
    int content_time = 0;
    int like_count = 0;
    Date date = new Date();
    MediaController.OnProgressChangeListener progressChangeListener = new MediaController.OnProgressChangeListener() {
        @Override
        public void onProgress(long progress, long duration) {
            if (mPlayer.isPrepared()) {
                LogUtil.d("progress = " + progress);
                // The controller reports progress on its own scale, which is mapped onto the
                // player's duration. For example, progress 50 of 100 on a 200000 ms clip seeks to
                // 100000. duration must be nonzero, because long division by zero throws. Seeking
                // is ignored until the player is prepared.
                mPlayer.seek((progress * mPlayer.getDuration()) / duration);
            }
        }


    };

    /**
     * isFull is the current state. When not full, an inline video (canPlay true) goes full-screen,
     * while a page-covering video is removed from root and stopped. When full, the view returns to
     * the item layout.
     */
    MediaController.OnFullClickListener clickFullListener = new MediaController.OnFullClickListener() {
        @Override
        public void onChange(boolean isFull) {


            if (!isFull) {

                if (!canPlay) {
                    ViewHelper.detachViewFromParent(mVideoParent, root);
                    if (mPlayer.isPrepared()) {
                        mPlayer.stop();
                    }
                } else {
                    showFullScreenVideo();
                }


            } else {
                showItemVideo();
            }

        }
    };

    /**
     * Removes the container from root and stops playback if prepared; the close button is shown
     * only for videos that are not wider than tall.
     */
    MediaController.OnCloseClickListener closeClickListener = new MediaController.OnCloseClickListener() {
        @Override
        public void onChange(boolean isClose) {
            ViewHelper.detachViewFromParent(mVideoParent, root);
            if (mPlayer.isPrepared()) {
                mPlayer.stop();
            }
        }
    };


    private WebViewClient mWebViewClient = new WebViewClient() {

        // Always returns true, so the WebView never navigates by itself. A non-empty URL is handed
        // to the listener, and with no listener the tap does nothing.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && mEventListener != null) {
                mEventListener.onClickUrl(url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if (isPicUrl(uri.getLastPathSegment())) {
                try {
                    return loadBitmap(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            String url = request.getUrl().getLastPathSegment();
            LogUtil.d("完毕1 =" + url);
            WebResourceResponse xResponse = null;
            if (url != null && url.contains("SourceHanSerifCN")) {
                LogUtil.d("完毕1 in");
                try {
                    xResponse = new WebResourceResponse("application/x-font-ttf",
                            "UTF8",
                            getContext().getAssets().open("fonts/SourceHanSerifCN-Medium-6.otf"));

                    return xResponse;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return xResponse;
        }

        // Fetches the image through MyGlideUtils and loads the bundled preload image instead on
        // ExecutionException; an InterruptedException is only logged. The bitmap is re-encoded as
        // lossless PNG, where the quality argument has no effect, into a byte array, so the
        // response stream is served from memory. The result also stays in the bitmap field.
        private WebResourceResponse loadBitmap(Uri uri) throws ExecutionException, InterruptedException {
            LogUtil.d("uri = " + uri);
            bitmap = null;
            try {
                bitmap = MyGlideUtils.getBitMap(getContext(), uri, R.mipmap.bg_preloadbig, Integer.MIN_VALUE, Integer.MIN_VALUE);
            } catch (ExecutionException e) {
                //预加载图片

                bitmap = MyGlideUtils.getBitMap(getContext(), "file:///android_asset/image/bg_preloadbig.png", R.mipmap.bg_preloadbig, Integer.MIN_VALUE, Integer.MIN_VALUE);
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BitmapDrawable drawable = new BitmapDrawable(bitmap);

            drawable.setColorFilter(Color.parseColor("#30000000"), PorterDuff.Mode.SRC_ATOP);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
            ByteArrayInputStream bsi = new ByteArrayInputStream(baos.toByteArray());
            try {
                // Closing a ByteArrayOutputStream does not affect the bytes already copied, so the
                // input stream stays readable.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return new WebResourceResponse("image/png", "UTF-8", bsi);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.d("页面高度 = " + view.getMeasuredHeight());
        }

        private boolean isPicUrl(String lastPathSegment) {
            return false;
        }
    };

    private void showThumbVideo() {
    }


    /**
     * Returns playback to the inline container. It forces portrait, removes the full-screen view
     * from the window, re-attaches the texture and item controller, and points the player at them.
     * It needs mActivity to be set, and it hides the close button.
     */
    private void showItemVideo() {
        mState = VideoState.ITEM;

        if (full_view != null) {
            full_view.setVisibility(View.GONE);
        }
        ViewHelper.requestPortraitScreen(mActivity);

        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullView);

        ViewHelper.detachViewFromParent(mThumbVideoParent);

        ViewHelper.addViewToParent(mVideoParent, mVideoView, rl_params);

        ViewHelper.addViewToParent(mVideoParent, mItemControllerRoot, rl_params);

        mItemMediaController.hideClose();

        mPlayer.setController(mItemMediaController);

        mPlayer.setTexture(mVideoView);

        mVideoView.setOnClickListener(null);

    }

    /**
     * Forces landscape and adds mFullView to the activity's window with fullscreen and
     * sticky-immersive flags. It then moves the texture and the full-screen controller into it and
     * hands the player that controller. It needs mActivity to be set.
     */
    private void showFullScreenVideo() {

        mState = VideoState.FULL;

        if (full_view != null) {
            full_view.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        ViewHelper.requestFullLandScapeScreen(mActivity);

        ViewHelper.addViewToWindow(mActivity.getWindowManager(), mFullView, params);

        ViewHelper.addViewToParent(mFullView, mVideoView, rl_params);

        ViewHelper.addViewToParent(mFullView, mFullControllerRoot, rl_params);

        mPlayer.setController(mFullScreenMediaController);

        mPlayer.setTexture(mVideoView);

        mVideoView.setOnClickListener(null);
    }


    /**
     * Calls the page's setCommentState with the count raised by one, so "5" is sent as '6'. id and
     * provider go through toJsString, and the count is a digit string in single quotes.
     */
    public void setCommentState(String id, String num, String provider) {

        loadUrl("javascript:setCommentState(" + toJsString(id) + ",'" + String.format("%d", (StrParseUtil.parseInt(num) + 1)) + "'," + toJsString(provider) + ")");

    }

    /**
     * The body is passed as one escaped JavaScript string literal, so quotes and line breaks in
     * the HTML cannot end the call early.
     */
    public void insertBody(String body) {
        LogUtil.d(body);
        loadUrl(String.format("javascript:insertBody(%s)", toJsString(body)));
    }

    public void replaceComments(String comments) {
        loadUrl("javascript:replaceComments(" + toJsString(comments) + ")");
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value == null ? "" : value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * The integer is wrapped in quotes, so the page receives it as a string.
     */
    public void setMyTextStyle(int textStyle) {
        loadUrl("javascript:setTextStyle('" + textStyle + "')");
    }


    /**
     * Player controller for audio items. It draws nothing natively and updates the page instead:
     * play state and remaining time go to elements whose ids are the audio path plus "audio-state"
     * or plus "p". Each update is posted, so loadUrl runs on the view's UI thread whichever thread
     * the player reports from.
     */
    class AudioMediaController extends MediaControllerAdapter {

        /**
         * Shadows the outer field and holds the path of the audio item whose page elements this
         * controller updates.
         */
        private String mCurrentPath;

        private long length;

        public void setPath(String path) {
            mCurrentPath = path;
        }


        /**
         * When playback starts the page icon is switched to 'pause', and showPause switches it to
         * 'play'.
         */
        @Override
        public void showPlay() {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:changeImg(" + toJsString(mCurrentPath + "audio-state") + ",'pause')");
                }
            });

        }

        @Override
        public void showPause() {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl("javascript:changeImg(" + toJsString(mCurrentPath + "audio-state") + ",'play')");
                }
            });

        }

        /**
         * Shows remaining time, not elapsed time: (length - progress) / 1000, so length 180000 and
         * progress 60000 pass 120 to TimeUtil.getCutDown2. Updates are skipped until setLength
         * supplies a nonzero length.
         */
        @Override
        public void setProgress(final long progress) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (length == 0) {
                        return;
                    }
                    String showTime = TimeUtil.getCutDown2((length - progress) / 1000);
                    loadUrl("javascript:updateAudioProgress(" + toJsString(mCurrentPath + "p") + "," + toJsString(showTime) + ")");
                }
            });


        }

        @Override
        public void setLength(long length) {
            this.length = length;
        }

        /**
         * Keeps the adapter's behaviour and adds a toast warning that playback is using mobile
         * data.
         */
        @Override
        public void warnNotWifi() {
            super.warnNotWifi();
            ToastUtil.showToast("您正在使用流量播放!!!");
        }
    }

    public MediaPlayer getplayer() {
        return mPlayer;
    }


    /**
     * The layout is restored only while the player is still playing. Landscape goes full-screen;
     * in portrait with a window manager set, the item layout is chosen when the video overlaps the
     * visible area. After that, an attached texture marks the last action as "video".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer.isPlaying()) {
            if (ViewHelper.isLandScape(getContext())) {

                showFullScreenVideo();
            } else if (mManager != null) {
                if (!isVideoLocationInScreen()) {

                    showThumbVideo();

                } else {

                    showItemVideo();

                }
            }

        }
        if (mVideoView != null && mVideoView.getParent() != null) {
            mActionType = "video";
        }
    }

    /**
     * Pauses the WebView and, if media is playing, the player. onResume does not start it again.
     */
    @Override
    public void onPause() {

        super.onPause();

        if (mPlayer.isPlaying()) {

            mPlayer.pause();
        }
    }

    /**
     * Detaches the native playback views, drops the activity, window manager and listener, then
     * stops and releases the player. The player field is not recreated afterwards.
     */
    public void onDestroy() {

        ViewHelper.detachViewFromWindow(mManager, mThumbVideoParent);
        ViewHelper.detachViewFromParent(mVideoParent);

        ViewHelper.detachViewFromParent(mVideoView);

        ViewHelper.detachViewFromParent(mFullControllerRoot);

        mActivity = null;

        mManager = null;

        mEventListener = null;

        if (mPlayer != null) {

            mPlayer.stop();

            mPlayer.release();
        }


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d("绘制完毕");
    }

    /**
     * Posts a UrlLoadEvent on the default EventBus on every foreground draw, not only the first,
     * so subscribers can receive it many times.
     */
    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        LogUtil.d("绘制完毕onDrawForeground");
        EventBus.getDefault().post(new UrlLoadEvent());

    }

    private WebChromeClient mChromeClient = new WebChromeClient() {
        // Keeps a prompt from being handled while another is still in progress. It is cleared on
        // entry and set again after the message is handled, including after a caught exception.
        private boolean mIsFinish = true;


        // This is the only place isFinish is set, and it is only ever set to true.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                LogUtil.d("加载完毕");

                isFinish = true;
            }
        }


        // The page sends each message as HTML-escaped JSON in the prompt text. The prompt is
        // confirmed first so the page's prompt call returns at once, and true is always returned
        // so no dialog appears. Each if below handles one type value; any exception, such as an
        // unset fragment or a missing nested object, is caught and the message is dropped.
        @Override
        public boolean onJsPrompt(WebView view, String url, String msg, String defaultValue, JsPromptResult result) {
            result.confirm();
            if (!mIsFinish) {
                return true;
            }
            mIsFinish = false;
            LogUtil.d("msg=" + msg);

            try {
                // Html.fromHtml turns entities such as &quot; back into characters before the JSON
                // is parsed.
                JSONObject json = new JSONObject(Html.fromHtml(msg).toString());

                mActionType = json.optString("type");


                // y and height arrive in dip and are converted to pixels. The same converted y is
                // stored as top and passed to the fragment as the source height, and height sets
                // the fragment's WebView height. The fragment must first be set through
                // setNewsDetailNewFragment.
                if (TextUtils.equals(mActionType, "source")) {
                    int top1 = json.optInt("y");
                    int height = json.optInt("height");
                    top = DensityUtil.dip2px(top1);
                    int myheight = DensityUtil.dip2px(height);
                    int sourcerHeight = DensityUtil.dip2px(top1);

                    LogUtil.d("myheight = " + myheight);
                    LogUtil.d("sourceHeight = " + sourcerHeight);
                    newsDetailNewFragment.setSourceHeight(sourcerHeight);
                    newsDetailNewFragment.setWebViewHeight(myheight);


                }

                // The whole message is read as a NewsListBean and handed to NewsListUtil for the
                // usual jump. Show type 11 also opens the topic list with its id, its title and a
                // fromMain extra.
                if (TextUtils.equals(mActionType, "aLink")) {
                    String jstring = json.toString();
                    LogUtil.d(jstring);
                    Gson gson = new Gson();
                    NewsListBean newsListBean = gson.fromJson(jstring, NewsListBean.NOR_TYPE);
                    NewsListUtil.setNewsJump(getContext(), newsListBean);
                    if (newsListBean.getShowType() == 11) {
                        JumpEvent jump = new JumpEvent();
                        jump.id = newsListBean.getmMoreNewsClassId();
                        jump.name = newsListBean.getTitle();
                        Intent intent = new Intent();
                        intent.setClass(getContext(), TopicNewsListActivity.class);
                        intent.putExtra("topicid", jump.id + "");
                        intent.putExtra("topicname", jump.name);
                        intent.putExtra("fromMain", "1");
                        IntentUtil.startIntent(getContext(), intent);
                    }

                }

                // Autoplay proceeds only when the path equals Constants.NOW and isPlay is open.
                // App-level radio playback is paused first when both the radio player and its
                // notification exist.
                if (TextUtils.equals(mActionType, "auto_video")) {

                    String path1 = (String) json.opt("path");
                    LogUtil.d("msg1 =" + path1 + "----" + Constants.NOW);
                    if (TextUtils.equals(path1, Constants.NOW)) {

                        if (isPlay) {

                            if (ProjectApplication.getRadioPlayer() != null &&
                                    ProjectApplication.getInstance().getAudioNotification() != null) {
                                ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                            }

                            int x = json.optInt("x");
                            int y = json.optInt("y");


                            mVideoLeft = DensityUtil.dip2px(x);

                            mVideoTop = DensityUtil.dip2px(y);

                            // Width is the view width minus the left offset on both sides, plus 3,
                            // and height gets 1 extra pixel. With mWidth 1080 and a left of 48 px,
                            // the width is 1080 - 96 + 3 = 987.
                            mVideoWidth = mWidth - mVideoLeft * 2 + 3;

                            mVideoHeight = DensityUtil.dip2px(json.optInt("height")) + 1;

                            mVideoBottom = mVideoTop + mVideoHeight;

                            LogUtil.d("width = " + mVideoWidth + "--height =" + mVideoHeight);

                            // AbsoluteLayout params place the container at page coordinates inside
                            // this WebView, so it scrolls with the content.
                            AbsoluteLayout.LayoutParams ll = new AbsoluteLayout.LayoutParams(mVideoWidth, mVideoHeight,
                                    mVideoLeft, mVideoTop);


                            ViewHelper.detachViewFromParent(mVideoParent);

                            if (mVideoParent.getParent() == null) {

                                ViewHelper.addViewToParent(CustomWebView.this, mVideoParent, ll);
                            } else {
                                ViewHelper.detachViewFromParent(mThumbVideoParent);
                            }

                            if (mVideoParent != null && mVideoParent.getParent() != null) {
                                mVideoParent.setLayoutParams(ll);
                                mVideoParent.setVisibility(VISIBLE);
                            }

                            ViewHelper.addViewToParent(mVideoParent, mVideoView, rl_params);

                            ViewHelper.addViewToParent(mVideoParent, mItemControllerRoot, rl_params);

                            // The player is reset before the new path is set, and the item
                            // controller's volume is set to half for autoplay.
                            mPlayer.reset();

                            mPlayer.setController(mItemMediaController);

                            mItemMediaController.setVolumeHalf();

                            mItemMediaController.hideClose();

                            mPlayer.setTexture(mVideoView);

                            mCurrentPath = path1;

                            mPlayer.setPath(path1);

                            try {

                                mPlayer.prepareAsync();

                            } catch (IllegalStateException e) {

                                e.printStackTrace();
                                mPlayer.reset();

                            }
                        }
                    }

                }

                if (TextUtils.equals(mActionType, "video")) {

                    LogUtil.d("msg1 =" + json + "----");
                    String path1 = (String) json.opt("path");


                    // Each entry in detailBean whose URL matches the path sets canPlay: true when
                    // it is wider than tall, false otherwise. With no match, the previous value
                    // stays.
                    if (detailBean != null && detailBean.getVideoMediaBeanList() != null && detailBean.getVideoMediaBeanList().size() > 0) {
                        for (MediaBean data : detailBean.getVideoMediaBeanList()) {

                            if (TextUtils.equals(data.getUrl(), path1)) {
                                if (data.getWidth() > data.getHeight()) {
                                    canPlay = true;
                                } else {
                                    canPlay = false;
                                }
                            }


                        }
                    }
                    LogUtil.d("msg1 =" + path1 + "----" + Constants.NOW);

                    if (isPlay) {


                        LogUtil.d("can play = " + canPlay);

                        //判断视频的宽高大小
                        if (canPlay) {
                            if (ProjectApplication.getRadioPlayer() != null &&
                                    ProjectApplication.getInstance().getAudioNotification() != null) {
                                ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                            }

                            int x = json.optInt("x");
                            int y = json.optInt("y");


                            mVideoLeft = DensityUtil.dip2px(x);

                            mVideoTop = DensityUtil.dip2px(y);

                            // Inline width here has no extra pixels, unlike autoplay: 1080 - 2 *
                            // 48 = 984.
                            mVideoWidth = mWidth - mVideoLeft * 2;

                            mVideoHeight = DensityUtil.dip2px(json.optInt("height"));

                            mVideoBottom = mVideoTop + mVideoHeight;

                            LogUtil.d("width = " + mVideoWidth + "--height =" + mVideoHeight);

                            AbsoluteLayout.LayoutParams ll = new AbsoluteLayout.LayoutParams(mVideoWidth, mVideoHeight,
                                    mVideoLeft, mVideoTop);


                            ViewHelper.detachViewFromParent(mVideoParent);

                            if (mVideoParent.getParent() == null) {

                                ViewHelper.addViewToParent(CustomWebView.this, mVideoParent, ll);
                            } else {
                                ViewHelper.detachViewFromParent(mThumbVideoParent);
                            }

                            if (mVideoParent != null && mVideoParent.getParent() != null) {
                                mVideoParent.setLayoutParams(ll);
                                mVideoParent.setVisibility(VISIBLE);
                            }

                            ViewHelper.addViewToParent(mVideoParent, mVideoView, rl_params);

                            ViewHelper.addViewToParent(mVideoParent, mItemControllerRoot, rl_params);

                            mItemMediaController.hideClose();
                        } else {
                            // A video that is not wider than tall covers the page from the
                            // top-left corner, at the full view width and the display height. It
                            // is added to root and gets a close button. With mVideoBottom at 0,
                            // isVideoLocationInScreen treats it as out of view for any
                            // non-negative scroll.
                            if (ProjectApplication.getRadioPlayer() != null &&
                                    ProjectApplication.getInstance().getAudioNotification() != null) {
                                ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                            }

                            json.optInt("x");
                            json.optInt("y");


                            mVideoLeft = 0;

                            mVideoTop = 0;

                            mVideoWidth = mWidth;

                            mVideoHeight = windowHeight;

                            mVideoBottom = 0;

                            LogUtil.d("play width = " + mVideoWidth + "--height =" + windowHeight);

                            AbsoluteLayout.LayoutParams ll = new AbsoluteLayout.LayoutParams(mVideoWidth, mVideoHeight,
                                    mVideoLeft, mVideoTop);


                            ViewHelper.detachViewFromParent(mVideoParent);

                            if (mVideoParent.getParent() == null) {

                                ViewHelper.addViewToParent(CustomWebView.this, mVideoParent, ll);
                            } else {
                                ViewHelper.detachViewFromParent(mThumbVideoParent);
                            }

                            if (mVideoParent != null && mVideoParent.getParent() != null) {
                                mVideoParent.setLayoutParams(ll);
                                mVideoParent.setVisibility(VISIBLE);
                            }

                            ViewHelper.addViewToParent(mVideoParent, mVideoView, rl_params);

                            ViewHelper.addViewToParent(mVideoParent, mItemControllerRoot, rl_params);

                            ViewHelper.addViewToParent((ViewGroup) root, mVideoParent, ll);

                            mItemMediaController.showClose();
                        }

                        // Both layouts then start the same way: reset, attach the controller and
                        // texture, remember the path, and prepare asynchronously. On
                        // IllegalStateException the player is reset.
                        mPlayer.reset();

                        mPlayer.setController(mItemMediaController);

                        mPlayer.setTexture(mVideoView);

                        mCurrentPath = path1;

                        mPlayer.setPath(path1);

                        try {

                            mPlayer.prepareAsync();

                        } catch (IllegalStateException e) {

                            e.printStackTrace();
                            mPlayer.reset();

                        }
                    } else {
                        ToastUtil.showToast("正在加载视频...");
                    }

                }

                // Share passes the page's id with a comment count of 0.
                if (TextUtils.equals(mActionType, "share") && mEventListener != null) {

                    String id = json.optString("id");

                    mEventListener.onClickShare(id, 0);

                }

                // Audio hides any video: the container is hidden right away, and the native views
                // are detached when the posted runnable runs.
                if (TextUtils.equals(mActionType, "audio")) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ViewHelper.detachViewFromParent(mVideoParent);

                            ViewHelper.detachViewFromParent(mFullControllerRoot);

                            ViewHelper.detachViewFromParent(mVideoView);

                            ViewHelper.detachViewFromParent(mThumbVideoParent);
                        }
                    });

                    if (mVideoParent != null && mVideoParent.getParent() != null) {
                        mVideoParent.setVisibility(GONE);
                    }

                    String path = (String) json.opt("path");

                    // A different path clears mCurrentPath, so the check below takes the
                    // switch-track branch. The same path toggles between pause and play, or
                    // prepares again if the player is not prepared.
                    if (!TextUtils.equals(path, mCurrentPath)) {
                        mCurrentPath = "";
                    }


                    // The audio controller learns the path before it becomes the player's
                    // controller, so its page element ids already match the new item.
                    mAudioMediaController.setPath(path);

                    mPlayer.setController(mAudioMediaController);

                    if (TextUtils.equals(path, mCurrentPath)) {

                        if (mPlayer.isPrepared()) {

                            if (mPlayer.isPlaying()) {

                                mPlayer.pause();

                            } else {

                                if (ProjectApplication.getRadioPlayer() != null &&
                                        ProjectApplication.getInstance().getAudioNotification() != null) {
                                    ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                                }
                                mPlayer.play();
                            }

                        } else {
                            if (ProjectApplication.getRadioPlayer() != null &&
                                    ProjectApplication.getInstance().getAudioNotification() != null) {
                                ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                            }
                            mPlayer.prepareAsync();

                        }

                    } else {
                        if (ProjectApplication.getRadioPlayer() != null &&
                                ProjectApplication.getInstance().getAudioNotification() != null) {
                            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                        }
                        mCurrentPath = path;

                        mPlayer.reset();

                        mPlayer.setPath(mCurrentPath);

                        mPlayer.prepareAsync();

                    }

                }

                // When the page has finished loading, the listener is told, and under the night
                // skin the page is asked to switch its body colour.
                if (TextUtils.equals("load", mActionType)) {

                    if (mEventListener != null) {

                        mEventListener.onLoadFinishEvent();

                    }

                    if (TextUtils.equals(SkinCompatManager.getInstance().getCurSkinName(), "skin_night.skin")) {
                        loadUrl("javascript:setNightBodyColor()");
                    }

                }

                // Reply passes the comment id, the host's name and the host's id, in that order.
                if (TextUtils.equals("reply", mActionType) && mEventListener != null) {

                    String commentId = json.optString("commentId");

                    String userId = json.optString("hostId");

                    String userName = json.optString("host");

                    mEventListener.onClickReplyComment(commentId, userName, userId);

                }

                // Like passes the comment id, an empty second argument and the page's num value as
                // the third.
                if (TextUtils.equals("like", mActionType) && mEventListener != null) {

                    String commentId = json.optString("commentId");

                    String type = json.optString("num");
                    mEventListener.onClickLikeComment(commentId, "", type);

                }

                if (TextUtils.equals("all-comment", mActionType) && mEventListener != null) {

                    String newsId = json.optString("newsId");

                    mEventListener.onClickAllComment(newsId);

                }

                // Stores the tapped image's pixel bounds before notifying the listener. picTop is
                // relative to the visible area, so a y of 900 px at scrollY 600 gives 300. The
                // width follows the inline video rule: view width minus both side offsets.
                if (TextUtils.equals("image", mActionType) && mEventListener != null) {

                    int x = json.optInt("x");

                    int y = json.optInt("y");

                    picLeft = DensityUtil.dip2px(x);
                    picTop = DensityUtil.dip2px(y) - getScrollY();

                    picWidth = mWidth - picLeft * 2;

                    picHeight = DensityUtil.dip2px(json.optInt("height"));

                    int index = json.optInt("position");
                    LogUtil.d(getScrollY() + "---webscroll");
                    LogUtil.d("x = " + x + "-- picTop =" + picTop + "--width = " + picWidth + "---height = " + picHeight);
                    mEventListener.onClickImage(index);
                }

                // id and traceId come from the nested json object, and position comes from the
                // outer message.
                if (TextUtils.equals("recommend", mActionType) && mEventListener != null) {
                    JSONObject item = json.optJSONObject("json");

                    String pid = item.optString("id");

                    String traceId = item.optString("traceId");


                    String position = json.optString("position");

                    mEventListener.onClickRecommend(pid, traceId, position);

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

            // Reopened after every message so the next prompt is handled.
            mIsFinish = true;

            return true;
        }
    };

    public String getmCurrentPath() {
        return mCurrentPath;
    }

    /**
     * Callbacks for page actions, made from the URL and prompt handlers; each call is skipped when
     * no listener is set.
     */
    public static interface OnEventListener {

        /**
         * 点击WebView的跳转链接
         *
         * @param url URL
         */
        public void onClickUrl(String url);

        /**
         * 点击评论点赞
         *
         * @param id       评论ID
         * @param type     类型
         * @param replayId 点赞数
         */
        public void onClickLikeComment(String id, String type, String replayId);

        /**
         * 点击评论回复
         *
         * @param id     评论ID
         * @param type   被回复的用户名
         * @param userID 被回复的用户ID
         */
        public void onClickReplyComment(String id, String type, String userID);

        public void onClickImage(int index);

        public void onClickShare(String mNewsId, int commentCount);

        public void onLoadFinishEvent();

        public void onClickAllComment(String mNewsId);

        public void onClickRecommend(String pid, String id, String position);
    }

    /**
     * showItemVideo sets ITEM and showFullScreenVideo sets FULL.
     */
    private enum VideoState {
        ITEM, THUMB, FULL
    }
}
