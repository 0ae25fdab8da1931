/*
 * Plays list videos inline in the item that MainActivity.mPlayingPosition names, moves playback to
 * a window-level landscape view, and hands it to a floating window through FloatingEvent. The
 * adapter's detach listener fills mPool, a map from position to holder, and showItemVideo uses it
 * to find the current item's rl_video. When the playing item scrolls off in portrait, the player
 * is reset and the views are removed. When it scrolls back with matching fragment name and id, it
 * is shown again. Play clicks report to SmcicUtil and set the audio notification's player to the
 * opposite state of the video. View removal in detach is posted to the main looper.
 */
package com.ixberix.cnwest.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.MainActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.cnwest.widget.video.ItemMediaController;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 与 MainActivity 共享播放位置（MainActivity.mPlayingPosition / mPlayFragmentName）的列表视频代理，
 * 也用于首页的小窗播放器（adapter、rootView 为 null）。
 */
public class PlusListVideoDelegate {

    private Activity mActivity;

    private View mRootView;

    private BaseListRecyclerAdapter mAdapter;

    private MediaPlayer mPlayer;

    /**
     * Must equal MainActivity.mShowFragmentId for onAttach to bring the video back. Other list
     * fragments that share MainActivity's static state are ignored.
     */
    private String fragmentId = "-1";

