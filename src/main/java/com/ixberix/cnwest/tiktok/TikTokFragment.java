/*
 * A vertical swipe feed of short videos that plays one shared VideoView inside whichever page is
 * selected. getVideos fetches pages of recommended videos and appends them to the list that the
 * adapter also holds. Selecting a page calls startPlay, which moves the player into that page, and
 * reaching the last item requests the next page. Scroll-state changes pause and resume preloading
 * around the playing position, and lifecycle callbacks pause or resume the single player. initView
 * must run in its fixed order so the pager, player and preload manager exist before the first
 * fetch and playback.
 */
package com.ixberix.cnwest.tiktok;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.media.recommend.usecase.GetRecommendVideos;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.share.CustomShareActionListener;
import com.ixberix.cnwest.tiktok.cache.PreloadManager;
import com.ixberix.cnwest.tiktok.cache.ProxyVideoCacheManager;
import com.ixberix.cnwest.tiktok.render.TikTokRenderViewFactory;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.CommentDialog;
import com.ixberix.cnwest.widget.DetailDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

public class TikTokFragment extends BaseFragment implements OnCustomClickListener {

    private static final String KEY_INDEX = "index";


    /**
     * Number of the next page to request. Page 1 is loaded by initView, and onPageSelected
     * pre-increments this, so the first load-more asks for page 2.
     */
    private int page = 1;

    /**
     * The same list instance is handed to TiktokAdapter in initViewPager, so appending here
     * followed by notifyDataSetChanged is how the adapter sees new videos; results are only ever
     * appended.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();
    private VerticalViewPager mViewPager;
    private TiktokAdapter mTiktok2Adapter;
    /**
     * Index of the page now playing. It defaults to 0, so onPageSelected(0) is ignored and the
     * first video is started by the refresh path in getVideos instead.
     */
    private int mCurPos;

    protected VideoView mVideoView;
    private TikTokController mController;
    private PreloadManager mPreloadManager;
    private TikPresenter mPresenter;
    public static final String TAG = "tiktok";

    public TikTokFragment() {
        super(R.layout.activity_tiktok);
        mPresenter = new TikPresenter();
    }


