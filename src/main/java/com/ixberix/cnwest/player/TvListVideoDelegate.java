/*
 * Plays one shared MediaPlayer either inside a list item or in a full-screen window, and moves the
 * picture between the two. The adapter's attach/detach callbacks fill a weak-reference pool of
 * on-screen holders keyed by adapter position, and getItemView reads that pool to find where to
 * mount the player. The playing row is kept in the static MainActivity.mPlayingPosition rather
 * than in this object, so fragments sharing that static see the same value. Callers build the
 * delegate, start a row with onItemClick, and forward lifecycle calls (onResume, onPause, onStop,
 * release). Detaching views goes through a main-looper post so it never runs on the caller's
 * thread.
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
import com.ixberix.cnwest.bean.TVBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.cnwest.widget.video.TvMediaController;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class TvListVideoDelegate {

    private Activity mActivity;

    private View mRootView;

    private BaseListRecyclerAdapter mAdapter;

    private MediaPlayer mPlayer;

    /**
     * Public size fields; nothing in this class reads or writes them.
     */
    public int height;

    public int width;

    private int mPlayingPosition = -1;
    private String mVideoTitle;

    /**
     * Set when the playing row scrolls off screen in portrait, so onResume does not remount the
     * video into a row that is no longer shown.
     */
    private boolean isPlayingPositionOutScreen = false;

    /**
     * Compared with MainActivity.mShowFragmentId in onAttach; while it keeps this default, the
     * remount there only happens if the shown id is also "-1".
     */
    private String fragmentId = "-1";

    private TextureView mVideoView;

    public String getmVideoTitle() {
        return mVideoTitle;
    }

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    public void setmPlayer(MediaPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    public TextureView getmVideoView() {
        return mVideoView;
    }

    /**
     * Per-item wrapper that showItemVideo puts into the row's rl_video container. It is separate
     * from mFullScreenView, which is the container added to the window in landscape.
     */
    private FullScreenView fullScreenView;

    private FullScreenMediaController mFullScreenMediaController;

    private TvMediaController mItemMediaController;



    /**
     * Bound to the main looper, so work posted by detach runs on the UI thread even when detach is
     * called from elsewhere.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holders currently attached, keyed by adapter position. Weak references let the list drop
     * recycled holders, so a lookup can find an entry whose holder is already gone.
     */
    private HashMap<Integer, WeakReference<AbstractViewHolder>> mPool = new HashMap<>();

    private FullScreenView mFullScreenView;

    /**
     * One MATCH_PARENT params object reused for every view this class adds, so each mounted view
     * fills its parent.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * The adapter and rootView are kept only when non-null. With a null adapter the detach
     * listener is never registered, the pool stays empty, and getItemView always returns null.
     */
    public TvListVideoDelegate(MediaPlayer player, Activity activity, BaseListRecyclerAdapter adapter, View rootView) {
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
        // A back press on the window-level container returns playback to the list item.
        mFullScreenView.setPressedListener(new FullScreenView.OnBackPressedListener() {
            @Override
            public void OnPressed() {
                showItemVideo();
            }
        });
        // Both controllers get the same play, full-screen and progress listeners, so each control
        // acts on the one shared player in the same way.
        mFullScreenMediaController =
                new FullScreenMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_full_screen_video_controller, null));
        mFullScreenMediaController.setShare(false);
        mFullScreenMediaController.setOnFullClickListener(mOnFullClickListener);
        mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mFullScreenMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
        mItemMediaController = new TvMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_item_video_controller, null));
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnFullClickListener(mOnFullClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
    }

    /**
     * Hides the item controller's volume control with value 0, posts a RadioListEvent to
     * subscribers, then shows the controller's no-volume warning.
     */
    public void warnVolume(){
        if(mItemMediaController!=null){
            mItemMediaController.setVolumeGONE(0);
        }
        EventBus.getDefault().post(new RadioListEvent());
        mItemMediaController.warnNotVolume();
    }

    /**
     * Same setup as the other constructor, except the item controller is inflated from the TV
     * controller layout and also gets the given play-out listener.
     */
    public TvListVideoDelegate(MediaPlayer player, Activity activity, BaseListRecyclerAdapter adapter, View rootView, MediaController.OnPlayOutClickListener playOutClickListener) {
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
        mItemMediaController = new TvMediaController(mActivity.getLayoutInflater().inflate(R.layout.common_item_tv_video_controller, null));
        mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
        mItemMediaController.setOnPlayOutClickListener(playOutClickListener);
        mItemMediaController.setOnFullClickListener(mOnFullClickListener);
        mItemMediaController.setOnProgressChangeListener(mOnProgressChangeListener);
    }

    /**
     * Turns a seek-bar position into a player position by scaling it against the duration.
     * Example: p=30, max=100, duration=200000 gives 30*200000/100 = 60000. Multiplying before
     * dividing keeps precision in long arithmetic. Seeks are ignored until the player is prepared.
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
     * The playing flag is the controller's state before the tap: true pauses, false plays. The app
     * audio notification gets the opposite call (playPlayer on pause, pausePlayer on play).
     */
    MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {
        @Override
        public void onClickPlay(boolean playing) {

            if (mPlayer.isPrepared()) {
                if (playing) {
                    mPlayer.pause();
                    if (null!=ProjectApplication.getInstance().getAudioNotification()){
                        ProjectApplication.getInstance().getAudioNotification().playPlayer();
                    }
                } else {
                    mPlayer.play();
                    if (null!=ProjectApplication.getInstance().getAudioNotification()){
                        ProjectApplication.getInstance().getAudioNotification().pausePlayer();
                    }

                }
            } else {
                // An unprepared player is prepared again instead of played. If the player rejects
                // that in its current state, the video views are detached rather than letting the
                // exception escape.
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
     * isFull is the current mode, so a tap in item mode goes to full screen and a tap in full
     * screen goes back to the item.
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
            // The position is read before the holder is reused, so it matches the key onAttach
            // stored.
            if (holder != null) {
                int position = holder.getAdapterPosition();
                mPool.remove(position);
                //  Stop playback when the playing item scrolls off screen in portrait mode
                if (!ViewHelper.isLandScape(mActivity) && mPlayer.isPlaying()
                        && position == MainActivity.mPlayingPosition) {
                    // Order matters: reset clears the static playing position and hides the
                    // floating window, then detach unmounts the views. After that the player's
                    // stored first/second sizes and video size are zeroed so the next video starts
                    // from a clean size state.
                    reset();
                    detach();
                    CustomIjkPlayer ijkPlayer = (CustomIjkPlayer) getmPlayer();
                    if (ijkPlayer != null) {
                        ijkPlayer.setFirst(true);
                        ijkPlayer.setFirstWidth(0.0f);
                        ijkPlayer.setFirstHeight(0.0f);
                        ijkPlayer.setSecondWidth(0.0f);
                        ijkPlayer.setSecondHeight(0.0f);
                        ijkPlayer.setmVideoHeight(0);
                        ijkPlayer.setmVideoWidth(0);
                    }
                    if (fullScreenView != null) {
                        ViewHelper.detachViewFromParent(fullScreenView);
                    }
                    // Tells onResume not to remount the video, since the row is off screen.
                    isPlayingPositionOutScreen = true;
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
                    isPlayingPositionOutScreen = false;
                }
            }
        }
    };

    /**
     * Clears the shared playing position to -1 as well as the player, so onAttach stops remounting
     * and onDetach stops matching any row. Nothing happens when there is no player.
     */
    public void reset() {
        if (mPlayer != null) {
            MainActivity.mPlayingPosition = -1;
            isPlayingPositionOutScreen = false;
            mPlayer.reset();
            //Hide the floating window
            EventBus.getDefault().post(new FloatingEvent(false));
        }
    }

    /**
     * Call this last. It nulls mActivity, mFullScreenView and mVideoView, which showItemVideo,
     * showFullVideo and detach all use afterwards.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.releaseDisplay();
            mPlayer.stop();
            mPlayer.release();
        }
        mActivity = null;
        mFullScreenView = null;
        mVideoView = null;
    }

    /**
     * Shows the video inside the list item
     */
    public void showItemVideo() {
        // Looks up the holder cached under position 0, not MainActivity.mPlayingPosition.
        View itemView = getItemView(0);
        // Take the full screen view off the window and detach its controller
        ViewHelper.detachViewFromWindow(mActivity.getWindowManager(), mFullScreenView);
        mFullScreenMediaController.detach();
        //Return to portrait orientation
        ViewHelper.requestPortraitScreen(mActivity);
        LogUtil.d("itemView = "+itemView);
        if (itemView != null) {
            LogUtil.d("itemView = "+itemView);
            RelativeLayout rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            ImageView thumb = new ImageView(mActivity);
            thumb.setBackgroundColor(R.color.black);
            // Removes the previous wrapper before making a new one, so each rl_video holds at most
            // one wrapper and the player draws into a fresh TextureView each time.
            if(fullScreenView != null) {
                ViewHelper.detachViewFromParent(fullScreenView);
            }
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
        // Posts FloatingEvent(false) so any floating window closes while the video shows in the
        // list.
        EventBus.getDefault().post(new FloatingEvent(false));
    }

    /**
     *         Full screen video
     */
    private void showFullVideo() {
        // The immersive-sticky, fullscreen and hide-navigation flags hide the system bars while
        // the window-level container is shown.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        ViewHelper.requestFullLandScapeScreen(mActivity);
        //  Add the video view and full screen controller to the window
        ViewHelper.addViewToWindow(mActivity.getWindowManager(), mFullScreenView, params);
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
        // Unmounts the shared texture view and the item controller before asking for the floating
        // window.
        ViewHelper.detachViewFromParent(mVideoView);
        mItemMediaController.detach();

        // The floating event is only posted when a root view was set.
        if (mRootView != null) {
            FloatingEvent fe = new FloatingEvent(true);
            // Video details are filled only when the row at the playing position holds a VideoBean
            // and the player is playing. The title is then always replaced by mVideoTitle, even
            // when it was filled from the bean.
            if (mAdapter.getData().get(MainActivity.mPlayingPosition) instanceof VideoBean) {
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
                    fe.setCurrentPosition(mPlayer.getCurrentPosition());
                }
            }
            fe.setTitle(mVideoTitle);
            EventBus.getDefault().post(fe);
        }

    }

    /**
     * Get the View in holder, for display list of videos or video full screen
     */
    private View getItemView(int position) {
        // Returns null when nothing is cached for the position. A found entry is dereferenced
        // directly.
        WeakReference<AbstractViewHolder> holderRef = mPool.get(position);
        if (holderRef != null) {
            AbstractViewHolder holder = holderRef.get();
            return holder.itemView;
        }
        return null;
    }

    public void seekToReady(long position) {
        mPlayer.seek(position);
    }

    /**
     * The shared playing position is set even when the row's view is not cached. In that case
     * nothing is mounted or prepared, but the audio notification is still paused.
     */
    public void onItemClick(int position, String url) {
        final View itemView = getItemView(position);
        MainActivity.mPlayingPosition = position;
        // 创建新的ProxyVideoView并播放
        if (itemView != null) {
            LogUtil.d("showItemVideo onItemClick ");
            // Zeroes the player's stored size state before a new stream, as onDetach does.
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
            // Mounts the views first, then resets the player, sets the url as both path and url,
            // and prepares asynchronously. Playback then starts through the player's own prepare
            // handling.
            showItemVideo();
            mPlayer.reset();
            mPlayer.setPath(url);
            mPlayer.setUrl(url);
            mPlayer.prepareAsync();
        }
        if (null!=ProjectApplication.getInstance().getAudioNotification()){
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
    }

    /**
     * Same flow as the two-argument version, and also puts the title on the item controller before
     * mounting.
     */
    public void onItemClick(int position, String url, String title) {
        final View itemView = getItemView(position);
        MainActivity.mPlayingPosition = position;
        // 创建新的ProxyVideoView并播放
        if (itemView != null) {
            LogUtil.d("showItemVideo onItemClick ");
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
            showItemVideo();
            mPlayer.reset();
            mPlayer.setPath(url);
            mPlayer.setUrl(url);
            mPlayer.prepareAsync();
        }
        if (null!=ProjectApplication.getInstance().getAudioNotification()){
            ProjectApplication.getInstance().getAudioNotification().pausePlayer();
        }
    }

    /**
     * Plays the channel's Android stream, titled with what it plays now.
     */
    public void onItemClick(int position, TVBean tv) {
        // Uses the channel's Android stream url and its now-playing name as the title.
        onItemClick(position, tv.getOnlineUrlForandroid(), tv.getNowPlayingName());
    }

    // 视频播放
    public void onItemClick(String id, int position, String url) {
        final View itemView = getItemView(position);
        MainActivity.mPlayingPosition = position;
        // Before switching, saves the player's current position under the given id as a string,
        // but only if a stream is prepared, so the position is never read from an idle player.
        if (mPlayer.isPrepared()) {
            NewsListUtil.setNewsVideoPlayTime(id, mPlayer.getCurrentPosition() + "");
        }
        // 创建新的ProxyVideoView并播放
        if (itemView != null) {
            LogUtil.d("showItemVideo onItemClick2 ");
            showItemVideo();
            mPlayer.reset();
            mPlayer.setPath(url);
            mPlayer.setUrl(url);
            mPlayer.prepareAsync();
        }
    }

    public void onResume() {
        // 返回之后继续播放
        if (mPlayer.isPrepared()) {
            if (ViewHelper.isLandScape(mActivity)) {
                showFullVideo();
            } else {
                if (!isPlayingPositionOutScreen) {
                    LogUtil.d("showItemVideo onResume ");
                    showItemVideo();
                }
            }
        }
    }

    /**
     * 暂停播放需要暂停当前可见的播放，不可见的都被跟随页面销毁了
     */
    public void onPause() {
        // Only a playing player is paused and unmounted; a paused or idle one is left mounted.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (null!=ProjectApplication.getInstance().getAudioNotification()){
                ProjectApplication.getInstance().getAudioNotification().playPlayer();
            }
            detach();
        }
    }

    public void onStop() {
        // Stops the player and unmounts the views whatever the player's state, and hands the audio
        // notification back to playing.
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
        // Posted rather than run inline, so the view changes happen on the UI thread after the
        // work already queued there. Both wrappers and both controllers are removed together, so
        // neither mode keeps a stale view.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewHelper.detachViewFromParent(mVideoView);
                if(fullScreenView != null) {
                    ViewHelper.detachViewFromParent(fullScreenView);
                }
                mItemMediaController.detach();
                mFullScreenMediaController.detach();
            }
        });
    }

    /**
     * 列表项控制条是否显示进度条：直播不能拖动，回看可以
     */
    public void showSeek(boolean show) {
        // Live streams hide the item seek bar and replays show it. Nothing happens if the
        // controller is absent.
        if (mItemMediaController != null) {
            mItemMediaController.showSeekBar(show);
        }
    }

    /**
     * 全屏控制条显示进度条
     */
    public void showFullSeek() {
        if (mFullScreenMediaController != null) {
            mFullScreenMediaController.showSeekBar(true);
        }
    }

    /**
     * 全屏控制条隐藏进度条
     */
    public void hideFullSeek() {
        if (mFullScreenMediaController != null) {
            mFullScreenMediaController.showSeekBar(false);
        }
    }

    /**
     * Only replaces the reference and does not register the detach listener, so a delegate built
     * with a null adapter keeps an empty pool.
     */
    public void setAdapter(BaseListRecyclerAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    /**
     * Must match MainActivity.mShowFragmentId for onAttach to remount the video into this list.
     */
    public void setFragmentId(String fragmentId) {
        this.fragmentId = fragmentId;
    }

    public boolean isPlay() {
        return mPlayer.isPlaying();
    }

    /**
     * Title that showThumbVideo puts on the floating-window event.
     */
    public void setVideoTitle(String videoTitle) {
        this.mVideoTitle = videoTitle;
    }
}