    private TextureView mVideoView;

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    public void setmPlayer(MediaPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    /**
     * 统计用的视频信息
     */
    private String content_preseat = "";
    private String content_id = "";
    private String content_title = "";
    private int content_time = 0;
    private int like_count = 0;
    private Date date = new Date();

    /**
     * These values are passed unchanged to every SmcicUtil.videoPlay call in the play listener.
     * reset does not clear them, so the last values set stay in use.
     */
    public void setNews(String content_preseat, String content_id, String content_title, int content_time, int like_count, Date date) {
        this.content_preseat = content_preseat;
        this.content_id = content_id;
        this.content_title = content_title;
        this.content_time = content_time;
        this.like_count = like_count;
        this.date = date;
    }

    /**
     * 退出全屏窗口并回到竖屏，不改变播放
     */
    public void hideFull() {
        // The player keeps mFullScreenMediaController as its controller, because no setController
        // call is made here.
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        mFullScreenMediaController.detach();
        ViewHelper.requestPortraitScreen(mActivity);
    }

    public TextureView getmVideoView() {
        return mVideoView;
    }

    /**
     * Wrapper inside the current item's rl_video. It is replaced on every showItemVideo call, and
     * the old one is removed from its parent first.
     */
    private FullScreenView fullScreenView;

    private FullScreenMediaController mFullScreenMediaController;

    private ItemMediaController mItemMediaController;



    /**
     * Posts from detach() go through this main-looper handler, so the view removal runs on the UI
     * thread after the current work finishes, not inside the call.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by adapter position at attach time. Weak references keep this pool from holding
     * recycled holders alive. Entries are dropped in onDetach.
     */
    private HashMap<Integer, WeakReference<AbstractViewHolder>> mPool = new HashMap<>();

    /**
     * Window-level view used only for landscape playback. It is separate from fullScreenView,
     * which is the wrapper placed inside the list item.
     */
    private FullScreenView mFullScreenView;

    /**
     * Shared MATCH_PARENT params, reused for every view this class adds to a parent.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * A null adapter means no detach listener, so mPool stays empty and getItemView always returns
     * null. A null rootView means showThumbVideo posts nothing.
     */
    public PlusListVideoDelegate(MediaPlayer player, Activity activity, BaseListRecyclerAdapter adapter, View rootView) {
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
        // Pressing back on the full-screen window returns the video to its list item.
        mFullScreenView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }
        });
        // Both controllers are inflated once and share the same three listeners, so either one
        // drives the same player.
        mFullScreenMediaController =
                new FullScreenMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_full_screen_video_controller, null));
        mFullScreenMediaController.setShare(false);
        mFullScreenMediaController.setOnFullClickListener(mOnFullClickListener);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        mItemMediaController = new ItemMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_item_video_controller, null));
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnFullClickListener(mOnFullClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
    }

    /**
     * Same as the other constructor, but inflates the TV item controller layout and forwards
     * play-out clicks to the given listener.
     */
    public PlusListVideoDelegate(MediaPlayer player, Activity activity, BaseListRecyclerAdapter adapter, View rootView, MediaController.OnPlayOutClickListener playOutClickListener) {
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
        mFullScreenView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }
        });
        mFullScreenMediaController =
                new FullScreenMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_full_screen_video_controller, null));
        mFullScreenMediaController.setShare(false);
        mFullScreenMediaController.setOnFullClickListener(mOnFullClickListener);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        mItemMediaController = new ItemMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_item_video_controller, null));
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        // Only the item controller gets the play-out listener.
        mItemMediaController.setOnPlayOutClickListener(playOutClickListener);
        mItemMediaController.setOnFullClickListener(mOnFullClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
    }

    /**
     * Maps the bar value onto the duration. For example, p=30, max=100 and duration 200000 seek to
     * 200000*30/100 = 60000. max must be non-zero, since the long division by max would throw.
     */
    MediaController.OnProgressChangeListener mOnProgressChangeListener = new MediaController.OnProgressChangeListener() {
        @Override
        public void onProgress(long p, long  max) {
            if (mPlayer.isPrepared()) {
                mPlayer.seek(p * mPlayer.getDuration() / max);
            }
        }
    };

    /**
     * playing is the controller's current state. Pausing records a stop in the statistics and
     * resumes the notification's audio. Playing records a start and pauses the notification's
     * audio.
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean playing) {

            if (mPlayer.isPrepared()) {
                if (playing) {
                    mPlayer.pause();
                    SmcicUtil.videoPlay(content_preseat, content_id, content_title, content_time, like_count, date, false);
                    if (null!=ProjectApplication.getInstance().getAudioNotification()){
                        ProjectApplication.getInstance().getAudioNotification().playPlayer();
                    }
                } else {
                    SmcicUtil.videoPlay(content_preseat, content_id, content_title, content_time, like_count, date, true);
                    mPlayer.play();
                    if (null!=ProjectApplication.getInstance().getAudioNotification()){
                        ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                    }

                }
            } else {
                // An unprepared player is prepared on a play click. If it is in a state that
                // rejects prepareAsync, the video views are taken down instead.
                try{
                mPlayer.prepareAsync();
                }
                catch (IllegalStateException e){
                    e.printStackTrace();
                    detach();

                }
            }
        }
    };

    /**
     * isFull is the current mode, so false switches to landscape full screen and true returns to
     * the item.
     */
    MediaController.OnFullClickListener mOnFullClickListener = new MediaController.OnFullClickListener() {
        @Override
        public void onChange(boolean isFull) {
            LogUtil.d("showItemVideo onclick ");
            if (!isFull) {
                showFullVideo();
            } else {
                showItemVideo();
            }
        }
    };


    //Keeps a pool of attached holders and stops playback when the playing item leaves the screen
    BaseListRecyclerAdapter.ViewHolderDetachListener mDetachListener = new BaseListRecyclerAdapter.ViewHolderDetachListener() {
        @Override
        public void onDetach(AbstractViewHolder holder) {
            if (holder != null) {
                // The position is read once and used both to drop the pool entry and to match the
                // playing item.
                int position = holder.getAdapterPosition();
                mPool.remove(position);
                //  Stop playback when the playing item scrolls off screen in portrait mode
                if (!ViewHelper.isLandScape(mActivity) && mPlayer.isPlaying()
                        && position == MainActivity.mPlayingPosition) {
                    // reset sets mPlayingPosition to -1 and hides the floating window. detach only
                    // posts the view removal.
                    reset();
                    detach();
                    // mPlayer must be a CustomIjkPlayer here, or the cast throws.
                    CustomIjkPlayer ijkPlayer = (CustomIjkPlayer) getmPlayer();
                    if (ijkPlayer != null) {
                        // Clears the recorded video sizes so the next video is measured from
                        // scratch.
                        ijkPlayer.setFirst(true);
                        ijkPlayer.setFirstWidth(0.0f);
                        ijkPlayer.setFirstHeight(0.0f);
                        ijkPlayer.setSecondWidth(0.0f);
                        ijkPlayer.setSecondHeight(0.0f);
                        ijkPlayer.setmVideoHeight(0);
                        ijkPlayer.setmVideoWidth(0);
                    }
                    if (fullScreenView != null) {
                        // The wrapper is removed at once here, and again by the posted detach.
                        ViewHelper.detachViewFromParent(fullScreenView);
                    }
                }
            }
        }

        @Override
        public void onAttach(AbstractViewHolder holder) {
            if (holder != null) {
                //Cache the attached holder by its adapter position
                mPool.put(holder.getAdapterPosition(), new WeakReference<AbstractViewHolder>(holder));
                //  Show the item video again when the playing position comes back on screen
                if (holder.getAdapterPosition()==MainActivity.mPlayingPosition&&
                        TextUtils.equals(MainActivity.mPlayFragmentName,MainActivity.mShowFragmentName)&&
                        TextUtils.equals(fragmentId, MainActivity.mShowFragmentId)){
                    LogUtil.d("showItemVideo onAttach ");
                    showItemVideo();
                }
            }
        }
    };

    public void reset() {
        // Has no effect when no player is set.
        if (mPlayer != null) {
            // -1 marks that no item is playing.
            MainActivity.mPlayingPosition = -1;
            mPlayer.reset();
            //Hide the floating window
            EventBus.getDefault().post(new FloatingEvent(false));
        }
    }

    /**
     * Shows the video inside the list item
     */
    public void showItemVideo() {
        // 按 MainActivity 记录的播放位置查找列表项；没有时只移除全屏窗口并回到竖屏
        View itemView = getItemView(MainActivity.mPlayingPosition);
        // Take the full screen view off the window and detach its controller
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        mFullScreenMediaController.detach();
        //Return to portrait orientation
        ViewHelper.requestPortraitScreen(mActivity);
        LogUtil.d("itemView = "+itemView);
        // If the item is not cached, the player keeps its previous texture and controller, and
        // only the full-screen exit above takes effect.
        if (itemView != null) {
            LogUtil.d("itemView = "+itemView);
            RelativeLayout rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            ImageView thumb = new ImageView(mActivity);
            thumb.setBackgroundColor(R.color.black);
            // The old wrapper is removed first, so at most one wrapper from this delegate sits in
            // any item.
            if(fullScreenView != null) {
                ViewHelper.detachViewFromParent(fullScreenView);
            }
            // A fresh wrapper and TextureView are built each time, and the player's texture is
            // switched to the new one.
            fullScreenView = new FullScreenView(mActivity);
            ViewHelper.addViewToParent(rlVideo, fullScreenView, mRlParams);
             TextureView textureView = new TextureView(mActivity);
             ViewHelper.addViewToParent(fullScreenView, textureView, mRlParams);
            mItemMediaController.attach(rlVideo);
            mPlayer.setTexture(textureView);
             mPlayer.setController(mItemMediaController);
            mItemMediaController.attach(rlVideo);
        }
        mVideoView.setOnClickListener(null);
        LogUtil.d("showItemVideo "+((CustomIjkPlayer)mPlayer).getVideoHeight()+"---"+((CustomIjkPlayer)mPlayer).getVideoWidth());
        // The floating window is hidden because the video is back in the list.
        EventBus.getDefault().post(new FloatingEvent(false));
    }

    /**
     *         Full screen video
     */
    private void showFullVideo() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Immersive sticky flags hide the status and navigation bars while keeping the layout
        // stable.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Orientation is requested before the view is added, and the controller is attached before
        // the player gets it and the texture.
        ViewHelper.requestFullLandScapeScreen(mActivity);
        //  Add the video view and full screen controller to the window
        ViewHelper.addViewToWindow(mActivity.getWindowManager(), mFullScreenView, params);
        // The window view uses the shared mVideoView, not the item's TextureView. The item
        // controller and wrapper stay in rl_video, and only the player's texture and controller
        // references move.
        ViewHelper.addViewToParent(mFullScreenView, mVideoView, mRlParams);
        mFullScreenMediaController.attach(mFullScreenView);
        mPlayer.setController(mFullScreenMediaController);
        mPlayer.setTexture(mVideoView);
        mVideoView.setOnClickListener(null);
    }

    /**
     * Hand the playing video over to the floating window
     */
    public void showThumbVideo() {
        // Removes mVideoView and the item controller. The item wrapper, fullScreenView, stays in
        // place.
        ViewHelper.detachViewFromParent(mVideoView);
        mItemMediaController.detach();

        if (mRootView != null) {
            FloatingEvent fe = new FloatingEvent(true);
            // MainActivity.mPlayingPosition must index adapter data here. After reset() it is -1,
            // and get(-1) throws.
            if (mAdapter.getData().get(MainActivity.mPlayingPosition) instanceof VideoBean) {
                // Details are filled only while playing. Otherwise the event carries only the
                // visible flag.
                if (mPlayer.isPlaying()) {
                    VideoBean videoBean = (VideoBean) mAdapter.getData().get(MainActivity.mPlayingPosition);
                    fe.setSource(videoBean.getmNewsCateName());
                    fe.setLiveId(videoBean.getId());
                    fe.setTitle(videoBean.getNewsTitle());
                    fe.setUrl(videoBean.getVideoUrl().getUrl());
                    fe.setCreatTime(videoBean.getCreateTime());
                    fe.setPostCard(videoBean.getmPostCard());
                    fe.setShareUrl(videoBean.getmShareUrl());
                    fe.setPicUrl(videoBean.getVideoUrl().getPicUrl());
                    // The event also carries the current playback position.
                    fe.setCurrentPosition(mPlayer.getCurrentPosition());
                }
            }
            EventBus.getDefault().post(fe);
        }

    }

    /**
     * Get the View in holder, for display list of videos or video full screen
     */
    private View getItemView(int position) {
        // Also returns null when the weak reference has been cleared.
        WeakReference<AbstractViewHolder> holderRef = mPool.get(position);
        if (holderRef != null) {
            AbstractViewHolder holder = holderRef.get();
            // Returns null when no holder is cached for the position.
            return holder == null ? null : holder.itemView;
        }
        return null;
    }

    public void seekToReady(long position) {
        // Seeks without the isPrepared check that the progress listener makes.
        mPlayer.seek(position);
    }

    public void onItemClick(int position, String url, String title) {
        final View itemView = getItemView(position);
        // The position is recorded before showItemVideo reads it back, and it is recorded even
        // when the item is not cached and nothing is played.
        MainActivity.mPlayingPosition = position;
        // 创建新的ProxyVideoView并播放
        if (itemView != null) {
            LogUtil.d("showItemVideo onItemClick ");
            // Recorded video sizes are cleared, as in onDetach, so the new video is measured from
            // zero.
            CustomIjkPlayer ijkPlayer = (CustomIjkPlayer) mPlayer;
            if (ijkPlayer != null) {
                ijkPlayer.setFirst(true);
                ijkPlayer.setFirstWidth(0.0f);
                ijkPlayer.setFirstHeight(0.0f);
                ijkPlayer.setSecondWidth(0.0f);
                ijkPlayer.setSecondHeight(0.0f);
                ijkPlayer.setmVideoHeight(0);
                ijkPlayer.setmVideoWidth(0);
            }
            if(mItemMediaController!=null){
                mItemMediaController.setTv_title(title);
            }
            // Texture and controller point at the new item before the player is reset and given
            // the new url.
            showItemVideo();
            mPlayer.reset();
            mPlayer.setPath(url);
            mPlayer.setUrl(url);
            mPlayer.prepareAsync();
        }
        // The notification's audio is paused even when no item view was found.
        if (null!=ProjectApplication.getInstance().getAudioNotification()){
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
    }

    /**
     * 暂停播放需要暂停当前可见的播放，不可见的都被跟随页面销毁了
     */
    public void onPause() {
        // Does nothing unless playing. Pausing hands playback back to the audio notification's
        // player.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (null!=ProjectApplication.getInstance().getAudioNotification()){
                ProjectApplication.getInstance().getAudioNotification().playPlayer();
            }
            // The views are removed as well, so the item shows no video until showItemVideo runs
            // again.
            detach();
        }
    }

    public void onStop() {
        // Unlike onPause, this stops and detaches unconditionally.
        mPlayer.stop();
        if (null!=ProjectApplication.getInstance().getAudioNotification()){
            ProjectApplication.getInstance().getAudioNotification().playPlayer();
        }
        detach();
    }

    /**
     * 解除代理视频及其父控件
     */
    public void detach() {
        // The runnable reads mVideoView and fullScreenView when it runs, not when it is posted, so
        // it removes whatever wrapper is current at that moment.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.detachViewFromParent(mVideoView);
                if(fullScreenView != null) {
                    ViewHelper.detachViewFromParent(fullScreenView);
                }
                // Both controllers are detached because either one may be attached at this moment.
                mItemMediaController.detach();
                mFullScreenMediaController.detach();
            }
        });
    }

    /**
     * Compared with MainActivity.mShowFragmentId in onAttach. With the default "-1", scrolled-back
     * items are restored only if the shown id is also "-1".
     */
    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public boolean isPlay() {
        return mPlayer.isPlaying();
    }
}