    /**
     * The list is cast to Serializable for the intent extra, so the caller must pass an
     * implementation that is Serializable, such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, int index, List<VideoBean> videoBeans) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra("videoList", (Serializable) videoBeans);
        context.startActivity(intent);
    }


    /**
     * On API 21 and above the insets listener replaces the top system-window inset with 0, so
     * content is laid out under the status bar, which is then made transparent. requestApplyInsets
     * forces a new insets pass so the listener takes effect at once. Older versions are left
     * unchanged.
     */
    @SuppressWarnings("deprecation")
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decorView);
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(),
                    android.R.color.transparent));
        }
    }

    /**
     * Runs GetRecommendVideos for pageCur through UseCaseHandler. On success the videos are
     * appended and the adapter notified. When isRefresh is true the pager is moved to item 0 and
     * playback of item 0 is started.
     */
    public void getVideos(final int pageCur, final boolean isRefresh) {
        GetRecommendVideos getRecommendVideos = new GetRecommendVideos();
        GetRecommendVideos.RequestValues values = new GetRecommendVideos.RequestValues(true, pageCur);
        UseCaseHandler.getInstance().execute(
                getRecommendVideos, values, new UseCase.UseCaseCallback<GetRecommendVideos.ResponseValue>() {

                    @Override
                    public void onSuccess(GetRecommendVideos.ResponseValue response) {
                        List<VideoBean> newsBeanList = response.getVideos();
                        mVideoList.addAll(newsBeanList);
                        mTiktok2Adapter.notifyDataSetChanged();
                        if (isRefresh) {
                            mViewPager.setCurrentItem(0);
                            // Posted rather than called directly because startPlay searches the
                            // pager's attached children by tag, and those pages do not exist until
                            // the pager lays out after notifyDataSetChanged.
                            mViewPager.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay(0);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {
                        // Only a toast is shown. The list and page counter are left as they are.
                        ToastUtil.showToast("网络错误，请稍后重试");
                    }
                });
    }


    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on onPause keeps audio from continuing when the host activity leaves the
        // foreground.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /*重写父的fragment方法*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case is handled here; becoming visible does not resume playback in this
        // method.
        if (isVisibleToUser == false) {

            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("hidden =" + hidden);

        // Covers show and hide through fragment transactions, where onPause is not called. Both
        // branches act on the one shared player.
        if (hidden) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        } else {
            if (mVideoView != null) {
                mVideoView.resume();
            }
        }
    }

    /**
     * Looping makes a clip replay until the user swipes away. The controller is attached once
     * here, and startPlay adds each page's own TikTokView to it as a control component.
     */
    private void initVideoView() {
        mVideoView = new VideoView(getContext());
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mController = new TikTokController(getContext());
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = (VerticalViewPager) findViewById(R.id.vvp);
        // Keeping four pages on each side attached raises the chance that startPlay finds the
        // selected page among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new TiktokAdapter(mVideoList);
        mTiktok2Adapter.setTikPresenter(mPresenter);
        mTiktok2Adapter.setCustomClickListener(this);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // mCurItem is the page captured when a drag starts. mIsReverseScroll is set when
            // onPageScrolled reports a lower position, which happens while moving back. For
            // example, dragging from page 5 toward 4 reports position 4, so the scroll counts as
            // reverse.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips reselecting the page that is already playing, so the player is not
                // restarted.
                if (position == mCurPos) return;
                startPlay(position);
                // Load the next page when the last video is reached
                if (position == mVideoList.size() - 1) {

                    // Pre-increment updates the field before the request. With 10 videos loaded,
                    // selecting index 9 requests page 2 with isRefresh false, so the current
                    // position is kept.
                    getVideos(++page, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                // Preloading continues only once scrolling is idle and is paused while dragging or
                // settling, so it does not compete with the page transition. Both calls use the
                // playing position and the last scroll direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Finds the attached child whose holder matches position. It releases the player and detaches
     * it from its previous page before loading the new URL. If no child matches, nothing changes
     * and mCurPos keeps its old value.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            // Every pager child is expected to carry a TiktokAdapter.ViewHolder as its tag; a
            // child without one would throw here.
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                mVideoView.release();
                removeViewFormParent(mVideoView);
                VideoBean videoBean = mVideoList.get(position);
                // The source URL is mapped through the preload manager, which returns the URL that
                // the player is actually given.
                String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideoUrl().getUrl());
                L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
                mVideoView.setUrl(playUrl);
                mController.addControlComponent(viewHolder.mTikTokView, true);
                // Index 0 puts the video surface beneath the page's other views, so its overlays
                // stay on top.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mVideoView.start();
                mCurPos = position;
                LogUtil.d("调用短视频内的访问事件 MobclickAgent");
                HashMap<String, Object> map = new HashMap<>();
                map.put("article_id", videoBean.getId());
                map.put("article_title", videoBean.getNewsTitle());
                map.put("app_name", "起点新闻极速版Android");
                map.put("app_id", "qidianxinwen_simple");
                // Sends a visit event to the analytics SDK with the video's id and title each time
                // a video starts.
                MobclickAgent.onEventObject(ProjectApplication.getInstance(), "VISIT_EVENT", map);
                break;
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTransparent();
        initViewPager();
        initVideoView();
        // Obtained before getVideos because the refresh path, page selection and scroll-state
        // callbacks all dereference mPreloadManager.
        mPreloadManager = PreloadManager.getInstance(getContext());
        getVideos(1, true);

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending preload work and then clears the proxy video cache for this context.
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(getContext());
    }

    /**
     * Only a FrameLayout parent is detached from. A null view, no parent or any other parent type
     * is left as is.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @Override
    public void onCustomerListener(View v, int position) {
        // Dispatches on the id of the clicked view inside a page, and position indexes mVideoList.
        switch (v.getId()) {
            case R.id.iv_share:
                VideoBean videoBean = mVideoList.get(position);
                String shareUrl = videoBean.getmShareUrl();
                String imgUrl = videoBean.getmPostCard();
                String title = videoBean.getNewsTitle();
                // The share dialog is built and shown only when the video has a non-empty share
                // URL.
                if (!TextUtils.isEmpty(shareUrl)) {
                    DetailDialog detailDialog = new DetailDialog(getContext(), shareUrl, videoBean.isCollect(), videoBean.LikeSwitch(), imgUrl, videoBean.isLike());


                    if (videoBean.collectSwitch()) {
                        detailDialog.showCollect();
                    } else {
                        detailDialog.hideCollect();
                    }
                    detailDialog.setListener(new DetailDialog.OnClickShareListener() {
                        @Override
                        public void onShare(String platform, int shareType) {
                            // The collect and cancelcollect actions return without dismissing the
                            // dialog. Every other platform name dismisses it and shares.
                            if (platform.equals("collect")) {
                                return;
                            } else if (platform.equals("cancelcollect")) {
                                return;
                            } else {
                                detailDialog.dismiss();
                                share(platform, title, shareUrl, shareType, imgUrl);
                            }
                        }
                    });
                    detailDialog.show();
                }
                break;
            case R.id.iv_comment:
                VideoBean videoBean1 = mVideoList.get(position);
                CommentDialog commentDialog = new CommentDialog(getContext());
                commentDialog.setEtText("审核通过的优质评论将优先展示");
                commentDialog.setListener(new CommentDialog.OnSendCommentListener() {
                    @Override
                    public void onSend(final String comment) {
                        UserBean userBean = ProjectApplication.getCurrentUser();
                        // The comment is submitted only for a logged-in user with a phone number.
                        // A null user goes to login, and a user without a phone goes to phone
                        // binding; both use REQUEST_LOGIN.
                        if (userBean != null && !TextUtils.isEmpty(userBean.getPhoneNum())) {
                            // The target video id is set on the presenter before submitComment,
                            // which receives only the text.
                            mPresenter.setmSubmitComment(videoBean1.getId());
                            mPresenter.submitComment(comment, "", "");
                        } else if (userBean == null) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivityForResult(intent, Constants.REQUEST_LOGIN);
                        } else if (TextUtils.isEmpty(userBean.getPhoneNum())) {
                            // 跳转绑定手机
                            Intent intent = new Intent(getContext(), BindPhoneActivity.class);
                            startActivityForResult(intent, Constants.REQUEST_LOGIN);
                        }
                    }
                });
                commentDialog.show();
                break;
        }
    }

    /**
     * Looks up the ShareSDK platform by name. The statistics call comes before the null check, so
     * an unknown platform is recorded but nothing is shared. Sina Weibo gets the title and URL in
     * its text with a fixed image. Other platforms get a generic text with the postcard image when
     * shareType is 0, or the common image otherwise.
     */
    public void share(String type, String shareTitle, String shareUrl, int shareType, String postCardUrl) {
        Platform p = ShareSDK.getPlatform(type);
        SmcicUtil.share("12313454", shareTitle, "", "", type);
        if (p != null) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareTitle);
            if (p == ShareSDK.getPlatform(SinaWeibo.NAME)) {
                sp.setText("陕西头条：" + shareTitle + " " + shareUrl);
                sp.setImageUrl("https://share.example/pic/vi_logo_ori.png");
            } else {
                sp.setText("来自陕西头条客户端");
                if (shareType == 0) {
                    sp.setImageUrl(postCardUrl);
                } else {
                    sp.setImageUrl(Constants.COMMON_SHARE_PIC_PATH);
                }
            }
            sp.setUrl(shareUrl);
            sp.setTitleUrl(shareUrl);
            // shareType 0 is sent to ShareSDK as type 2, and any other value as type 4.
            if (shareType == 0) {
                sp.setShareType(2);
            } else {
                sp.setShareType(4);
            }
            p.setPlatformActionListener(new CustomShareActionListener());
            p.share(sp);
        }
    }
}
