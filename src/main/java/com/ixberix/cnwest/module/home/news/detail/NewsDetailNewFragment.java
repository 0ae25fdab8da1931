/*
 * Shows one news article: a CustomWebView renders the body inside a local HTML template, and a
 * RecyclerView under it shows the adapter items that NewsDetailAdapter holds, such as comments,
 * attachments and recommended news. A bottom bar holds like, collect, comment and share. The
 * fragment is the view side of NewsDetailContract: the bound presenter fetches the detail, extra
 * pages and share content, then calls back showNewsDetail, setLikeState, setCollectState and
 * share. The first detail response stores mDetail and mCache, reads the feature switches and
 * builds the comment bar; reloads after comment changes (isCommentFlash) only refill the list. For
 * video, the first media item's size becomes a VideoEvent that decides autoplay, onResume applies
 * the result again, and onPause records the playback state in a FloatingEvent; EventBus is
 * registered in initView and unregistered in onDestroy.
 */
package com.ixberix.cnwest.module.home.news.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsDetailAdapter;
import com.ixberix.cnwest.bean.CommentBean;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsAttachment;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.NightModeEvent;
import com.ixberix.cnwest.eventbus.UrlLoadEvent;
import com.ixberix.cnwest.eventbus.VideoEvent;
import com.ixberix.cnwest.module.comment.news.NewsCommentActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.ListVideoDelegate;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CardDialog;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.ixberix.cnwest.widget.DetailScrollView;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.video.CustomWebView;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, the web view's event listener, the click listener for tv_comment,
 * the adapter's item-click listener, and the dismiss listener that every comment dialog finally
 * gets.
 */
