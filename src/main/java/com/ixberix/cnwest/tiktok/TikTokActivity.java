/*
 * Shows a vertical pager of videos, one per page, and plays the selected one in a single shared
 * VideoView. The list and start index come from the intent built by start. initView sets up the
 * pager and player, fills the list and jumps to the index, then starts playback in a post so the
 * pages exist first. On each page change startPlay finds the child whose holder matches the
 * position, moves the VideoView into it and plays the PreloadManager's URL. Scroll state pauses or
 * resumes preloading around the current position, and onDestroy drops preload tasks and clears the
 * proxy cache.
 */
package com.ixberix.cnwest.tiktok;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.tiktok.cache.PreloadManager;
import com.ixberix.cnwest.tiktok.cache.ProxyVideoCacheManager;
import com.ixberix.cnwest.tiktok.render.TikTokRenderViewFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.util.LogUtil;

/**
 * 使用ViewPager仿抖音实现上下滑动播放视频
 */

public class TikTokActivity extends TikTokBaseActivity<VideoView> {

    private static final String KEY_INDEX = "index";

    private VerticalViewPager mViewPager;
    private TiktokAdapter mTiktok2Adapter;
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    private int mCurPos;
    /**
     * The adapter is given this same list, so filling it and calling notifyDataSetChanged updates
     * the pages.
     */
    private List<VideoBean> mVideoList = new ArrayList<>();

    public static void start(Context context, int position, List<VideoBean> videoList) {
        Intent i = new Intent(context, TikTokActivity.class);
        i.putExtra(KEY_INDEX, position);
        // The cast succeeds only if the list passed in is itself Serializable; otherwise it throws
        // ClassCastException.
        i.putExtra("videoList", (Serializable) videoList);
        context.startActivity(i);
    }


    @Override
    protected void initView() {
        super.initView();
        setStatusBarTransparent();
        initViewPager();
        initVideoView();
        //使用预加载功能
        mPreloadManager = PreloadManager.getInstance(this);

        //在布局中显示
        List<VideoBean> aa = (List<VideoBean>) getIntent().getSerializableExtra("videoList");
        // The videoList extra must be present, as start provides, because addAll is called on it
        // directly.
        mVideoList.addAll(aa);

        mTiktok2Adapter.notifyDataSetChanged();
        final int index = getIntent().getIntExtra(KEY_INDEX, 0);
        mViewPager.setCurrentItem(index);

        // Deferred until after layout, because startPlay finds pages through getChildCount, which
        // has no children before the pager builds them.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index);
            }
        });
    }

    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side alive, so nearby children stay available for
        // startPlay to find.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new TiktokAdapter(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Direction is judged against the item at drag start: a lower position means
                // scrolling back toward earlier videos.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page already playing does nothing, so playback is not restarted.
                if (position == mCurPos) {
                    return;
                }
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The item at drag start is recorded as the base for judging direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Preloading resumes only when the pager settles, and is paused while dragging
                    // or settling.
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });
    }

    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        LogUtil.d("position =" + position + "---" + count);
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            TiktokAdapter.ViewHolder viewHolder = (TiktokAdapter.ViewHolder) itemView.getTag();
            // Children are matched by the position stored in their holder, not by child index,
            // since a ViewPager's child order need not follow page positions.
            if (viewHolder.mPosition != position) {
                continue;
            }

            // A View can have only one parent, so the shared player is released and detached
            // before addView puts it on the new page.
            mVideoView.release();
            removeViewFormParent(mVideoView);

            VideoBean videoBean = mVideoList.get(position);
            // getPlayUrl turns the bean's video url into the url actually handed to the player.
            String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideoUrl().getUrl());
            L.i("startPlay: position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);


            mController.addControlComponent(viewHolder.mTikTokView, true);

            // Index 0 places the video beneath the page's other child views.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);

            mVideoView.start();
            // mCurPos changes only when a matching child was found. If none matches, nothing is
            // played and the old position stays.
            mCurPos = position;
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreloadManager.removeAllPreloadTask();
        ProxyVideoCacheManager.clearAllCache(this);
    }

    /**
     * 将view从ViewParent中移除
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        // The view is removed only when its parent is a FrameLayout.
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }
}
