/*
 * Moves one shared MediaPlayer between three places and switches its controller to match: the
 * rl_video layout of the playing list item (item controller), a full-screen view added to the
 * window (full-screen controller), and a draggable thumbnail in the root FrameLayout. The
 * adapter's attach and detach callbacks keep mPool pointing at visible holders. They also decide
 * what happens when the playing item scrolls away or back: shrink to the thumbnail, stop, or
 * return to the item. Playback starts with onItemClick, which needs the item's holder in mPool,
 * and onResume and onPause restore or tear down the display around the activity lifecycle. The
 * values set by setNews go out with play, pause and completion statistics.
 */
package com.ixberix.cnwest.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.ItemMediaController;
import com.ixberix.cnwest.widget.video.MediaController;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 列表（新闻列表、详情页、视频栏目）中的视频播放代理：一个播放器在列表项的 rl_video、
 * 全屏窗口和右下角小窗（setEnableThumb）之间移动，并切换对应的控制器。
 */
public class ListVideoDelegate {

    /**
     * Main-thread handler that detach uses to defer view removal.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mPlayer;

    private Activity mActivity;

    /**
     * May be null. Without an adapter, mPool is never filled, so getItemView returns null and
     * onItemClick never shows or prepares a video.
     */
    private BaseListRecyclerAdapter mAdapter;

    /**
     * 当前播放的列表位置，-1 表示没有
     */
    private int mPlayingPosition = -1;

    /**
     * 按 adapter 位置缓存已显示的 holder
     */
    private HashMap<Integer, WeakReference<AbstractViewHolder>> mPool = new HashMap<>();

    /**
     * 播放项是否已划出屏幕
     */
    private boolean isPlayingPositionOutScreen = false;

    /**
     * 划出屏幕后是否转为小窗播放
     */
    private boolean mEnableThumb = false;

    /**
     * 详情模式：列表项划出屏幕时不停止播放
     */
    private boolean isDetail = false;

    /**
     * 小窗所在的根布局（FrameLayout）
     */
    private View mRootView;

    private FullScreenView mFullScreenView;
    /**
     * A fresh wrapper placed inside the item's rl_video on each showItemVideo. It is separate from
     * mFullScreenView, which is the window-level full-screen container.
     */
    private FullScreenView fullScreenView;
    /**
     * Shared match-parent params for every view added inside rl_video or a FullScreenView.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private FullScreenMediaController mFullScreenMediaController;

    /**
     * Texture for full screen and the thumbnail; the list item gets its own new TextureView each
     * time.
     */
    private TextureView mVideoView;
    private ItemMediaController mItemMediaController;
    private OnThumbVideoClickListener mOnThumbVideoClickListener;

    /**
     * 全屏时显示的页面控件（如全屏返回按钮），竖屏时隐藏
     */
    private ImageView full_view;

    /**
     * 统计用的视频信息（setNews）
     */
    private String content_preseat = "";
    private String content_id = "";
    private String content_title = "";
    private int content_time = 0;
    private int like_count = 0;
    private Date date = new Date();

    /**
     * Set this for the current video before playback events, otherwise the statistics carry the
     * initial values.
     */
    public void setNews(String content_preseat, String content_id, String content_title, int content_time, int like_count, Date date) {
        this.content_preseat = content_preseat;
        this.content_id = content_id;
        this.content_title = content_title;
        this.content_time = content_time;
        this.like_count = like_count;
        this.date = date;
    }

