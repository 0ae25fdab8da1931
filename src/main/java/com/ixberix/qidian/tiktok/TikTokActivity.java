/*
 * Full-screen vertical video feed: a VerticalViewPager of TiktokAdapter pages over mVideoList,
 * with a single VideoView that is moved into whichever page is selected. initView reads the intent
 * extras, builds the pager and the player, then asks TikPresenter for page 1. Results come back
 * through showVideo, which appends the items and, on refresh, starts playing the first one. Page
 * changes drive playback, read reports, pausing and resuming preloading, and loading the next page
 * once the last item is selected. Comment and share taps from the adapter arrive in
 * onCustomerListener, which routes to login, the comment screen or a share dialog that ends in
 * share().
 */
package com.ixberix.qidian.tiktok;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.adapter.MenuBillAdapter;
import com.ixberix.qidian.bean.NewsDetailBean;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.cnwest.bean.UserAcountBean;
import com.ixberix.qidian.bean.UserBean;
import com.ixberix.qidian.bean.VideoBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.module.comment.news.NewsCommentActivity;
import com.ixberix.qidian.module.mine.usercenter.LoginActivity;
import com.ixberix.qidian.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.qidian.share.CustomShareActionListener;
import com.ixberix.qidian.tiktok.cache.PreloadManager;
import com.ixberix.qidian.tiktok.cache.ProxyVideoCacheManager;
import com.ixberix.qidian.tiktok.render.TikTokRenderViewFactory;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.DetailDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;

public class TikTokActivity extends TikTokBaseActivity<VideoView> implements OnCustomClickListener {
    /**
     * Id sent with every video-list request, read from the "currentId" extra with a default of 0.
     */
    private int CurrentId;

    private VerticalViewPager mViewPager;
    private TiktokAdapter mTiktok2Adapter;
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    /**
     * Position the single VideoView is playing; startPlay sets it, and onPageSelected compares
     * against it to avoid restarting the same video.
     */
    private int mCurPos;

    /**
     * The same list object is handed to the adapter in initViewPager; showVideo appends to it and
     * then notifies the adapter.
     */
    private List<NewsListBean> mVideoList = new ArrayList<>();

    /**
     * Last page requested; the first load asks for 1 without changing it, so the first load-more
     * increments it and asks for page 2.
     */
    private int page = 1;

    /**
     * Raw "mhome" extra. When it contains "<a>", startPlay passes the part after the first marker
     * and then the part before it to SmcicUtil.videoPlay; for example "A<a>B" gives "B" and then
     * "A".
     */
    private String home;

    /**
     * This overload sets no "currentId" or "mhome" extra, so initView reads an id of 0 and a null
     * home.
     */
    public static void start(Context context, int position,List<VideoBean> list) {
        Intent i = new Intent(context, TikTokActivity.class);
        i.putExtra(KEY_INDEX, position);
        i.putExtra("videoList", (Serializable) list);
        context.startActivity(i);
    }

    /**
     * The list is sent as a Serializable extra, so its runtime class must be serializable for the
     * intent to be marshalled.
     */
    public static void start(Context context, int position, List<VideoBean> list, int CurrentId, String home) {
        Intent i = new Intent(context, TikTokActivity.class);
        i.putExtra(KEY_INDEX, position);
        i.putExtra("currentId", CurrentId);
        i.putExtra("mhome", home);
        i.putExtra("videoList", (Serializable) list);
        context.startActivity(i);
    }

