/*
 * Wraps one IjkMediaPlayer behind the MediaPlayer interface, mirrors its state onto an optional
 * MediaController, and draws into a TextureView whose transform keeps the picture's aspect ratio.
 * The usual order is setPath, setTexture and setController in any order, then prepareAsync;
 * onPrepared then starts playback by itself and posts a VideoStartEvent. After release,
 * getmPlayer, setPath or prepareAsync rebuild the native player, and mPath is remembered so
 * preparing again reloads the same source. While a video plays, a main-thread runnable pushes the
 * position to the controller every PROGRESS_INTERVAL ms.
 */
package com.ixberix.cnwest.player;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.ixberix.cnwest.eventbus.VideoStartEvent;
import com.ixberix.cnwest.widget.video.MediaController;

import java.io.IOException;

import net.obvitra.common.http.HttpManager;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于 ijkplayer 的播放器。
 * 画面按视频宽高比（或 setmUpdate 指定的 dar）在 TextureView 中居中完整显示；
 * first/second 宽高记录第一次和最近一次画面的显示尺寸，换视频时由调用方清零。
 */
public class CustomIjkPlayer extends MediaPlayer {

    /**
     * 进度刷新间隔
     */
    private static final long PROGRESS_INTERVAL = 500;

    /**
     * createPlayer replaces this after a release, so a reference fetched earlier through
     * getmPlayer then points at the released instance.
     */
    protected IjkMediaPlayer mPlayer;
    /**
     * True from release until the next createPlayer. Every public method that reaches mPlayer
     * either checks this flag or rebuilds the player first.
     */
    private boolean mReleased;

    protected MediaController mController;
    private TextureView mTextureView;
    private Surface mSurface;

    /**
     * mPath is the source reloaded after a release. mUrl is the address written to logs and
     * VideoStartEvent, and setUrl can change it without touching the source.
     */
    private String mPath;
    private String mUrl;
    /**
     * Only onPrepared sets this; setPath, stop, reset, release and the error listener clear it.
     * Until it is set, play, pause and seek do nothing and getDuration returns 0.
     */
    private boolean mPrepared;

    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * While true, the next updateTextureSize on a laid-out view stores the view size in firstWidth
     * and firstHeight, then clears the flag. secondWidth and secondHeight are overwritten on every
     * resize.
     */
    private boolean first = true;
    private float firstWidth;
    private float firstHeight;
    private float secondWidth;
    private float secondHeight;

    /**
     * 为 true 时按 mDar（如 "16:9"）显示，而不是视频本身的宽高比
     */
    private boolean mUpdate;
    private String mDar;

    /**
     * The handler uses the main looper, so progress ticks and their controller updates run on the
     * UI thread whichever thread calls play.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mController != null && isPlaying()) {
                mController.setProgress(getCurrentPosition());
            }
            // The runnable reposts itself unconditionally, so the chain ends only when a caller
            // removes it; pause, stop, reset, release, completion and errors all remove it.
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public CustomIjkPlayer() {
        createPlayer();
    }

    private void createPlayer() {
        mPlayer = new IjkMediaPlayer();
        mReleased = false;
        // Every listener is attached again to each new instance, so a player rebuilt after release
        // behaves like the first one.
        mPlayer.setOnPreparedListener(mOnPreparedListener);
        mPlayer.setOnCompletionListener(mOnCompletionListener);
        mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mPlayer.setOnErrorListener(mOnErrorListener);
        mPlayer.setOnInfoListener(mOnInfoListener);
    }

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // The prepared flag is set before play so that play's isPrepared check passes;
            // preparing therefore ends in playback without a separate play call.
            mPrepared = true;
            LogUtil.d("onPrepared " + mUrl);
            if (mController != null) {
                mController.setLength(getDuration());
                // Reports buffering as finished, matching the 0 that prepareAsync reported.
                mController.showBufferProgress(100);
            }
            play();
            onStartEvent();
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Stops the ticks and sets the progress to the full length, so the bar reaches the end
            // even if the last tick came earlier.
            mHandler.removeCallbacks(mProgressRunnable);
            if (mController != null) {
                mController.setProgress(getDuration());
                mController.showPause();
                mController.showController();
                mController.keepScreenOn(false);
            }
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
            // Zero or negative sizes are ignored, so they never reach the ratio calculation and
            // the previous size stays in effect.
            if (width > 0 && height > 0) {
                mVideoWidth = width;
                mVideoHeight = height;
                updateTextureSize();
            }
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            LogUtil.d("play error " + what + "," + extra + " " + mUrl);
            mPrepared = false;
            mHandler.removeCallbacks(mProgressRunnable);
            if (mController != null) {
                mController.showBufferProgress(100);
                mController.showPause();
                mController.keepScreenOn(false);
                mController.showToast("播放失败");
            }
            // Returning true reports the error to the player as handled.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (mController != null) {
                // Buffering start shows 0 and buffering end shows 100. Other info codes are
                // ignored, and false is returned for all of them.
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mController.showBufferProgress(0);
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mController.showBufferProgress(100);
                }
            }
            return false;
        }
    };

    /**
     * 开始播放后通知页面（恢复保存的进度等）
     */
    protected void onStartEvent() {
        EventBus.getDefault().post(new VideoStartEvent(mUrl));
    }