    public ListVideoDelegate(MediaPlayer player, Activity activity, BaseListRecyclerAdapter adapter, View rootView) {
        this.mPlayer = player;
        this.mActivity = activity;
        if (adapter != null) {
            this.mAdapter = adapter;
            mAdapter.setDetachListener(mDetachListener);
        }
        if (rootView != null) {
            this.mRootView = rootView;
        }
        mVideoView = new TextureView(activity);
        mFullScreenView = new FullScreenView(activity);
        // The back key in full screen returns the video to the list item.
        mFullScreenView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }
        });
        mFullScreenMediaController = new FullScreenMediaController(
                mActivity.getLayoutInflater().inflate(R.layout.common_full_screen_video_controller, null));
        mFullScreenMediaController.setShare(false);
        mFullScreenMediaController.setOnFullClickListener(mOnFullClickListener);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        mItemMediaController = new ItemMediaController(
                mActivity.getLayoutInflater().inflate(R.layout.common_item_video_controller, null));
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnFullClickListener(mOnFullClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        // For a CustomIjkPlayer, this replaces the completion listener the player installed on the
        // native instance, so this handler runs instead. It shows both controllers as paused,
        // releases screen-on, notifies the item controller and sends a completion statistic.
        if (mPlayer instanceof CustomIjkPlayer) {
            ((CustomIjkPlayer) mPlayer).getmPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    LogUtil.d("播放完毕");
                    if (mItemMediaController != null) {
                        mItemMediaController.showPause();
                        mItemMediaController.showController();
                        mItemMediaController.keepScreenOn(false);
                        // 通知页面播放完成（详情页据此播放下一条）
                        mItemMediaController.onCompletion();
                    }
                    SmcicUtil.videoPlay(content_preseat, content_id, content_title, content_time, like_count, date, false, true);
                    if (mFullScreenMediaController != null) {
                        mFullScreenMediaController.showPause();
                        mFullScreenMediaController.keepScreenOn(false);
                    }
                }
            });
        }
    }

    MediaController.OnProgressChangeListener mOnProgressChangeListener = new MediaController.OnProgressChangeListener() {
        @Override
        public void onProgress(long progress, long max) {
            // The seek bar value is turned into a position. For example, progress 30 of max 100 on
            // a 200000 duration seeks to 60000; multiplying before dividing keeps whole-number
            // precision.
            if (mPlayer.isPrepared() && max > 0) {
                mPlayer.seek(progress * mPlayer.getDuration() / max);
            }
        }
    };

    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean isPlaying) {
            // isPlaying is the state shown before the tap: true pauses and false plays. In this
            // handler, pausing the video resumes the audio notification player, while playing
            // posts RadioListEvent and pauses it.
            if (mPlayer.isPrepared()) {
                if (isPlaying) {
                    mPlayer.pause();
                    SmcicUtil.videoPlay(content_preseat, content_id, content_title, content_time, like_count, date, false);
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().playPlayer();
                    }
                } else {
                    SmcicUtil.videoPlay(content_preseat, content_id, content_title, content_time, like_count, date, true);
                    EventBus.getDefault().post(new RadioListEvent());
                    mPlayer.play();
                    if (ProjectApplication.getInstance().getAudioNotification() != null) {
                        ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                    }
                }
            } else {
                // An unprepared player is prepared instead, and onPrepared then starts playback. A
                // player in a state that rejects preparing has its views removed.
                try {
                    mPlayer.prepareAsync();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    detach();
                }
            }
        }
    };

    MediaController.OnFullClickListener mOnFullClickListener = new MediaController.OnFullClickListener() {
        @Override
        public void onChange(boolean isFull) {
            // isFull is the current mode, so the tap switches to the other mode.
            if (!isFull) {
                showFullVideo();
            } else {
                showItemVideo();
            }
        }
    };

    BaseListRecyclerAdapter.ViewHolderDetachListener mDetachListener = new BaseListRecyclerAdapter.ViewHolderDetachListener() {
        @Override
        public void onDetach(AbstractViewHolder holder) {
            // In detail mode a detach does nothing, so playback continues and mPool keeps the
            // entry.
            if (holder == null || isDetail) {
                return;
            }
            int position = holder.getAdapterPosition();
            // Removed before the position check, so outside detail mode mPool holds only holders
            // that are on screen.
            mPool.remove(position);
            if (position != mPlayingPosition) {
                return;
            }
            // In portrait, a playing video with the thumbnail enabled moves to the thumbnail.
            // Otherwise the sizes are cleared and the progress saved, and in portrait the player
            // is also reset and the views removed.
            if (!ViewHelper.isLandScape(mActivity) && mPlayer.isPlaying() && mEnableThumb) {
                showThumbVideo();
            } else {
                clearVideoSize();
                saveProgress();
                // 横屏时全屏窗口仍在播放，不复位
                if (!ViewHelper.isLandScape(mActivity)) {
                    reset();
                    detach();
                }
            }
            // The reset above clears this flag first, so it ends true in every branch.
            isPlayingPositionOutScreen = true;
        }

        @Override
        public void onAttach(AbstractViewHolder holder) {
            if (holder == null) {
                return;
            }
            mPool.put(holder.getAdapterPosition(), new WeakReference<>(holder));
            // When the playing item scrolls back after a thumbnail move, the video returns to it.
            // The flag is then cleared, so later attaches of that position do nothing extra.
            if (holder.getAdapterPosition() == mPlayingPosition && mEnableThumb && isPlayingPositionOutScreen) {
                showItemVideo();
                isPlayingPositionOutScreen = false;
            }
        }
    };

    /**
     * 保存当前播放进度（按视频地址）
     */
    private void saveProgress() {
        // Nothing is saved without an adapter, a playing position and a prepared player.
        if (mAdapter == null || mPlayingPosition < 0 || !mPlayer.isPrepared()) {
            return;
        }
        // Bounds and type are checked so that a shorter list, or a row of another type, cannot
        // throw.
        if (mPlayingPosition < mAdapter.getData().size()
                && mAdapter.getData().get(mPlayingPosition) instanceof NewsListBean) {
            NewsListBean bean = (NewsListBean) mAdapter.getData().get(mPlayingPosition);
            if (bean.getVideoUrl() != null) {
                // The current position is stored as a string keyed by the video's url.
                NewsListUtil.setNewsVideoPlayTime(bean.getVideoUrl().getUrl(), mPlayer.getCurrentPosition() + "");
            }
        }
    }

    private void clearVideoSize() {
        // Only a CustomIjkPlayer holds these values. Clearing them lets the next video record its
        // own first size and leaves the ratio unknown until that video's size arrives.
        if (mPlayer instanceof CustomIjkPlayer) {
            CustomIjkPlayer ijkPlayer = (CustomIjkPlayer) mPlayer;
            ijkPlayer.setFirst(true);
            ijkPlayer.setFirstWidth(0.0f);
            ijkPlayer.setFirstHeight(0.0f);
            ijkPlayer.setSecondWidth(0.0f);
            ijkPlayer.setSecondHeight(0.0f);
            ijkPlayer.setmVideoHeight(0);
            ijkPlayer.setmVideoWidth(0);
        }
    }

    private View.OnClickListener mOnThumbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnThumbVideoClickListener != null) {
                mOnThumbVideoClickListener.onClick(mPlayingPosition);
            }
        }
    };

    public void reset() {
        if (mPlayer != null) {
            // Clears the playing position and the off-screen flag along with the player state; the
            // views stay where they are.
            mPlayingPosition = -1;
            isPlayingPositionOutScreen = false;
            mPlayer.reset();
        }
    }

    public void release() {
        if (mPlayer != null) {
            // Display first, then stop and release. The activity and views are dropped afterwards,
            // so no display method may be called on this delegate again.
            mPlayer.releaseDisplay();
            mPlayer.stop();
            mPlayer.release();
        }
        mActivity = null;
        mFullScreenView = null;
        mVideoView = null;
    }

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    /**
     * 在当前播放项的 rl_video 中显示视频
     */
    public void showItemVideo() {
        EventBus.getDefault().post(new RadioListEvent());
        // The holder is looked up before anything moves. If it is gone, the video is removed from
        // full screen and the thumbnail but shown nowhere.
        View rootView = getItemView(mPlayingPosition);
        mItemMediaController.setPlayPosition(mPlayingPosition);
        ViewHelper.detachViewFromParent(mVideoView);
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        mFullScreenMediaController.detach();
        ViewHelper.requestPortraitScreen(mActivity);
        if (rootView != null) {
            RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl_video);
            if (rl != null) {
                // The previous in-item wrapper and the item controller are removed before a new
                // wrapper and TextureView are created, so the old row keeps no stale picture.
                if (fullScreenView != null) {
                    ViewHelper.detachViewFromParent(fullScreenView);
                    mItemMediaController.detach();
                }
                fullScreenView = new FullScreenView(mActivity);
                ViewHelper.addViewToParent(rl, fullScreenView, mRlParams);
                TextureView textureView = new TextureView(mActivity);
                ViewHelper.addViewToParent(fullScreenView, textureView, mRlParams);
                mItemMediaController.attach(rl);
                // Handing over a new TextureView makes the player bind a fresh surface once that
                // view's texture is available.
                mPlayer.setTexture(textureView);
                mPlayer.setController(mItemMediaController);
            }
        }
        if (full_view != null) {
            full_view.setVisibility(View.GONE);
        }
        mVideoView.setOnClickListener(null);
        EventBus.getDefault().post(new FloatingEvent(false));
    }

    /**
     * 退出全屏（不改变播放）
     */
    public void hideFull() {
        // Unlike showItemVideo, this does not put the video back into a list item.
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        mFullScreenMediaController.detach();
        ViewHelper.requestPortraitScreen(mActivity);
        if (full_view != null) {
            full_view.setVisibility(View.GONE);
        }
    }

    private void showFullVideo() {
        if (full_view != null) {
            full_view.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Immersive sticky full screen with the navigation bar hidden, for the window-level view.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        ViewHelper.requestFullLandScapeScreen(mActivity);
        ViewHelper.addViewToWindow(mActivity.getWindowManager(), mFullScreenView, lp);
        ViewHelper.addViewToParent(mFullScreenView, mVideoView, mRlParams);
        mFullScreenMediaController.attach(mFullScreenView);
        mPlayer.setController(mFullScreenMediaController);
        mPlayer.setTexture(mVideoView);
        // mVideoView also serves as the thumbnail, so its click and touch handlers and any drag
        // offset are cleared here.
        mVideoView.setOnClickListener(null);
        mVideoView.setOnTouchListener(null);
        mVideoView.setTranslationX(0);
        mVideoView.setTranslationY(0);
    }

    /**
     * 根布局右下角 180x101dp 的可拖动小窗，点击回到播放项
     */
    private void showThumbVideo() {
        // The video leaves the item even when the root is not a FrameLayout, and then no thumbnail
        // appears. The item controller stays set on the player but is removed from the screen.
        ViewHelper.detachViewFromParent(mVideoView);
        mItemMediaController.detach();
        if (mRootView instanceof FrameLayout) {
            final FrameLayout root = (FrameLayout) mRootView;
            // 180x101 dp anchored at the bottom right. Dragging then moves the view by
            // translation.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(180), DensityUtil.dip2px(101));
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            ViewHelper.addViewToParent(root, mVideoView, params);
            mPlayer.setTexture(mVideoView);
            mVideoView.setOnClickListener(mOnThumbClickListener);
            mVideoView.setOnTouchListener(new DragTouchListener(root));
        }
    }

    /**
     * 在父布局范围内拖动小窗，移动距离很小时按点击处理
     */
    private static class DragTouchListener implements View.OnTouchListener {

        private final ViewGroup mParent;
        private float mDownX;
        private float mDownY;
        private boolean mMoved;

        DragTouchListener(ViewGroup parent) {
            mParent = parent;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mMoved = false;
                    // Consuming the down event is required to receive the move and up events.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    // Movement of 10 px or less on both axes still counts as a tap. Once past
                    // that, the gesture stays a drag until the next down.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        mMoved = true;
                    }
                    if (mMoved) {
                        // Translation is clamped so the view stays inside the parent. With a
                        // parent 1080 px wide and the view at left 540, right 1080, translationX
                        // stays between -540 and 0.
                        float x = Math.max(-v.getLeft(), Math.min(mParent.getWidth() - v.getRight(), v.getTranslationX() + dx));
                        float y = Math.max(-v.getTop(), Math.min(mParent.getHeight() - v.getBottom(), v.getTranslationY() + dy));
                        v.setTranslationX(x);
                        v.setTranslationY(y);
                        // The anchor moves with every step, so dx and dy are increments.
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mMoved) {
                        // A tap ends here and runs the thumbnail click listener.
                        v.performClick();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    private View getItemView(int position) {
        // Returns null when the position was never attached, has been detached, or its holder was
        // garbage-collected.
        WeakReference<AbstractViewHolder> holderRef = mPool.get(position);
        if (holderRef != null) {
            AbstractViewHolder holder = holderRef.get();
            if (holder != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    public void seekToReady(long time) {
        // seek acts only on a prepared player.
        mPlayer.seek(time);
    }

    /**
     * 播放列表项中的视频
     */
    public void onItemClick(int position, String path) {
        View rootView = getItemView(position);
        // The playing position is recorded even when the holder is missing, but then nothing is
        // shown or prepared.
        mPlayingPosition = position;
        if (rootView != null) {
            // showItemVideo runs before reset so the new texture is already in place.
            // CustomIjkPlayer's prepareAsync applies the stored surface again, so the reset does
            // not lose the picture.
            showItemVideo();
            clearVideoSize();
            mPlayer.reset();
            mPlayer.setPath(path);
            mPlayer.setUrl(path);
            mPlayer.prepareAsync();
        }
        // The audio notification player is paused even when no video started.
        if (ProjectApplication.getInstance().getAudioNotification() != null) {
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
    }

    /**
     * 同上，并在控制器上显示标题
     */
    public void onItemClick(int position, String path, String title) {
        if (mItemMediaController != null) {
            mItemMediaController.setTv_title(title);
        }
        onItemClick(position, path);
    }

    /**
     * @param url      当前视频地址，用于记录播放进度
     * @param position 列表位置
     * @param path     新视频地址
     */
    public void onItemClick(String url, int position, String path) {
        // If the player was prepared, the progress of the outgoing url is saved before switching.
        // Unlike the two-argument form, this leaves the recorded sizes and the audio notification
        // player untouched.
        View rootView = getItemView(position);
        mPlayingPosition = position;
        if (mPlayer.isPrepared()) {
            NewsListUtil.setNewsVideoPlayTime(url, mPlayer.getCurrentPosition() + "");
        }
        if (rootView != null) {
            showItemVideo();
            mPlayer.reset();
            mPlayer.setPath(path);
            mPlayer.setUrl(path);
            mPlayer.prepareAsync();
        }
    }

    public void onResume() {
        // Only a prepared player is put back. Landscape returns to full screen, an off-screen item
        // goes to the thumbnail when allowed, and otherwise the video returns to the item.
        if (mPlayer.isPrepared()) {
            if (ViewHelper.isLandScape(mActivity)) {
                showFullVideo();
            } else if (isPlayingPositionOutScreen) {
                if (mEnableThumb) {
                    showThumbVideo();
                }
            } else {
                showItemVideo();
            }
        }
    }

    public void onPause() {
        // Only a playing video is paused and has its views removed, and only then does the audio
        // notification player resume.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (ProjectApplication.getInstance().getAudioNotification() != null) {
                ProjectApplication.getInstance().getAudioNotification().playPlayer();
            }
            detach();
        }
    }

    /**
     * 移除画面和控制器（在主线程执行）
     */
    public void detach() {
        // Removal is posted to the main thread, so it runs after the current message and may come
        // after code that follows this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.detachViewFromParent(mVideoView);
                if (fullScreenView != null) {
                    ViewHelper.detachViewFromParent(fullScreenView);
                }
                mItemMediaController.detach();
                mFullScreenMediaController.detach();
            }
        });
    }

    public void setOnThumbVideoClickListener(OnThumbVideoClickListener onThumbVideoClickListener) {
        this.mOnThumbVideoClickListener = onThumbVideoClickListener;
    }

    public void setEnableThumb(boolean enableThumb) {
        this.mEnableThumb = enableThumb;
    }

    public void setDetail(boolean detail) {
        this.isDetail = detail;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void setFull_view(ImageView full_view) {
        this.full_view = full_view;
    }

    public interface OnThumbVideoClickListener {
        void onClick(int position);
    }
}