    private static final String KEY_INDEX = "index";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }

    /**
     * Built at field initialisation with this activity, so presenter callbacks can reach
     * showVideo; it exists before initView runs.
     */
    private TikPresenter mPresenter = new TikPresenter(this);

    /**
     * Appends without clearing. On refresh the pager jumps to page 0, and startPlay(0) is posted
     * so it runs after the pager has laid out the new page views; startPlay searches the pager's
     * children and finds nothing to play before they exist.
     */
    public void showVideo(List list, boolean isReFresh) {
        mVideoList.addAll(list);
        mTiktok2Adapter.notifyDataSetChanged();
        if (isReFresh) {
            mViewPager.setCurrentItem(0);//跳到第一个页面
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    startPlay(0);
                }
            });
        }

    }

    @Override
    protected int getTitleResId() {
        return com.daasuu.ei.R.string.app_name;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // home must be read before initViewPager, which hands it to the adapter.
        home = intent.getStringExtra("mhome");

        setStatusBarTransparent();
        initViewPager();
        initVideoView();


        mPreloadManager = PreloadManager.getInstance(this);

        intent.getIntExtra(KEY_INDEX, 0);
        CurrentId = intent.getIntExtra("currentId", 0);

        LogUtil.d("home = " + home);

        // Initial load of page 1 with refresh set, so the first item starts playing once the data
        // arrives.
        mPresenter.getVideos(1, CurrentId + "", true);//首次加载数据


    }

    private void initVideoView() {
        // One player serves the whole feed and is moved from page to page; looping makes each
        // video repeat while its page stays selected.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        //使用自定义的RenderViewFactory
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // The controller has no layout of its own; startPlay adds each selected page's TikTokView
        // to it as a control component.
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager = findViewById(R.id.vvp);
        // Keeps four pages on each side alive, so their views stay among the pager's children that
        // startPlay searches.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new TiktokAdapter(mVideoList);
        mTiktok2Adapter.setHome(home);
        mTiktok2Adapter.setCustomClickListener(this);
        mTiktok2Adapter.setTikPresenter(mPresenter);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //监听滚动事件
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page index captured when a drag starts, used to work out the scroll direction for
            // preloading.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled reports the left or top page of the visible pair, so a position
                // below the drag's start page means the user is scrolling back toward earlier
                // items.
                if (position == mCurItem) return;
                mIsReverseScroll = position < mCurItem;

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // State change and read report happen for every selection, including the page
                // already playing; the early return below only skips restarting playback and the
                // load-more check.
                mTiktok2Adapter.changeState(position);
                mPresenter.readNews("" + mVideoList.get(position).getId());
                if (position == mCurPos)
                    return;
                startPlay(position);


                // Selecting the last item requests the next page without refresh; for example with
                // 10 items, selecting index 9 requests page 2, and showVideo appends it without
                // moving the pager.
                if (position == mVideoList.size() - 1) {
                    page++;
                    mPresenter.getVideos(page, CurrentId + "", false);//底部加载更多
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                // Preloading around mCurPos resumes only when scrolling has settled and is paused
                // while dragging or settling, in the direction recorded above.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }

        });
    }

    /**
     * Finds the pager child whose ViewHolder has the requested position; if none is laid out yet,
     * nothing plays and mCurPos is unchanged.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        //如果电台正在播放则暂停
        if (ProjectApplication.getRadioPlayer().isPlaying()) {
            ProjectApplication.getRadioPlayer().pause();
        }
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Each pager child's tag is expected to hold the adapter's ViewHolder; the cast relies
            // on that.
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;

            // The player is released and detached from the previous page before being reattached,
            // since one VideoView is shared by all pages.
            mVideoView.release();
            removeViewFormParent(mVideoView);

            NewsListBean videoBean = mVideoList.get(position);
            // The statistics call runs only when home contains the "<a>" marker, because
            // split("<a>")[1] needs a part after it.
            if (home != null && home.length() > 0 && home.contains("<a>")) {
                SmcicUtil.videoPlay("详情", videoBean.getId() + "", videoBean.getTitle(),
                        home.split("<a>")[1], home.split("<a>")[0], 0, videoBean.getLikeNum(), TimeUtil.toDate(videoBean.getCreateTime()), true);
            }

            // The original video URL is passed through the preload manager, which returns the URL
            // the player should use.
            String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideoUrl().getUrl());
            L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);

            mController.addControlComponent(viewHolder.mTikTokView, true);
            // Index 0 puts the video beneath the page's other child views, so the page's overlay
            // stays drawn on top of it.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            // Recorded only after playback starts on the matching page; break stops at the first
            // match.
            mCurPos = position;
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending preload tasks are removed and the video cache is cleared when the screen is
        // destroyed.
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
    }

    /**
     * Detaches a view only from a FrameLayout parent; startPlay relies on this before addView,
     * which rejects a view that still has a parent.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @Override
    public void onErrorClick() {

    }

    /**
     * 切换点赞状态
     *
     * @param newsId
     */
    public void updateLikeNum(final String newsId, int currentPosition) {
        final NewsListBean mNewsListBean = mVideoList.get(currentPosition);

        boolean like = mNewsListBean.getIsLike() == 0;
        if (like) {
            mNewsListBean.setIsLike(1);
        } else {
            mNewsListBean.setIsLike(0);
        }
        // Logs true when the item has just been set to unliked.
        LogUtil.d("like =" + (mNewsListBean.getIsLike() == 0));


    }

    /**
     * 底部关注公众号的dialog
     */
    public void showMenuSelect(final UserAcountBean data) {
        View view = View.inflate(this, R.layout.dia_sheet_main_menu_select, null);

        RecyclerView rvRecycler = view.findViewById(R.id.rv_common);
        rvRecycler.setLayoutManager(new LinearLayoutManager(this));

        final BottomSheetDialog mDialogSelector = new BottomSheetDialog(this, R.style.DialogTheme);
        if (data != null && data.getMpAccount().size() > 0) {
            final MenuBillAdapter playBillAdapter = new MenuBillAdapter(this, data.getMpAccount());
            playBillAdapter.setPartentBill(mDialogSelector);
            rvRecycler.setAdapter(playBillAdapter);
            playBillAdapter.setListener(new OnCustomClickListener() {
                @Override
                public void onErrorClick() {

                }

                @Override
                public void onCustomerListener(View v, int p) {


                    for (int i = 0; i < data.getMpAccount().size(); i++) {
                        if (i == p) {
                            data.getMpAccount().get(i).setAttentive(true);
                        } else {
                            data.getMpAccount().get(i).setAttentive(false);
                        }
                    }
                    playBillAdapter.notifyDataSetChanged();

                }
            });
        }
        mDialogSelector.setContentView(view);
        mDialogSelector.show();
    }

    @Override
    public void onCustomerListener(View v, int p) {
        switch (v.getId()){
            //跳转评论
            case R.id.iv_comment:
                //注意判断是否登录
                UserBean currentUser = ProjectApplication.getCurrentUser();
                // Commenting needs a logged-in user with a phone number; with no user the login
                // screen opens, and with no phone number the bind-phone screen opens, both under
                // REQUEST_LOGIN.
                if (currentUser != null && !TextUtils.isEmpty(currentUser.getPhoneNum())) {
                    NewsListBean bean = mVideoList.get(p);
                    // Only the share URL is copied into the detail bean passed to the comment
                    // screen.
                    NewsDetailBean detailBean = new NewsDetailBean();
                    detailBean.setShareUrl(bean.getShareUrl());
                    Intent intent = new Intent(this, NewsCommentActivity.class);
                    intent.putExtra("newsId", bean.getId() + "");
                    intent.putExtra("newsDetailBean", detailBean);
                    IntentUtil.startIntent(this, intent);
                } else {
                    if (currentUser == null) {
                        startActivityForResult(new Intent(this, LoginActivity.class), Constants.REQUEST_LOGIN);
                    } else if (TextUtils.isEmpty(currentUser.getPhoneNum())) {
                        startActivityForResult(new Intent(this, BindPhoneActivity.class), Constants.REQUEST_LOGIN);
                    }
                }
                break;
            case R.id.iv_share:
                final NewsListBean bean = mVideoList.get(p);
                final String shareUrl = bean.getShareUrl();
                final String postCard = bean.getmPostcard();

                final String title = bean.getTitle();

                // Without a share URL no dialog is shown.
                if (!TextUtils.isEmpty(shareUrl)) {
                    final DetailDialog detailDialog = new DetailDialog(this, shareUrl, bean.isCollect(), bean.LikeSwitch(), postCard, bean.isLike());
                    if (bean.collectSwitch()) {
                        detailDialog.showCollect();
                    } else {
                        detailDialog.hideCollect();
                    }

                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String method, int shareType) {
                            // Collect and cancel-collect return before dismiss, so the dialog
                            // stays open and nothing is shared.
                            if (method.equals("collect")) {
                                return;
                            }
                            if (method.equals("cancelcollect")) {
                                return;
                            }

                            detailDialog.dismiss();

                            // An empty string is passed when there is no share image, and share()
                            // then falls back to its default picture.
                            if (bean.getShareImageUrlV2() != null && bean.getShareImageUrlV2().length() > 0) {
                                share(method, title, shareUrl, shareType, postCard, bean.getShareImageUrlV2());
                            } else {
                                share(method, title, shareUrl, shareType, postCard, "");
                            }
                        }
                    });
                    detailDialog.show();
                }
                break;
        }
    }


    /**
     * 分享
     *
     * @param method    平台名称
     * @param shareType 分享类型
     */
    public void share(String method, String title, String shareUrl, final int shareType, String summary, String shareImageUrlV2) {
        // The platform is looked up by the method name from the dialog. A null platform means
        // nothing is shared, though the statistics call on the next line has already run.
        Platform platform = ShareSDK.getPlatform(method);
        SmcicUtil.share(String.valueOf(12313454), title,"","",method);
        if (platform != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(title);
            // The platform instance is compared with the SinaWeibo one. For Weibo the text carries
            // the title and the link, and the image is the share image or the default picture.
            if (platform == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                //如果是新浪的特殊处理
                sp.setText("起点新闻：" + title + " " + shareUrl);
                if (TextUtils.isEmpty(shareImageUrlV2)) {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
                } else {
                    sp.setImageUrl(shareImageUrlV2);
                }
            } else {
                sp.setText("来自起点新闻客户端");
                // Here summary holds the postcard. With shareType 0 it becomes the image and the
                // share type becomes SHARE_IMAGE; any other type uses the share image or the
                // default picture as a web page share.
                if (shareType == 0) {
                    //分享类型为0时以海报作为图片
                    sp.setImageUrl(summary);
                } else {
                    if (TextUtils.isEmpty(shareImageUrlV2)) {
                        sp.setImageUrl(Constants.COMMON_SHARE_PIC_SINA);
                    } else {
                        sp.setImageUrl(shareImageUrlV2);
                    }
                }
            }

            sp.setUrl(shareUrl);
            sp.setTitleUrl(shareUrl);

            if (shareType == 0) {
                sp.setShareType(Platform.SHARE_IMAGE);
            } else {
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }

            // A new listener for each share; it removes itself from the platform once the share
            // completes, fails or is cancelled.
            platform.setPlatformActionListener(new CustomShareActionListener());
            platform.share(sp);
        }
    }

}
