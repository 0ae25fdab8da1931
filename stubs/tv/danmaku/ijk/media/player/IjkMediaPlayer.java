// Stand-in for ijkplayer 0.8.x (not served): a player that keeps state, position and callbacks (prepare, start, pause, seek, completion) on a clock; nothing is decoded. Duration: system property cnwest.media.durationMs (default 60000); rtmp/rtsp sources count as live (no duration, no completion).
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4, PAUSED = 5,
            COMPLETED = 6, STOPPED = 7, END = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String dataSource;
    private long duration;
    private long position;
    private long startedAt;
    private boolean looping;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            state = COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /**
     * The constructor does nothing here, whereas ijkplayer's constructor loads its native
     * libraries and sets up a native player.
     */
    public IjkMediaPlayer() {
    }

    static boolean isLive(String path) {
        String p = path == null ? "" : path.toLowerCase();
        return p.startsWith("rtmp://") || p.startsWith("rtsp://");
    }

    static long configuredDuration() {
        try {
            return Long.parseLong(System.getProperty("cnwest.media.durationMs", "60000").trim());
        } catch (NumberFormatException e) {
            return 60000;
        }
    }

    static int configuredSize(String key, int def) {
        try {
            return Integer.parseInt(System.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (state != IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (path == null || path.isEmpty()) {
            throw new IOException("empty data source");
        }
        dataSource = path;
        state = INITIALIZED;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (state != INITIALIZED && state != STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PREPARING;
        // Preparation here is only a main-looper post. It takes the duration and video size from
        // system properties, while ijkplayer opens and probes the source natively.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != PREPARING) {
                    return;
                }
                duration = isLive(dataSource) ? 0 : configuredDuration();
                position = 0;
                state = PREPARED;
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, getVideoWidth(), getVideoHeight(), 1, 1);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (state == COMPLETED) {
            position = 0;
        } else if (state != PREPARED && state != PAUSED && state != STARTED) {
            return;
        }
        if (state != STARTED) {
            boolean first = state == PREPARED;
            state = STARTED;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
            if (first && onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (state == STARTED) {
            position = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (state >= PREPARED && state <= COMPLETED) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = STOPPED;
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (state < PREPARED || state > COMPLETED) {
            return;
        }
        position = duration > 0 ? Math.max(0, Math.min(msec, duration)) : 0;
        if (state == COMPLETED) {
            state = PAUSED;
        }
        if (state == STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        // Nothing in this stub ever assigns onSeekCompleteListener, so this callback never reaches
        // a listener, unlike ijkplayer, which has a setter for it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state == STARTED) {
            long p = position + (SystemClock.uptimeMillis() - startedAt);
            return duration > 0 ? Math.min(p, duration) : p;
        }
        return position;
    }

    @Override
    public long getDuration() {
        return state >= PREPARED && state <= STOPPED ? duration : 0;
    }

    @Override
    public int getVideoWidth() {
        return state >= PREPARED ? configuredSize("cnwest.media.width", 1280) : 0;
    }

    @Override
    public int getVideoHeight() {
        return state >= PREPARED ? configuredSize("cnwest.media.height", 720) : 0;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        dataSource = null;
        duration = 0;
        position = 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