public class NewsDetailNewFragment extends BaseFragment implements NewsDetailContract.InternalView,
        CustomWebView.OnEventListener, View.OnClickListener, OnCustomClickListener, DialogInterface.OnDismissListener {
    /**
     * mDetail is the loaded article; mCache points to the same bean once the first load finishes
     * and holds the live like, collect and like-count state that later callbacks write into.
     * mCache stays null until then, so code that reads it needs a finished load.
     */
    private NewsDetailBean mDetail, mCache = null;
    /**
     * Comes from the "newsListBean" argument; its video URL seeds Constants.NOW and nowUrl in
     * initView, and onResume writes it back into Constants.NOW again.
     */
    private NewsListBean mNewsListBean;
    private NewsDetailAdapter newsDetailAdapter;
    private DetailScrollView detailScrollView;
    private RelativeLayout rl_bottom, rl_all;
    /**
     * isSubmitting blocks a second reply from the web-view reply dialog until showSubmitFail or
     * replaceComment resets it; isFromSub holds the "flag" argument.
     */
    private boolean isSubmitting = false, isFromSub = false;
    private ImageWatcher imageWatcher;
    private ImageView iv_tool_logo,
            iv_back,
            iv_show,
            tab_share,
            tab_comment,
            iv_bg,
            iv_error,
            iv_weChat,
            iv_moment;
    /**
     * tv_num is where setLikeState writes the like count; it can be injected once through setTvNum
     * or swapped to a list row's view by an ll_like click.
     */
    private TextView tv_num, tv_comment, tv_title;
    private LottieAnimationView lottieAnimationView;
    private NewsDetailContract.Presenter mPresenter;
    /**
     * One listener instance serves every platform.share call made in share().
     */
    private CustomShareActionListener mShareActionListener = new CustomShareActionListener();
    /**
     * Like and collect buttons that belong to adapter rows; ll_like and ll_collect clicks replace
     * them with the clicked row's buttons.
     */
    private LikeButton like, collect;
    private DetailDialog detailDialog;
    private CustomWebView mWebView;
    /**
     * The three switches default to on until the first showNewsDetail reads them from the article.
     * isCommentFlash turns true when a reload comes from a comment change; it sends later detail
     * responses down the list-refresh branch and stops collect statistics.
     */
    private boolean isLike = false,
            isCollect = false,
            likeSwitch = true, collectSwitch = true, commentSwitch = true, hasComment = false,
            isCommentFlash = false;
    /**
     * postCard comes from the "postcard" argument, and an empty value turns off poster sharing in
     * the ll_qq case. shareUrl stays null until the first detail load, so before that the share
     * buttons do nothing.
     */
    private String postCard, shareUrl;
    private LikeButton tab_like, tab_collect;
    /**
     * webHeight stays -1 until setWebViewHeight runs, and both setTitleBar overloads need it above
     * zero before they show the logo; sourceHeight is only stored.
     */
    private int webHeight = -1, sourceHeight = 0;
    /**
     * Copied from the article on first load; it changes how setWebViewHeight handles a reported
     * height smaller than the current one.
     */
    private boolean hasPic = false;
    /**
     * canplay holds the play flag from the last VideoEvent whose URL matched nowUrl; ready records
     * that such an event arrived, so onResume applies canplay again only after that.
     */
    private boolean canplay = false, ready = false;
    /**
     * nowUrl is the article's current video URL, and onVideoEvent ignores events for other URLs.
     * mHome and mSearch are labels passed into statistics calls, and isVideo is the content-type
     * label sent with them.
     */
    private String nowUrl = "", mHome = "", mSearch = "", isVideo = "";
    private RecyclerView rv_common;
    /**
     * Raw list given through setAdapterList and appended to the adapter data on every first-mode
     * detail response.
     */
    private List adapterList;
    /**
     * Plays videos of list items tapped in the recycler view (the iv_pic case), using full_view as
     * its fullscreen container.
     */
    private ListVideoDelegate mDelegate;
    /**
     * Filled in onPause while a detail video is playing, otherwise cleared to null.
     */
    private FloatingEvent mFloatingEvent;
    private ImageView full_view;
    private String shareImageUrl = "";
    /**
     * Paging trigger: when the list scrolls to its bottom and canLoadMore allows it, the loading
     * footer is shown and the presenter is asked for the next page. The page comes back through
     * showNewsDetail with isLoadMore true, which hides the footer.
     */
    private CustomRecyclerScrollListener mListener = new CustomRecyclerScrollListener(getActivity()) {
        @Override
        public void onBottomReach() {
            super.onBottomReach();
            if (NewsDetailNewFragment.this.canLoadMore()) {
                NewsDetailNewFragment.this.showLoadingFooter(true);
                NewsDetailNewFragment.this.onLoadMore();
                LogUtil.d("到底了，加载中....");
            }
        }
    };

    public NewsDetailNewFragment() {
        super(R.layout.frg_news_detail_new);
    }

    /**
     * Keeps the first view it is given; later calls do nothing while tv_num is set, although an
     * ll_like click can still replace it.
     */
    public void setTvNum(TextView tvNum) {
        if (this.tv_num == null) {
            this.tv_num = tvNum;
        }
    }

    public void setCollectBtn(LikeButton collect) {
        this.collect = collect;
    }

    public void setLikeBtn(LikeButton like) {
        this.like = like;
    }

    /**
     * Does nothing while no presenter is bound, for example after onDestroy.
     */
    protected void onLoadMore() {
        if (mPresenter != null) mPresenter.loadMore();
    }

    public void showLoadingFooter(boolean show) {
        newsDetailAdapter.showLoadingFooter(show);
    }

    /**
     * Paging is allowed only when no page is already loading and the list already has items, so an
     * empty list waiting for the first detail response never triggers loadMore.
     */
    protected boolean canLoadMore() {
        return !newsDetailAdapter.isLoadingMore() && !newsDetailAdapter.getData().isEmpty();
    }

    /**
     * Reads the video's width and height on a new thread through MediaMetadataRetriever and posts
     * a VideoEvent. isStart is true for landscape or square video: 1920x1080 gives 1.78, so true;
     * 720x1280 gives 0.5625, so false. When mUri is null no data source is set, and any exception
     * while reading or parsing is logged, with no event posted.
     */
    private void getPlayTime(String mUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mUri != null) {
                        // The custom User-Agent header is sent with the request that fetches the
                        // remote video source.
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                        mmr.setDataSource(mUri, headers);
                    }
                    String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
                    String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
                    float w = Float.parseFloat(width);
                    float h = Float.parseFloat(height);
                    LogUtil.d("detai width = " + width + "---height =" + height);
                    VideoEvent videoEvent = new VideoEvent();
                    videoEvent.width = w;
                    videoEvent.height = h;
                    videoEvent.url = mUri;
                    LogUtil.d("detai =" + (w / h >= 1f));
                    if (w / h >= 1f) {
                        videoEvent.isStart = true;
                    } else {
                        videoEvent.isStart = false;
                    }
                    // Goes out on the default EventBus; onVideoEvent in this fragment is one
                    // receiver and handles it only when the URL equals nowUrl.
                    EventBus.getDefault().post(videoEvent);
                } catch (Exception ex) {
                    LogUtil.d("MediaMetadataRetriever exception " + ex);
                } finally {
                    // The retriever is released in finally, so it is freed even when reading
                    // fails; release() can throw IOException, hence the inner catch.
                    try {
                        mmr.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Opens a URL in an external app through an ACTION_VIEW chooser. If no activity can handle the
     * intent, a toast is shown instead.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Checking resolveActivity first keeps startActivity from throwing
        // ActivityNotFoundException when nothing can open the URL.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.d("suyan = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(
                    Intent.createChooser(
                            intent, "请选择浏览器"
                    )
            );
        } else {
            ToastUtil.showToast("链接错误或无浏览器");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration has to happen before any events arrive, so onNightMode, onLoad and
        // onVideoEvent receive them; onDestroy undoes it.
        registerEventBus(this);
        // Arguments are required, and "newsListBean" must be present because mNewsListBean is
        // dereferenced right away.
        isFromSub = getArguments().getBoolean("flag");
        mNewsListBean = (NewsListBean) getArguments().getSerializable("newsListBean");
        postCard = getArguments().getString("postcard");
        mHome = getArguments().getString("staticsHome");
        mSearch = getArguments().getString("staticsSearch");
        isVideo = getArguments().getString("play");
        LogUtil.d("play = " + (mNewsListBean.getListType() == 6));
        // isVideo ends up as the non-video label whatever the "play" argument held. The block
        // below switches it to the video label only when the list item carries a non-empty video
        // URL.
        isVideo = "图文";
        mWebView = (CustomWebView) rootView.findViewById(R.id.custom);
        mWebView.setRoot(rootView);
        if (mNewsListBean.getVideoUrl() != null && mNewsListBean.getVideoUrl().getUrl() != null && !TextUtils.equals("", mNewsListBean.getVideoUrl().getUrl())) {
            // Constants.NOW is the app-wide current video URL; nowUrl is this fragment's copy,
            // used to match VideoEvents.
            Constants.NOW = mNewsListBean.getVideoUrl().getUrl();
            nowUrl = mNewsListBean.getVideoUrl().getUrl();
            isVideo = "视频";
            LogUtil.d("play = " + mNewsListBean.getListType());
        }
        lottieAnimationView = rootView.findViewById(R.id.animation_view);
        iv_tool_logo = rootView.findViewById(R.id.iv_tool_logo);
        tv_title = rootView.findViewById(R.id.tv_hint_title);
        rv_common = rootView.findViewById(R.id.rv_common);
        rl_bottom = rootView.findViewById(R.id.rl_bottom);
        full_view = rootView.findViewById(R.id.full_view);
        // The bottom bar stays hidden until initCommentBar, after the first detail load, decides
        // whether any of its buttons are enabled.
        rl_bottom.setVisibility(View.GONE);
        tab_like = rootView.findViewById(R.id.tab_like);
        detailScrollView = rootView.findViewById(R.id.detailScroll);
        detailScrollView.setFragment(this);
        tab_collect = rootView.findViewById(R.id.tab_collect);
        tab_comment = rootView.findViewById(R.id.tab_comment);
        iv_bg = rootView.findViewById(R.id.iv_bg);
        iv_back = rootView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        iv_show = rootView.findViewById(R.id.iv_show);
        tab_share = rootView.findViewById(R.id.tab_share);
        // The top share button sends share-click statistics when an article is loaded, then opens
        // DetailDialog only once shareUrl is known. The dialog's like, collect and cancelcollect
        // entries go to the tab buttons; any other name is a platform name, and the presenter
        // resolves it into a later share() call.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDetail != null) {
                    SmcicUtil.detailShareClick(
                            mDetail.getId(), mDetail.getTitle(), mHome
                    );
                }
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String name, int type) {
                            LogUtil.d("click share--" + name);
                            // callOnClick runs the tab button's own click handling, so toggling
                            // and the presenter request follow the same path as tapping the bar.
                            if (name.equals("like")) {
                                tab_like.callOnClick();
                                return;
                            }
                            if (name.equals("collect")) {
                                tab_collect.callOnClick();
                                return;
                            }
                            // Collecting and uncollecting both go to the same toggle button, whose
                            // current state decides which presenter call its listener makes.
                            if (name.equals("cancelcollect")) {
                                tab_collect.callOnClick();
                                return;
                            }
                            LogUtil.d("getsharecontent");
                            mPresenter.getShareContent(name, type);
                            detailDialog.dismiss();
                        }
                    });
                    // The dialog's like and collect entries follow the switches read from the
                    // article.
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
        iv_error = rootView.findViewById(R.id.iv_error);
        if (iv_error != null) {
            // Retry hides the error image, shows the loading animation again and asks for the
            // detail once more; showNewsDetail, showNetError or a UrlLoadEvent hides the animation
            // afterwards.
            iv_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_error.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    mPresenter.getNewsDetail();
                }
            });
        }
        tv_comment = rootView.findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        imageWatcher = (ImageWatcher) findViewById(R.id.iv_watcher);
        // Long-pressing a picture in the image viewer offers one save entry. Glide downloads the
        // image as a file, and the file is copied into the gallery; a failed load shows a failure
        // toast.
        imageWatcher.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(final ImageView pictureView, final String url, final int pos) {
                new AlertDialog.Builder(getContext())
                        .setItems(new String[]{"保存图片"},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LogUtil.d("download url = " + url);
                                        Glide.with(getContext())
                                                .asFile()
                                                .load(url)
                                                .into(new CustomTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        ToastUtil.showToast("下载成功，图片已保存到相册");
                                                        PictureFileUtils.saveImageToGallery(getContext(), resource.getAbsolutePath());
                                                    }

                                                    @Override
                                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        ToastUtil.showToast("下载失败，请检查网络重试");
                                                        super.onLoadFailed(errorDrawable);
                                                    }
                                                });
                                    }
                                })
                        .show();
            }
        });
        // initRecyclerView must run before the delegate is built, because the delegate takes
        // newsDetailAdapter.
        initWebView();
        initRecyclerView();
        mDelegate = new ListVideoDelegate(new CustomIjkPlayer(), getActivity(), newsDetailAdapter, rootView);
        // Thumbnails are off, and full_view serves as the fullscreen container here and for the
        // web view (initWebView).
        mDelegate.setEnableThumb(false);
        mDelegate.setFull_view(full_view);
    }

    /**
     * A night-mode change re-themes only the bottom-bar icons; the web template already loaded is
     * kept.
     */
    @Subscribe
    public void onNightMode(NightModeEvent event) {
        LogUtil.d("matrix nightMode change");
        initBottom(event.isNight);
    }

    /**
     * Switches the toolbar between the logo and the article source by scroll position. With a top
     * offset of 200 and webHeight 3000: height 150 shows the logo, 1000 shows the source, and 3200
     * shows the logo again. A height of 0 changes nothing.
     */
    public void setTitleBar(int height, int scrollHeight) {
        LogUtil.d("height =" + height + "---" + mWebView.getTopPx());
        if (mDetail != null) {
            if (height == 0) return;
            if (height > mWebView.getTopPx()) {
                if (webHeight > 0 && height >= webHeight) {
                    iv_tool_logo.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                } else {
                    iv_tool_logo.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(mDetail.getSource());
                }
            } else {
                iv_tool_logo.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the logo once height reaches webHeight, and shows the source only in the 500-pixel
     * band just before it. With webHeight 3000: 3100 gives the logo, 2600 the source, and 2000
     * changes nothing. While webHeight is -1, no non-negative height matches either branch.
     */
    public void setTitleBar(int height) {
        if (mDetail != null) {
            if (webHeight > 0 && height >= webHeight) {
                iv_tool_logo.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
            } else if (height < webHeight) {
                if (height > (webHeight - 500)) {
                    iv_tool_logo.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(mDetail.getSource());
                }
            }
        }
    }

    /**
     * Builds the bottom bar once per first load. It must run after the switches, shareUrl and
     * mCache are set, because it reads mCache's like and collect state.
     */
    private void initCommentBar() {
        // Works like the top share button, but the dialog's mode entry is hidden.
        tab_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SmcicUtil.detailShareClick(
                        mDetail.getId(), mDetail.getTitle(), mHome
                );
                if (shareUrl != null) {
                    detailDialog = new DetailDialog(getContext(), shareUrl, postCard, isCollect, isLike);
                    detailDialog.hideMode();
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String name, int type) {
                            LogUtil.d("click share--" + name);
                            if (name.equals("like")) {
                                tab_like.callOnClick();
                                return;
                            }
                            if (name.equals("collect")) {
                                tab_collect.callOnClick();
                                return;
                            }
                            if (name.equals("cancelcollect")) {
                                tab_collect.callOnClick();
                                return;
                            }

                            mPresenter.getShareContent(name, type);
                            detailDialog.dismiss();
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
        // Sets the icons and the initial state from mCache. Each toggle sends support statistics
        // and then asks the presenter to like or unlike; the result comes back through
        // setLikeState.
        if (likeSwitch) {
            tab_like.setLikeDrawableRes(R.mipmap.iv_like_tab_press);
            tab_like.setUnlikeDrawableRes(R.mipmap.iv_like_tab);
            tab_like.setLiked(mCache.isLike());
            tab_like.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    LogUtil.d("smcic like");
                    SmcicUtil.detailSupport(
                            mDetail.getId(), mDetail.getTitle(), mHome, isVideo, true
                    );
                    mPresenter.likeNews();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    SmcicUtil.detailSupport(
                            mDetail.getId(), mDetail.getTitle(), mHome, isVideo, false
                    );
                    mPresenter.removeLikeNews();
                }
            });
        } else {
            tab_like.setVisibility(View.GONE);
        }
        // Toggles map to addNewsCollection and deleteNewsCollection, whose outcome comes back
        // through setCollectState.
        if (collectSwitch) {
            tab_collect.setLikeDrawableRes(R.mipmap.iv_me_favor_press);
            tab_collect.setUnlikeDrawableRes(R.mipmap.iv_me_favor);
            tab_collect.setLiked(mCache.isCollect());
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
        if (commentSwitch) {
            tv_comment.setVisibility(View.VISIBLE);
            tab_comment.setVisibility(View.VISIBLE);
            // Opens the comment screen with request code 12; onActivityResult reloads the article
            // when that screen returns RESULT_OK.
            tab_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("newsDetailBean", mCache);
                    intent.putExtra("postCard", postCard);
                    intent.putExtra("newsId", mCache.getId() + "");
                    intent.setClass(getContext(), NewsCommentActivity.class);
                    startActivityForResult(intent, 12);
                }
            });
        } else {
            tab_comment.setVisibility(View.GONE);
            // INVISIBLE keeps the input hint's space in the bar, while the comment icon is removed
            // from layout with GONE.
            tv_comment.setVisibility(View.INVISIBLE);
        }
        // With all three features off, the scroll view's margins are removed and the bar is
        // hidden, so the content fills the space the bar used.
        if (!commentSwitch && !likeSwitch && !collectSwitch) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailScrollView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            detailScrollView.setLayoutParams(layoutParams);
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
        // Runs last because it replaces the unliked drawables set above with the night variants
        // when needed.
        initBottom(ProjectApplication.isInNightMode());
    }

    /**
     * Resizes the web view to the content height it reports. A larger height always grows the
     * view. Without pictures a smaller height sets the view to exactly that height. With pictures
     * it reacts only when the ratio is under 0.6 and then uses twice the height, never less than
     * now: at 2000 high, 1100 gives 2200, 1000 keeps 2000, and 1500 changes nothing.
     */
    public void setWebViewHeight(int height) {
        LogUtil.d("height = " + hasPic + "---" + (height / (float) mWebView.getHeight()));
        LogUtil.d("setHeight = " + height + "--" + mWebView.getHeight());
        if (height > mWebView.getHeight()) {
            ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
            layoutParams.height = height;
            mWebView.setLayoutParams(layoutParams);
            webHeight = height;
        } else if (!hasPic) {
            ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
            layoutParams.height = height;
            mWebView.setLayoutParams(layoutParams);
            webHeight = height;
        } else if ((height / (float) mWebView.getHeight()) < 0.6) {
            ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
            int c = 2 * height;
            layoutParams.height = c < mWebView.getHeight() ? mWebView.getHeight() : c;
            mWebView.setLayoutParams(layoutParams);
            // In this branch webHeight stores the reported height, not the layout height just
            // applied.
            webHeight = height;
        }
    }

    /**
     * Only the share and comment backgrounds and the unliked drawables change with the theme; the
     * pressed drawables stay the same in both modes.
     */
    private void initBottom(boolean isNight) {
        if (isNight) {
            tab_comment.setBackgroundResource(R.mipmap.iv_tab_comment_dark);
            tab_share.setBackgroundResource(R.mipmap.iv_tab_show_dark);
            tab_like.setUnlikeDrawableRes(R.mipmap.iv_like_tab_dark);
            tab_collect.setUnlikeDrawableRes(R.mipmap.iv_me_favor_dark);
        } else {
            tab_share.setBackgroundResource(R.mipmap.iv_tab_show);
            tab_comment.setBackgroundResource(R.mipmap.iv_tab_comment);
            tab_like.setUnlikeDrawableRes(R.mipmap.iv_like_tab);
            tab_collect.setUnlikeDrawableRes(R.mipmap.iv_me_favor);
        }
    }

    public void setSourceHeight(int height) {
        sourceHeight = height;
    }

    /**
     * Picks one of four asset templates from the font preference and the night mode; the article
     * body is inserted into the template later, from showNewsDetail.
     */
    private void initWebView() {
        mWebView.setManager(getActivity().getWindowManager());
        if (PreferencesUtil.getStringPreferences(getContext(), "font-type", "系统默认").equals("思源宋体")) {
            mWebView.loadUrl(ProjectApplication.isInNightMode() ? "file:///android_asset/" + "frg_news_detail_night.html" : "file:///android_asset/" + "frg_news_detail.html");
        } else {
            mWebView.loadUrl(ProjectApplication.isInNightMode() ? "file:///android_asset/" + "frg_news_detail_night_nor.html" : "file:///android_asset/" + "frg_news_detail_nor.html");
        }
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setEventListener(this);
        mWebView.setActivity(getActivity());
        // A color of 0 is fully transparent, so the template's own background shows through.
        mWebView.setBackgroundColor(0);
        mWebView.setEnabled(true);
        mWebView.setNewsDetailNewFragment(this);
        mWebView.setFull_view(full_view);
    }

    private void initRecyclerView() {
        // The adapter starts empty; showNewsDetail fills it from adapterList, and paging appends
        // to the same data list.
        newsDetailAdapter = new NewsDetailAdapter(getContext(), new ArrayList<>());
        newsDetailAdapter.setHome("详情页推荐");
        rv_common.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_common.setAdapter(newsDetailAdapter);
        rv_common.addOnScrollListener(mListener);
        newsDetailAdapter.setCustomListener(this);
        newsDetailAdapter.setNewsFragment(this);
    }


    /**
     * For the font-preference case where showNewsDetail keeps the loading animation, this event
     * (or showNetError) is what hides it.
     */
    @Subscribe
    public void onLoad(UrlLoadEvent event) {
        lottieAnimationView.setVisibility(View.GONE);
    }

    /**
     * Hands the video size to the web view and sends play statistics, then acts only if the
     * event's URL matches nowUrl: it stores the play flag, marks ready, passes news info to the
     * player and starts autoplay. showNewsDetail calls it directly, and it also receives the
     * events posted by getPlayTime.
     */
    @Subscribe
    public void onVideoEvent(final VideoEvent event) {
        LogUtil.d("获取视频宽高成功---" + event.isStart);
        mWebView.setWidthAndHeight(event.width, event.height);
        SmcicUtil.videoPlay(
                "详情", mDetail.getId() + "", mDetail.getTitle(), 0, mDetail.getLikeNum(),
                TimeUtil.toDate(mDetail.getCreateTime()), true
        );
        if (TextUtils.equals(nowUrl, event.url)) {
            mWebView.setCanPlay(event.isStart);
            canplay = event.isStart;
            ready = true;
            if (mDetail != null) {
                mWebView.setNews(
                        "详情", mDetail.getId() + "", mDetail.getTitle(), 0,
                        mDetail.getLikeNum(),
                        TimeUtil.toDate(mDetail.getCreateTime())
                );
            }
            // Posting defers autoPlay until after the current message, once the size and play flag
            // set above are in place.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.autoPlay();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar turns black in landscape, for example during fullscreen video, and white
        // in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.d("set black");
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.black));
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white));
        }
    }

    @Override
    public void showPics(String currUrl, List<String> urls) {
        // bringToFront puts the viewer above the web view and the list before it opens.
        imageWatcher.bringToFront();
        imageWatcher.show(currUrl, urls);
    }

    /**
     * Several handlers call mPresenter without a null check, so a presenter must be bound before
     * the user can act.
     */
    @Override
    public void bindPresenter(NewsDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.mPresenter = null;
    }

    /**
     * Replaces the loading animation with the error image, whose click listener retries the load.
     */
    @Override
    public void showNetError() {
        lottieAnimationView.setVisibility(View.GONE);
        iv_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onErrorClick() {

    }

    /**
     * Handles two kinds of response. isLoadMore false is a whole article: it may be the first load
     * or a reload after a comment change. isLoadMore true is an extra page of recommendations
     * appended to the list.
     */
    @Override
    public void showNewsDetail(NewsDetailBean item, boolean isLoadMore) {
        // For the font preference checked here, the loading animation is hidden at once; with the
        // other value it stays until a UrlLoadEvent arrives.
        if (!PreferencesUtil.getStringPreferences(getContext(), "font-type", "系统默认").equals("思源宋体")) {
            lottieAnimationView.setVisibility(View.GONE);
            iv_error.setVisibility(View.GONE);
        }
        if (!isLoadMore) {
            LogUtil.d("shareImageUrl = " + item.getShareImageUrl());
            mDetail = item;
            mDetail.setmHome(mHome);
            mWebView.detailBean = mDetail;
            // Takes the first media item when its URL is non-empty. A width or height of 0 falls
            // back to 16 or 9, so 0x0 becomes 16/9 = 1.78 and allows autoplay, while 720x1280
            // gives 0.5625 and does not.
            if (item.getVideoMediaBeanList() != null && item.getVideoMediaBeanList().size() > 0
                    && !TextUtils.equals("", ((MediaBean) item.getVideoMediaBeanList().get(0)).getUrl())) {
                Constants.NOW = ((MediaBean) item.getVideoMediaBeanList().get(0)).getUrl();
                nowUrl = ((MediaBean) item.getVideoMediaBeanList().get(0)).getUrl();
                VideoEvent videoEvent = new VideoEvent();
                videoEvent.width = ((MediaBean) item.getVideoMediaBeanList().get(0)).getWidth() == 0 ? 16 : ((MediaBean) item.getVideoMediaBeanList().get(0)).getWidth();
                videoEvent.height = ((MediaBean) item.getVideoMediaBeanList().get(0)).getHeight() == 0 ? 9 : ((MediaBean) item.getVideoMediaBeanList().get(0)).getHeight();
                videoEvent.url = ((MediaBean) item.getVideoMediaBeanList().get(0)).getUrl();
                LogUtil.d("detai =" + (videoEvent.width / videoEvent.height >= 1f));
                LogUtil.d("detai =" + videoEvent.width + "---" + videoEvent.height);
                if (videoEvent.width / videoEvent.height >= 1f) {
                    videoEvent.isStart = true;
                } else {
                    videoEvent.isStart = false;
                }
                // Called directly, not through EventBus, so playback is set up before the list is
                // filled below.
                onVideoEvent(videoEvent);
            }
            newsDetailAdapter.setNewsDetailBean(item);
            newsDetailAdapter.setPostCard(postCard);
            // Comment-refresh path: the list is rebuilt from adapterList without inserting the
            // body again, sending statistics or rebuilding the bar. isCommentFlash stays true, so
            // every later whole-article response also takes this path.
            if (isCommentFlash) {
                newsDetailAdapter.getData().clear();
                newsDetailAdapter.getData().addAll(adapterList);
                newsDetailAdapter.notifyDataSetChanged();

                iv_error.setVisibility(View.GONE);

                mDetail = item;
                mCache = mDetail;
            } else {
                // First-load path: adapterList is appended without clearing, so setAdapterList
                // must have been called before. The body goes into the web template only here.
                newsDetailAdapter.getData().addAll(adapterList);
                SmcicUtil.detailStatics(item, mSearch, mHome, isVideo);
                mWebView.insertBody(item.getContent());
                newsDetailAdapter.notifyDataSetChanged();

                iv_error.setVisibility(View.GONE);

                // mDetail already equals item at this point, so the switches come from the new
                // article. Collect and comment are on only when their value is exactly 1.
                likeSwitch = mDetail.LikeSwitch();
                collectSwitch = mDetail.getmCollectSwitch() == 1;
                commentSwitch = mDetail.getmCommentSwitch() == 1;
                mDetail = item;
                shareUrl = mDetail.getShareUrl();
                mCache = mDetail;
                // initCommentBar needs mCache, which is assigned on the line above.
                initCommentBar();
                hasPic = mDetail.isHasPic();
            }
            // Comments count as present when the start and end positions differ; equal positions
            // mean an empty comment range.
            hasComment = mCache.getCommentStartPosition() != mCache.getCommentEndPosition();
        } else {
            // A page is appended only when the list already has items; with an empty list a
            // bottom-reached toast is shown instead. The footer is hidden either way.
            List list = newsDetailAdapter.getData();
            if (list != null && list.size() > 0) {
                list.addAll(item.getNewsMoreList());
                newsDetailAdapter.notifyDataSetChanged();
                newsDetailAdapter.showLoadingFooter(false);
            } else {
                newsDetailAdapter.showLoadingFooter(false);
                ToastUtil.showToast("已经到底了");
            }
        }
    }

    /**
     * The comment list passed in is not read; the whole article is fetched again and
     * isCommentFlash sends the response to the refresh branch.
     */
    @Override
    public void RefreshComment(List commentBean) {
        mPresenter.getNewsDetail();
        isCommentFlash = true;
    }

    /**
     * Clearing isSubmitting lets the reply dialog send again after a failure.
     */
    @Override
    public void showSubmitFail() {
        ToastUtil.showToast("评论提交失败!!");
        isSubmitting = false;
    }

    /**
     * Stores the collect result in the field, mCache and any open dialog. Statistics are sent only
     * outside comment refreshes, and the list is redrawn so rows show the new state.
     */
    @Override
    public void setCollectState(boolean isCollect) {
        this.isCollect = isCollect;
        if (mCache != null) {
            mCache.setCollect(isCollect);
        }
        if (detailDialog != null)
            detailDialog.setCollectState(isCollect);
        if (mDetail != null && !isCommentFlash) {
            LogUtil.d("collect = " + isCollect);
            SmcicUtil.detailCollect(
                    mDetail.getId(), mDetail.getTitle(), mHome, isCollect
            );
        }
        newsDetailAdapter.notifyDataSetChanged();
    }

    /**
     * A likeNum of 0 or below leaves the shown count and the cached count unchanged; above 0 it
     * updates tv_num and mCache. swtch goes only to an open dialog.
     */
    @Override
    public void setLikeState(boolean isLike, boolean swtch, int likeNum) {
        this.isLike = isLike;
        if (mCache != null) {
            mCache.setLike(isLike);
        }
        if (likeNum > 0 && tv_num != null) {
            tv_num.setText("" + likeNum);
            mCache.setLikeNum(likeNum);
        }
        if (detailDialog != null) {
            detailDialog.setLikeSwitch(swtch);
            detailDialog.setLikeState(isLike);
        }
        newsDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLikeState(boolean isLike, boolean swtch, String likeNum) {
    }

    @Override
    public void replaceComment(String commentId) {
        isSubmitting = false;
    }

    /**
     * Opens NewsDetailActivity hosting PicNewsDetailFragment, with the url argument passed as the
     * "newsId" extra.
     */
    @Override
    public void toPic(int index, String url) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("frg", PicNewsDetailFragment.class.getSimpleName());
            intent.putExtra("newsId", url);
            IntentUtil.startIntent(getActivity(), intent);
        }
    }

    @Override
    public void setCommentLikeState(String commentId, String likeNum) {
        // The third argument is passed through as the fixed string "1".
        mWebView.setCommentState(commentId, likeNum, "1");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Looks up the share platform by name, sends share statistics and attaches the poster to the
     * item. When the loaded article has a non-empty share image URL, that image goes to
     * getShareInfo; otherwise the two-argument form is used. An unknown platform name shares
     * nothing.
     */
    @Override
    public void share(String platformName, NewsDetailBean item, int type) {
        Platform platform = ShareSDK.getPlatform(platformName);
        LogUtil.d("getsharecontent = " + platformName + "news = " + item.getShareUrl());

        if (item != null) {
            SmcicUtil.detailShare(item.getId(), item.getTitle(), mHome, platformName);
            item.setPostcard(postCard);
        }
        if (platform != null && item != null) {
            if (mDetail != null && mDetail.getShareImageUrl() != null && mDetail.getShareImageUrl().length() > 0) {
                Platform.ShareParams shareParams = item.getShareInfo(platformName, type, mDetail.getShareImageUrl());
                platform.setPlatformActionListener(mShareActionListener);
                platform.share(shareParams);
            } else {
                Platform.ShareParams shareParams = item.getShareInfo(platformName, type);
                platform.setPlatformActionListener(mShareActionListener);
                platform.share(shareParams);
            }
        }
    }

    /**
     * Unbinding first makes later mPresenter-guarded callbacks no-ops; the web view is destroyed
     * and the EventBus registration from initView is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindPresenter();
        if (mWebView != null)
            mWebView.onDestroy();
        unRegisterEventBus();
    }

    /**
     * initView never requests the article itself, so this web-view callback, or the error retry,
     * is what starts the detail load in this fragment.
     */
    @Override
    public void onLoadFinishEvent() {
        if (mPresenter != null)
            mPresenter.getNewsDetail();
    }

    /**
     * Reply dialog for a comment tapped inside the web view, shown only with a presenter bound and
     * comments enabled. Sending needs a user with a phone number; with no user it opens login, and
     * with a user but no phone it opens phone binding. Both use Constants.REQUEST_LOGIN, while
     * onActivityResult acts only on code 12.
     */
    @Override
    public void onClickReplyComment(final String commentId, String nickName, final String hostCommentId) {
        if (mPresenter != null && commentSwitch) {
            CommentDialog dialog = new CommentDialog(getContext());
            dialog.setEtText("回复：" + nickName);
            // A dialog keeps one dismiss listener, so this one is replaced by the fragment itself
            // after show().
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            dialog.setListener(new CommentDialog.OnSendCommentListener() {
                @Override
                public void onSend(String commentContent) {
                    if (!isSubmitting) {
                        UserBean userBean = ProjectApplication.getCurrentUser();
                        if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                            mPresenter.submitComment(commentContent, hostCommentId, commentId);
                            SmcicUtil.detailComment(
                                    mDetail.getId(), mDetail.getTitle(), mHome
                            );
                            // Set only after a real submit, so login or binding redirects leave
                            // sending possible when the user comes back.
                            isSubmitting = true;
                        } else if (userBean == null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivityForResult(intent, Constants.REQUEST_LOGIN);
                        } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                            startActivityForResult(intent, Constants.REQUEST_LOGIN);
                        }

                    }
                }
            });
            dialog.show();
            dialog.setOnDismissListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("result = " + requestCode);
        // Only the comment screen's request code with RESULT_OK triggers a reload, flagged as a
        // comment refresh.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            if (mPresenter != null) {
                isCommentFlash = true;
                mPresenter.getNewsDetail();
            }
        }
    }

    /**
     * Liking a comment needs only a logged-in user, with no phone check; the result arrives
     * through setCommentLikeState.
     */
    @Override
    public void onClickLikeComment(String commentId, String nickName, String userId) {
        if (mPresenter != null) {
            if (ProjectApplication.getCurrentUser() == null) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, Constants.REQUEST_LOGIN);
            } else {
                mPresenter.likeComment(commentId, userId);
            }
        }
    }


    /**
     * Opens the full comment list for the given id, passing mHome as the "home" extra.
     */
    @Override
    public void onClickAllComment(String newsId) {
        Intent intent = new Intent(getActivity(), NewsCommentActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("home", mHome);
        IntentUtil.startIntent(getActivity(), intent);
    }

    /**
     * Relies on the bound presenter being a NewsDetailPresenter, and position must be a valid
     * index into its picture URL list.
     */
    @Override
    public void onClickImage(final int position) {
        List picUrls = ((NewsDetailPresenter) mPresenter).getPicUrls();
        showImageMenu(position, (String) picUrls.get(position));
    }

    /**
     * 获取BottomSheet的高度
     *
     * @return peekHeight
     */
    protected int getPeekHeight() {
        // Two thirds of the screen height using integer division: 1920 gives 1920 - 640 = 1280,
        // and 1000 gives 1000 - 333 = 667.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        //屏幕高度的 2/3
        return peekHeight - peekHeight / 3;
    }

    /**
     * Bottom sheet with three actions: view, which asks the presenter for picture info at this
     * position; save, which downloads the bitmap through Glide into the gallery; and close. Each
     * action cancels the sheet first.
     */
    public void showImageMenu(final int position, final String url) {
        View dialogView = View.inflate(getContext(), R.layout.dia_sheet_image, null);
        TextView tv_look = dialogView.findViewById(R.id.tv_look);
        View tv_save = dialogView.findViewById(R.id.tv_save);
        View tv_close = dialogView.findViewById(R.id.tv_close);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.DialogTheme);
        bottomSheetDialog.setContentView(dialogView);
        // Must follow setContentView, because the content view gets the bottom-sheet parent that
        // BottomSheetBehavior.from needs only once the dialog has set it.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
        bottomSheetBehavior.setPeekHeight(getPeekHeight());
        bottomSheetDialog.show();
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
                LogUtil.d("download url = " + url);
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ToastUtil.showToast("下载成功，图片已保存到相册");
                                PictureFileUtils.saveImageToGallery(getContext(), resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                ToastUtil.showToast("下载失败，请检查网络重试");
                                super.onLoadFailed(errorDrawable);
                            }
                        });
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.cancel();
                mPresenter.getNewsPicInfo(position);
            }
        });
    }

    @Override
    public void onClickShare(String shareType, int shareIndex) {
        // Share entries from list rows go straight to the presenter, which answers through
        // share().
        LogUtil.d("detail click share");
        mPresenter.getShareContent(shareType, shareIndex);
    }

    @Override
    public void onClickRecommend(String sourceId, String title, String type) {
        // Ignored until the first load sets mCache, which builds the intent for the recommended
        // item.
        if (mCache != null) {
            IntentUtil.startIntent(getActivity(), mCache.getRecommendIntent(getContext(), sourceId));
        }
    }


    @Override
    public void onClickUrl(String url) {
        // Hands the URL to the system as an ACTION_VIEW intent, without a chooser.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            LogUtil.d("resume =" + ready + "---" + canplay);
            if (mNewsListBean != null) {
                // Constants.NOW is reset to the list item's video URL, taking it back from any
                // other screen that changed it.
                Constants.NOW = mNewsListBean.getVideoUrl().getUrl();
            }
            // The stored play flag is applied again only after a matching VideoEvent has been
            // handled.
            if (ready) {
                mWebView.setCanPlay(canplay);
            }
            mWebView.onResume();
            // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
            mWebView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the detail video is still playing, its position, path, cover, title and list item
        // are captured in a FloatingEvent, and MainActivity is told which screen was playing.
        if (mWebView != null && mWebView.getplayer().isPlaying() && mDetail.getVideoMediaBeanList().size() > 0) {
            MainActivity.mPlayFragmentName = "newsDetailActivity";
            mFloatingEvent = new FloatingEvent(true);
            mFloatingEvent.setCurrentPosition(mWebView.getplayer().getCurrentPosition());
            mFloatingEvent.setUrl(mWebView.getmCurrentPath());
            mFloatingEvent.setRadio(false);
            mFloatingEvent.setPicUrl(((MediaBean) mDetail.getVideoMediaBeanList().get(0)).getPicUrl());
            mFloatingEvent.setTitle(mDetail.getTitle());
            mFloatingEvent.setmNewsListBean(mNewsListBean);
        } else {
            mFloatingEvent = null;
        }
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // The only view registered with this listener is tv_comment, which writes a new
                // top-level comment; the empty ids mark it as a reply to no one.
                if (mPresenter != null && mPresenter != null && commentSwitch) {
                    CommentDialog dialog = new CommentDialog(getContext());
                    dialog.setEtText("审核通过的优质评论将优先展示");
                    dialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String commentContent) {
                            // Same phone-number gate as replies: no user opens login, and a user
                            // without a phone opens phone binding.
                            UserBean userBean = ProjectApplication.getCurrentUser(); //限制有手机号的才能评论
                            if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                                mPresenter.submitComment(commentContent, "", "");
                                SmcicUtil.detailComment(
                                        mDetail.getId(), mDetail.getTitle(), mHome
                                );
                            } else if (userBean == null) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            }
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(this);
                }
                break;
            default:
                break;
        }
    }

    public ImageWatcher getImageWatcher() {
        return imageWatcher;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    /**
     * Must be called before the first detail response; the list is appended to the adapter on
     * first load and used again on comment refreshes.
     */
    public void setAdapterList(List list) {
        this.adapterList = list;
    }

    /**
     * Dispatches clicks from adapter rows by the id of the clicked child view.
     */
    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_pic:
                if (mDelegate != null) {
                    // The row at position must be a NewsListBean with a video URL, which the
                    // delegate plays in place.
                    String url = ((NewsListBean) newsDetailAdapter.getItem(position)).getVideoUrl().getUrl();
                    mDelegate.onItemClick(position, url);
                }
                break;
            case R.id.ll_bottom_more:

                Intent intent = new Intent();
                intent.putExtra("newsDetailBean", mCache);
                intent.putExtra("postCard", postCard);
                intent.putExtra("newsId", mCache.getId() + "");
                intent.setClass(getContext(), NewsCommentActivity.class);
                startActivityForResult(intent, 12);
                break;
            // Points like and tv_num at this row's views, so setLikeState shows the new count
            // there, then runs the bar's like toggle.
            case R.id.ll_like:
                like = view.findViewById(R.id.like);
                tv_num = view.findViewById(R.id.tv_num);
                tab_like.callOnClick();
                break;
            case R.id.ll_collect:
                collect = view.findViewById(R.id.collect);
                tab_collect.callOnClick();
                break;
            case R.id.ll_moment:
                //朋友圈
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(WechatMoments.NAME, 1);
                break;
            case R.id.ll_weichat:
                //微信好友
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(Wechat.NAME, 1);
                break;
            // Poster sharing; an empty postCard is refused with a toast, while a null one still
            // opens the card dialog because it is not equal to "".
            case R.id.ll_qq:
                //海报分享
                if (TextUtils.equals("", postCard)) {
                    ToastUtil.showCenterToast("当前内容不支持海报分享");
                } else {
                    final CardDialog cardDialog = new CardDialog(getContext(), shareUrl, postCard);
                    cardDialog.setListener(new CardDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String name, int type) {
                            mPresenter.getShareContent(name, type);
                            cardDialog.dismiss();
                        }
                    });
                    SmcicUtil.detailShareClick(
                            mDetail.getId(), mDetail.getTitle(), mHome
                    );
                    cardDialog.show();
                }
                break;
            case R.id.ll_weibo:
                //微博分享
                ToastUtil.showCenterToast("加载中，请稍后..");
                mPresenter.getShareContent(SinaWeibo.NAME, 1);
                break;
            // The row at position must be a NewsAttachment. A confirm dialog runs before the
            // download URL is handed to an external browser.
            case R.id.tv_attach:
                final NewsAttachment newsAttachment = (NewsAttachment) newsDetailAdapter.getData().get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("下载该附件，需要跳转到系统默认浏览器，确定前往吗？");
                builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openBrowser(getContext(), newsAttachment.getUrl());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling applies the status-bar style again through ImmersionBar:
                        // black bar in night mode, white with dark text otherwise, with the
                        // navigation bar hidden in both.
                        if (ProjectApplication.isInNightMode()) {
                            ImmersionBar.with(getActivity())
                                    .statusBarColor(R.color.black)
                                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                    .navigationBarDarkIcon(true)
                                    .fitsSystemWindows(true)
                                    .init();
                        } else {
                            ImmersionBar.with(getActivity())
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.white)
                                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                                    .fitsSystemWindows(true)
                                    .init();
                        }
                    }
                });
                builder.show();
                break;
            // Replies to a list comment unless its comState is 1, passing the host comment id and
            // the comment's own id to the presenter.
            case R.id.tv_comment:
                final CommentBean commentBean = (CommentBean) newsDetailAdapter.getData().get(position);
                if (mPresenter != null && commentSwitch && commentBean.getComState() != 1) {
                    CommentDialog dialog = new CommentDialog(getContext());
                    dialog.setEtText("回复：" + commentBean.getNickname());
                    dialog.setListener(new CommentDialog.OnSendCommentListener() {
                        @Override
                        public void onSend(String commentContent) {
                            LogUtil.d("send =" + commentContent);
                            UserBean userBean = ProjectApplication.getCurrentUser(); //限制有手机号的才能评论
                            if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                                mPresenter.submitComment(commentContent, commentBean.getHostCommentId(), commentBean.getId());
                                SmcicUtil.detailComment(
                                        mDetail.getId(), mDetail.getTitle(), mHome
                                );
                            } else if (userBean == null) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                startActivityForResult(intent, Constants.REQUEST_LOGIN);
                            }
                        }
                    });
                    dialog.show();
                    dialog.setOnDismissListener(this);
                }
                break;
            case R.id.ll_refresh:
                // Empties the list and requests the detail again, passing "1" to the presenter.
                newsDetailAdapter.clearList();
                mPresenter.getNewsDetail("1");
                break;
        }
    }


    /**
     * Left empty; views are found and wired up in initView.
     */
    @Override
    protected void initCommonView(Bundle savedInstanceState) {
    }
}