    public IMediaPlayer getmPlayer() {
        // Rebuilds the player after a release, so callers that attach their own listeners receive
        // a live instance.
        if (mReleased) {
            createPlayer();
        }
        return mPlayer;
    }

    @Override
    public void setPath(String path) {
        if (mReleased) {
            createPlayer();
        }
        mPath = path;
        mUrl = path;
        // A new path always clears the prepared flag. An empty path stops here and gives the
        // native player no new source.
        mPrepared = false;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String source = toDataSource(path);
        try {
            mPlayer.setDataSource(source);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            // 已有数据源时先复位再设置
            mPlayer.reset();
            // Runs only after the reset above; a second failure is just logged.
            try {
                mPlayer.setDataSource(source);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * http(s) 地址请求统一的服务器设置（路径和参数不变）；本地文件、rtmp 等原样使用
     */
    private static String toDataSource(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return HttpManager.toServer(path);
        }
        return path;
    }

    @Override
    public void setUrl(String url) {
        // Changes only the reported address; the data source set by setPath stays as it was.
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void prepareAsync() {
        // A rebuilt player has no source yet, so mPath is set again before preparing.
        if (mReleased) {
            createPlayer();
            if (!TextUtils.isEmpty(mPath)) {
                setPath(mPath);
            }
        }
        // The current surface is applied again so that a rebuilt player, or one reset since the
        // surface was bound, still draws into the view.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
        if (mController != null) {
            mController.showBufferProgress(0);
        }
        mPlayer.prepareAsync();
    }

    @Override
    public boolean isPrepared() {
        return mPrepared && !mReleased;
    }

    @Override
    public boolean isPlaying() {
        return !mReleased && mPlayer.isPlaying();
    }

    @Override
    public void play() {
        if (!isPrepared()) {
            return;
        }
        mPlayer.start();
        // Removing before posting keeps exactly one progress chain, even when play is called again
        // while already playing.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
        if (mController != null) {
            mController.showPlay();
            mController.keepScreenOn(true);
            mController.showControllerForMoment();
        }
    }

    @Override
    public void pause() {
        if (!isPrepared()) {
            return;
        }
        mPlayer.pause();
        mHandler.removeCallbacks(mProgressRunnable);
        if (mController != null) {
            mController.showPause();
            mController.keepScreenOn(false);
        }
    }

    @Override
    public void stop() {
        mHandler.removeCallbacks(mProgressRunnable);
        // Stop keeps the player instance and mPath and drops only the prepared state and the
        // ticks.
        if (!mReleased) {
            mPlayer.stop();
        }
        mPrepared = false;
        if (mController != null) {
            mController.showPause();
            mController.keepScreenOn(false);
        }
    }

    @Override
    public void reset() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (!mReleased) {
            mPlayer.reset();
        }
        mPrepared = false;
        // With the size cleared, getVideoRatio returns 0, so updateTextureSize leaves the
        // transform alone until the next size callback, unless setmUpdate supplied a dar.
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (mController != null) {
            mController.showPause();
            mController.setProgress(0);
            mController.keepScreenOn(false);
        }
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (!mReleased) {
            mPlayer.release();
            mReleased = true;
        }
        mPrepared = false;
        // The Surface is freed, but mTextureView and its listener stay. A texture that becomes
        // available later is therefore bound again to the rebuilt player.
        releaseSurface();
    }

    @Override
    public void seek(long position) {
        if (isPrepared()) {
            // The controller moves at once rather than on the next tick, so the bar does not jump
            // back.
            mPlayer.seekTo(position);
            if (mController != null) {
                mController.setProgress(position);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return mReleased ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return isPrepared() ? mPlayer.getDuration() : 0;
    }

    @Override
    public void setTexture(TextureView textureView) {
        // The same view with a live surface is a no-op. The same view after its surface was
        // destroyed is bound again.
        if (textureView == mTextureView && mSurface != null) {
            return;
        }
        mTextureView = textureView;
        if (textureView == null) {
            releaseDisplay();
            return;
        }
        textureView.setSurfaceTextureListener(mSurfaceTextureListener);
        // A view whose texture is already available will not call onSurfaceTextureAvailable again,
        // so the surface is bound here.
        if (textureView.isAvailable()) {
            bindSurface(textureView.getSurfaceTexture());
        }
    }

    private TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            bindSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            updateTextureSize();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Only the surface of the current view is dropped, so the destroyed texture of a
            // replaced view cannot detach the player from the new view. Returning true lets the
            // TextureView release the SurfaceTexture.
            if (mTextureView != null && mTextureView.getSurfaceTexture() == surface) {
                if (!mReleased) {
                    mPlayer.setSurface(null);
                }
                releaseSurface();
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private void bindSurface(SurfaceTexture surfaceTexture) {
        // The previous Surface is released first so only one wraps a texture at a time. The size
        // is then recomputed because the new view may have different dimensions.
        releaseSurface();
        mSurface = new Surface(surfaceTexture);
        if (!mReleased) {
            mPlayer.setSurface(mSurface);
        }
        updateTextureSize();
    }

    private void releaseSurface() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    public void releaseDisplay() {
        if (!mReleased) {
            mPlayer.setSurface(null);
        }
        if (mTextureView != null) {
            // Removing the listener stops later texture events from this view from binding the
            // player again.
            mTextureView.setSurfaceTextureListener(null);
            mTextureView = null;
        }
        releaseSurface();
    }

    @Override
    public void setController(MediaController controller) {
        // The outgoing controller stops holding the screen on, because only the new controller
        // receives further updates.
        if (mController != null && mController != controller) {
            mController.keepScreenOn(false);
        }
        mController = controller;
        if (controller == null) {
            return;
        }
        // A newly attached controller is synced with the current length, position and play state,
        // so switching between item and full-screen controllers keeps the display consistent.
        if (isPrepared()) {
            controller.setLength(getDuration());
            controller.setProgress(getCurrentPosition());
            if (isPlaying()) {
                controller.showPlay();
                controller.keepScreenOn(true);
            } else {
                controller.showPause();
            }
        } else {
            controller.showPause();
        }
    }

    /**
     * 按视频宽高比缩放画面
     */
    protected void updateTextureSize() {
        TextureView textureView = mTextureView;
        if (textureView == null) {
            return;
        }
        float viewWidth = textureView.getWidth();
        float viewHeight = textureView.getHeight();
        // A view that is not laid out yet is skipped; onSurfaceTextureSizeChanged calls this again
        // once the view has a size.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        if (first) {
            firstWidth = viewWidth;
            firstHeight = viewHeight;
            first = false;
        }
        float videoRatio = getVideoRatio();
        // An unknown ratio keeps the current transform.
        if (videoRatio <= 0) {
            return;
        }
        float scaleX = 1f;
        float scaleY = 1f;
        float viewRatio = viewWidth / viewHeight;
        boolean crop = isCenterCrop();
        // Without cropping, the axis that would overflow is shrunk. A 1920x800 video (2.4) in a
        // 1080x810 view (1.33) gets scaleY = 1.33 / 2.4 ≈ 0.56, about 450 px tall. A 4:3 video in
        // a 1080x608 view gets scaleX ≈ 0.75, about 810 px wide. Cropping swaps the branches, so
        // the other axis grows past the view instead.
        if ((videoRatio > viewRatio) != crop) {
            // 视频更宽：宽铺满，高按比例缩小（裁剪模式相反）
            scaleY = viewRatio / videoRatio;
        } else {
            scaleX = videoRatio / viewRatio;
        }
        // Records the size actually shown on screen.
        secondWidth = viewWidth * scaleX;
        secondHeight = viewHeight * scaleY;
        Matrix matrix = new Matrix();
        // A TextureView stretches its content to its full bounds, so the scale is a ratio of
        // ratios. Scaling around the view centre keeps the picture centred.
        matrix.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2);
        textureView.setTransform(matrix);
        textureView.invalidate();
    }

    /**
     * 是否铺满裁剪显示，默认完整显示
     */
    protected boolean isCenterCrop() {
        return false;
    }

    private float getVideoRatio() {
        // The dar is used only when mUpdate is set and it has the form "w:h" with both parts
        // positive; for example, "16:9" gives 1.78. Anything else falls back to the decoded video
        // size, and 0 means the ratio is unknown.
        if (mUpdate && !TextUtils.isEmpty(mDar)) {
            String[] split = mDar.split(":");
            if (split.length == 2) {
                try {
                    float w = Float.parseFloat(split[0]);
                    float h = Float.parseFloat(split[1]);
                    if (w > 0 && h > 0) {
                        return w / h;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            return (float) mVideoWidth / mVideoHeight;
        }
        return 0;
    }

    /**
     * @param update 为 true 时按 dar 显示
     * @param dar    显示宽高比，如 "16:9"
     */
    public void setmUpdate(boolean update, String dar) {
        this.mUpdate = update;
        this.mDar = dar;
        // Applied at once, so the new ratio shows without waiting for a size change.
        updateTextureSize();
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * These setters let a caller clear the recorded sizes between videos. A zero width or height
     * makes the ratio unknown until the next size callback.
     */
    public void setmVideoWidth(int mVideoWidth) {
        this.mVideoWidth = mVideoWidth;
    }

    public void setmVideoHeight(int mVideoHeight) {
        this.mVideoHeight = mVideoHeight;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setFirstWidth(float firstWidth) {
        this.firstWidth = firstWidth;
    }

    public void setFirstHeight(float firstHeight) {
        this.firstHeight = firstHeight;
    }

    public void setSecondWidth(float secondWidth) {
        this.secondWidth = secondWidth;
    }

    public void setSecondHeight(float secondHeight) {
        this.secondHeight = secondHeight;
    }
}
