/*
 * Drives an inline video player's overlay inside a list item: it finds the control views under a
 * root view, forwards taps on them to listener interfaces, and reflects playback, buffering and
 * volume state back onto those views. The player calls setLength before setProgress, because
 * progress is scaled against the stored duration onto a 0–1000 seek bar. Progress updates,
 * auto-hiding the controller and sliding the warning banner back all go through mHandler. Touches
 * on the root view feed a gesture detector: a single tap shows the controls briefly, and a
 * vertical drag in landscape changes the music-stream volume through onVolumeSlide.
 */
package com.ixberix.cnwest.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.VideoCompleteEvent;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.widget.ProgressWheel;

import java.text.SimpleDateFormat;

import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ItemMediaController implements MediaController, SeekBar.OnSeekBarChangeListener {
    private ProgressWheel pb;
    private RelativeLayout rl_controller;
    private ImageView iv_close;
    private TextView tv_title;
    private ImageView iv_full;
    private ImageView iv_play_or_pause, iv_volume;
    private TextView tv_info, tv_warn;
    private TextView tv_current, tv_length;
    private SeekBar sb_progress;
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Index of the list item this player belongs to; onCompletion sends it with the completion
     * event.
     */
    private int playPosition;
    private String from;

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Every field initializer, including mAudioManager, mHandler, onClickListener and the gesture
     * listener declared further down, runs before this body, so initView can already use them.
     */
    public ItemMediaController(View rootView) {
        this.mRootView = rootView;
        initView();
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void showClose() {
        iv_close.setVisibility(View.VISIBLE);
    }

    public void hideClose() {
        iv_close.setVisibility(View.GONE);
    }
    /**
     * Returns the current Configuration orientation, or -1 when there is no root view or the
     * lookup throws.
     */
    private int getOritation() {
        try {
            if (mRootView != null) {
                return mRootView.getContext().getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Posts VideoCompleteEvent on the default EventBus with playPosition, so subscribers can tell
     * which item finished.
     */
    public void onCompletion() {
        EventBus.getDefault().post(new VideoCompleteEvent(playPosition));
    }
    /**
     * Each view lookup is null-checked, so a layout that lacks some of these ids still works
     * without those controls; calling this again, as setRootView does, rebinds every field to the
     * new root.
     */
    private void initView() {
        iv_play_or_pause = (ImageView) mRootView.findViewById(R.id.iv_play_or_pause);
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setOnClickListener(onClickListener);
        }
        iv_full = (ImageView) mRootView.findViewById(R.id.iv_full);
        iv_close = (ImageView) mRootView.findViewById(R.id.iv_close);
        if (iv_full != null) {
            iv_full.setOnClickListener(onClickListener);

        }
        if(iv_close!=null){
            iv_close.setOnClickListener(onClickListener);
        }
        iv_volume = (ImageView) mRootView.findViewById(R.id.iv_volume);
        if (iv_volume != null) {
            iv_volume.setOnClickListener(onClickListener);
        }
        sb_progress = (SeekBar) mRootView.findViewById(R.id.sb_progress);
        if (sb_progress != null) {
            sb_progress.setOnSeekBarChangeListener(this);
        }
        pb = (ProgressWheel) mRootView.findViewById(R.id.pb);
        tv_current = (TextView) mRootView.findViewById(R.id.tv_current);
        tv_length = (TextView) mRootView.findViewById(R.id.tv_length);
        tv_warn = (TextView) mRootView.findViewById(R.id.tv_warn);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_info = (TextView) mRootView.findViewById(R.id.tv_info);
        rl_controller = (RelativeLayout) mRootView.findViewById(R.id.rl_controller);
        if (rl_controller != null) {
            rl_controller.setOnClickListener(onClickListener);
        }
        // Returning true takes every touch event on the root view, and an ACTION_UP ends any
        // volume gesture by hiding tv_info.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            GestureDetectorCompat detector = new GestureDetectorCompat(mRootView.getContext(), listener);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    endGesture();
                }
                return true;
            }
        });

        // Removes itself after the first layout pass, so mRootWidth and mRootHeight hold the first
        // measured size; onScroll ignores drags while they are still 0.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                mRootWidth = mRootView.getWidth();
                mRootHeight = mRootView.getHeight();
            }
        });
        // Each time the view is attached, the volume icon is synced to the system volume: it is
        // selected when the volume is not zero.
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                int volume = getCurrentMediaVolume();
                if (iv_volume != null) {
                    iv_volume.setSelected(volume != 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void showPlay() {
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setSelected(true);
        }
    }

    @Override
    public void showPause() {
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setSelected(false);
        }
    }

    @Override
    public void setLight(int light) {

    }

    /**
     * Clamps to 0..mMaxVolume, sets the music stream without showing the system UI, and shows the
     * level as a whole percent; with mMaxVolume 15, a volume of 7 shows 7*100/15 = 46.
     */
    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            if (volume > mMaxVolume) volume = mMaxVolume;
            if (volume < 0) volume = 0;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            int progress = volume * 100 / mMaxVolume;
            if (tv_info != null) {
                tv_info.setVisibility(View.VISIBLE);
                tv_info.setText(String.format("音量：%d", progress) + "%");
            }
        }
    }
    /**
     * Sets the music stream to half of its maximum, rounded down by integer division, without
     * updating any view.
     */
    public void setVolumeHalf(){
        if (mAudioManager != null) {
            int volume = mMaxVolume / 2;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
        }
    }
    /**
     * Same clamping and stream update as setVolume, but leaves tv_info untouched.
     */
    public void setVolumeGONE(int volume) {
        if (mAudioManager != null) {
            if (volume > mMaxVolume) volume = mMaxVolume;
            if (volume < 0) volume = 0;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public void setShare(boolean share) {

    }

    public void setTv_title(String title) {
        if (tv_title!=null)
        tv_title.setText(title);

    }


    /**
     * Sends the position through mHandler instead of touching views directly, so the update runs
     * on the thread whose Looper the handler was created on, even when the player reports progress
     * from another thread.
     */
    @Override
    public void setProgress(long progress) {
        Message message = mHandler.obtainMessage();
        message.what = SET_PROGRESS;
        message.obj = progress;
        message.sendToTarget();
    }

    /**
     * Only 0 and 100 change the wheel: 0 shows it and 100 hides it, while values in between leave
     * it as it is.
     */
    @Override
    public void showBufferProgress(long percent) {
        if (pb != null) {
            if (percent == 0) pb.setVisibility(View.VISIBLE);
            if (percent == 100) pb.setVisibility(View.GONE);
        }
    }

    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm");

    /**
     * Fixes the seek bar maximum at 1000 and keeps the duration for scaling later progress values;
     * the label shows the duration divided by 1000.
     */
    @Override
    public void setLength(long duration) {
        if (mFormat != null && tv_length != null) {
            sb_progress.setMax(1000);
            this.mDuration = duration;
            tv_length.setText(TimeUtil.getCutDown2(duration / 1000));
        }
    }

    @Override
    public void showSeekBar(boolean show) {
        if (sb_progress != null) {
            sb_progress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            sb_progress.setEnabled(show);
        }
        if (tv_current != null) {
            tv_current.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (tv_length != null) {
            tv_length.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Clears the five listeners stored through the MediaController setters; views and pending
     * handler messages stay as they are.
     */
    @Override
    public void release() {
        mOnFullChangeListener = null;
        mOnPlayClickListener = null;
        mOnPlayOutClickListener = null;
        mOnProgressChangeListener = null;
        mOnVoiceChangeListener = null;
    }

    private OnPlayClickListener mOnPlayClickListener;
    private OnPlayOutClickListener mOnPlayOutClickListener;
    private OnVoiceChangeListener mOnVoiceChangeListener;
    private OnProgressChangeListener mOnProgressChangeListener;
    private OnFullClickListener mOnFullChangeListener;
    private OnCloseClickListener onCloseClickListener;

    @Override
    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener;
    }

    @Override
    public void setOnPlayOutClickListener(OnPlayOutClickListener onPlayOutClickListener) {
        mOnPlayOutClickListener = onPlayOutClickListener;
    }

    @Override
    public void setOnVoiceChangeListener(OnVoiceChangeListener onVoiceChangeListener) {
        mOnVoiceChangeListener = onVoiceChangeListener;
    }

    @Override
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    @Override
    public void setOnFullClickListener(OnFullClickListener onFullClickListener) {
        mOnFullChangeListener = onFullClickListener;
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void setRootView(View rootView) {
        mRootView = rootView;
        initView();
    }

    /**
     * Cancels any pending auto-hide, so the controller stays visible until hideController is
     * called.
     */
    @Override
    public void showController() {
        mHandler.removeMessages(HIDE_CONTROLLER);
        if (rl_controller != null) {
            rl_controller.setVisibility(View.VISIBLE);
        }
        if (iv_volume != null) {
            iv_volume.setSelected(getCurrentMediaVolume() != 0);
        }
    }

    @Override
    public void hideController() {
        if (rl_controller != null) {
            rl_controller.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the controls and restarts a 3000 ms timer, so repeated taps keep pushing the hide
     * further out.
     */
    @Override
    public void showControllerForMoment() {
        if (rl_controller != null) {
            rl_controller.setVisibility(View.VISIBLE);
        }
        if (iv_volume != null) {
            iv_volume.setSelected(getCurrentMediaVolume() != 0);
        }
        mHandler.removeMessages(HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 3000);
    }

    @Override
    public void keepScreenOn(boolean on) {
        mRootView.setKeepScreenOn(on);
    }

    /**
     * Slides the banner to a translationX of +220 dp over 500 ms, and HIDE_WARN moves it to −220
     * dp after 3 s.
     */
    @Override
    public void warnNotWifi() {
        if (tv_warn != null) {
            tv_warn.setText("注意！！！您正在使用流量播放视频~");
            tv_warn.animate().translationX(DensityUtil.dip2px(220.0f)).setDuration(500).start();
            mHandler.sendEmptyMessageDelayed(HIDE_WARN, 3000);
        }
    }
    /**
     * Shows the mute notice only when the music stream is at zero, and keeps it for 5 s instead of
     * 3.
     */
    public void warnNotVolume() {
        if (tv_warn != null) {
            if (getCurrentMediaVolume()==0){
            tv_warn.setText("当前正处于静音模式~");
            tv_warn.animate().translationX(DensityUtil.dip2px(220.0f)).setDuration(500).start();
            mHandler.sendEmptyMessageDelayed(HIDE_WARN, 5000);
        }}
    }

    @Override
    public void showToast(String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public boolean isSilence() {
        return getCurrentMediaVolume() == 0;
    }

    private static final int HIDE_WARN = 0x461;
    private static final int HIDE_CONTROLLER = 0x463;
    private static final int SET_PROGRESS = 0x464;
    /**
     * Created when the instance is built from the application context, and mMaxVolume is read once
     * from it; later volume math relies on that cached maximum.
     */
    protected AudioManager mAudioManager = (AudioManager) ProjectApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    protected int mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    private long mDuration;
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // HIDE_CONTROLLER comes from showControllerForMoment, SET_PROGRESS from setProgress
            // and HIDE_WARN from the two warn methods.
            if (msg.what == HIDE_CONTROLLER) {
                hideController();
            } else if (msg.what == SET_PROGRESS) {
                // The current-time label is set from the position divided by 1000. Once the bar
                // was already at 985 or more, it shows the full duration instead. That check reads
                // the bar's value from the previous update, because the bar is moved only below.
                long progress = (long) msg.obj;
                if (mFormat != null && tv_current != null) {
                    tv_current.setText(TimeUtil.getCutDown2(progress / 1000));
                    LogUtil.d(sb_progress.getProgress() + "-----" + mDuration);
                    if(sb_progress.getProgress() >= 985){
                        tv_current.setText(TimeUtil.getCutDown2(mDuration/ 1000));
                    }
                }
                // Scales the position onto the 0–1000 bar, for example 30000 of 120000 gives 250.
                // This is skipped while the user drags the thumb, so the drag is not overwritten,
                // and while the duration is 0, which avoids dividing by zero.
                if (sb_progress != null&&mDuration!=0&&!isSeeking) {
                    sb_progress.setProgress((int) (progress * 1000 /mDuration));
                }
            } else if (msg.what == HIDE_WARN) {
                tv_warn.animate().setDuration(500).translationX(-DensityUtil.dip2px(220.0f)).start();
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_play_or_pause:
                    if (mOnPlayClickListener != null) {
                        // Passes the icon's selected state, which showPlay sets to true and
                        // showPause to false.
                        mOnPlayClickListener.onClickPlay(iv_play_or_pause.isSelected());
                    }
                    break;
                case R.id.rl_controller:
                    if (mOnPlayOutClickListener != null) {
                        mOnPlayOutClickListener.onClickPlayOut();
                    }
                    break;
                case R.id.iv_full:
                    if (mOnFullChangeListener != null) {
                        // Reports whether the screen is in landscape now, leaving the caller to
                        // decide which way to switch.
                        boolean isFull = getOritation() == Configuration.ORIENTATION_LANDSCAPE;
                        mOnFullChangeListener.onChange(isFull);
                    }
                    break;
                case R.id.iv_volume:
                    // Toggles between mute and half the maximum volume, and flips the icon's
                    // selected state to match.
                    if (getCurrentMediaVolume() != 0) {
                        iv_volume.setSelected(false);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    } else {
                        iv_volume.setSelected(true);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mMaxVolume / 2, 0);
                    }
                    break;
                case R.id.iv_close:
                    onCloseClickListener.onChange(true);
                    break;

            }
        }
    };

    @Override
    public void attach(ViewGroup parent) {
        ViewHelper.addViewToParent(parent, mRootView, mRlParams);
    }

    @Override
    public void detach() {
        ViewHelper.detachViewFromParent(mRootView);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, progress
     * messages leave the seek bar alone.
     */
    private boolean isSeeking = false;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        if (mOnProgressChangeListener != null) {
            // Reports the released thumb position and the bar maximum, 1000 once setLength has
            // run, so the listener can turn the pair into a seek target.
            mOnProgressChangeListener.onProgress(seekBar.getProgress(), seekBar.getMax());
        }
    }

    protected int mRootWidth, mRootHeight;
    protected View mRootView;

    /**
     * Returns 0 when there is no AudioManager, so the icon and isSilence then treat the stream as
     * muted.
     */
    private int getCurrentMediaVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Converts a fraction of full range into volume units. With mMaxVolume 15 and percent 0.01,
     * index is 0.15, which is raised to 1, so a current volume of 7 becomes 8 before setVolume
     * clamps it.
     */
    public void onVolumeSlide(float percent) {
        // Steps of less than one volume unit are rounded up to one unit
        float index = percent * mMaxVolume;
        if (index > 0 && index < 1) index = 1;
        if (index < 0 && index > -1) index = -1;
        int volume = (int) (getCurrentMediaVolume() + index);
        setVolume(volume);
    }


    private void endGesture() {
        if (tv_info != null) {
            tv_info.setText("");
            tv_info.setVisibility(View.GONE);
        }
    }

    /**
     * Counts move events in a volume drag; only every sixth one changes the volume, which slows
     * the gesture down.
     */
    private int count = 0;

    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showControllerForMoment();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Volume dragging applies only in landscape, once the first layout has measured the
            // root view, and only to drags that start at or left of the middle of the width.
            if (getOritation() == Configuration.ORIENTATION_LANDSCAPE) {
                if (mRootHeight == 0 || mRootWidth == 0) return super.onScroll(e1, e2, distanceX, distanceY);
                float down_x = e1.getX();
                if (e2.getAction() == MotionEvent.ACTION_MOVE) {
                    if (distanceY != 0) {
                        if (!(down_x > mRootWidth * 0.5f)) {
                            if (!(down_x < mRootWidth / 0.5f)) return super.onScroll(e1, e2, distanceX, distanceY);
                            count++;
                            if (count > 5) {
                                // GestureDetector reports distanceY as the previous y minus the
                                // current y, so a positive value means the finger moved up and the
                                // volume goes up by one step.
                                onVolumeSlide(distanceY > 0 ? 0.01f : -0.01f);
                                count = 0;
                            }
                        }
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }


    };
}
