/*
 * Binds a video player's overlay controls, found inside a supplied root view, and drives them.
 * Control clicks go to listeners that the player registers. Volume is read and written directly on
 * the system music stream through AudioManager. A touch listener on the root feeds a gesture
 * detector: a single tap shows the controls for three seconds, and vertical drags near the left of
 * a landscape view step the volume. A Handler runs delayed messages that hide the controls and
 * slide the warning label back out. setRootView looks the views up again for a new root.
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
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TvMediaController implements MediaController, SeekBar.OnSeekBarChangeListener {

    /**
     * Message codes for mHandler; they only need to differ from each other.
     */
    private static final int HIDE_CONTROLLER = 1123;
    private static final int HIDE_WARN = 1121;
    private static final int SET_PROGRESS = 1124;
    /**
     * Passed to ViewHelper.addViewToParent in attach so the root view fills its container in both
     * directions.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    private ImageView iv_play_or_pause;
    private ImageView iv_full;
    private ImageView iv_volume;
    private TextView tv_length;
    private RelativeLayout rl_controller;
    private ProgressWheel pb;
    private TextView tv_info;
    private OnPlayClickListener mOnPlayClickListener;
    private OnPlayOutClickListener mOnPlayOutClickListener;
    private OnVoiceChangeListener mOnVoiceChangeListener;
    private OnProgressChangeListener mOnProgressChangeListener;
    private OnFullClickListener mOnFullChangeListener;
    /**
     * Shared handler for the four clickable views, dispatching on view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_play_or_pause:
                    if (null != mOnPlayClickListener)
                        mOnPlayClickListener.onClickPlay(iv_play_or_pause.isSelected());
                    break;
                case R.id.iv_full:
                    if (null != mOnFullChangeListener) {
                        // Sends true in landscape and false otherwise, including the -1 that
                        // getOritation returns on failure.
                        boolean isFull = (getOritation() == Configuration.ORIENTATION_LANDSCAPE);
                        mOnFullChangeListener.onChange(isFull);
                    }
                    break;
                case R.id.iv_volume:
                    // Toggles mute: a silent stream is set to half the maximum by integer division
                    // (max 15 gives 7), and any other level drops to 0. Flag 0 shows no system
                    // volume UI.
                    if (getCurrentMediaVolume() == 0) {
                        iv_volume.setSelected(true);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mMaxVolume / 2, 0);
                    } else {
                        iv_volume.setSelected(false);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    }
                    break;
                case R.id.rl_controller:
                    if (null != mOnPlayOutClickListener) {
                        mOnPlayOutClickListener.onClickPlayOut();
                    }
                    break;
            }
        }
    };
    private TextView tv_title;
    /**
     * Measured once on the first global layout and 0 until then; onScroll ignores drags while
     * either value is 0.
     */
    protected int mRootWidth;
    protected int mRootHeight;
    private TextView tv_warn;
    /**
     * Clamps to the range 0 to mMaxVolume like setVolume, but does not show the percentage in
     * tv_info.
     */
    public void setVolumeGONE(int volume){
        if (mAudioManager != null) {
            if (volume > mMaxVolume) {
                volume = mMaxVolume;
            }
            if (volume < 0) {
                volume = 0;
            }
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Supplied by the owner and sent back in the VideoCompleteEvent from onCompletion.
     */
    private int playPosition;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the controller. HIDE_WARN moves tv_warn 220dp to the left over 500 ms, undoing the
     * slide-in from the warn methods.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_CONTROLLER) {
                hideController();
            } else if (msg.what == HIDE_WARN) {
                tv_warn.animate().setDuration(500).translationX(-DensityUtil.dip2px(220)).start();
            }
        }
    };

    protected View mRootView;
    private boolean isSeeking = false;

    /**
     * Field initializers, including mAudioManager, mMaxVolume, mHandler and the gesture listener,
     * run before this body, so initView can rely on them.
     */
    public TvMediaController(View mRootView) {
        this.mRootView = mRootView;
        initView();
    }

    /**
     * Acts only when the music stream is silent. It slides the label 220dp to the right and
     * schedules the return after 5 seconds; warnNotWifi waits 3 seconds.
     */
    public void warnNotVolume() {
        if (tv_warn != null && getCurrentMediaVolume() == 0) {
            tv_warn.setText("当前正处于静音模式~");
            tv_warn.animate().translationX(DensityUtil.dip2px(220)).setDuration(500).start();
            mHandler.sendEmptyMessageDelayed(HIDE_WARN, 5000);
        }
    }

    /**
     * Returns -1 when there is no root or the lookup throws. -1 matches neither orientation
     * constant, so callers treat it as not landscape.
     */
    private int getOritation() {
        int orientation = -1;
        try {
            if (mRootView != null)
                orientation = mRootView.getContext().getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Subscribers on the default EventBus get the finished item's position.
     */
    public void onCompletion() {
        EventBus.getDefault().post(new VideoCompleteEvent(playPosition));
    }


    /**
     * Any lookup may return null if the layout lacks that view. Listeners are attached only to
     * views that were found, and later uses check for null. Each call adds new touch, layout and
     * attach listeners to the current root.
     */
    private void initView() {
        iv_play_or_pause = (ImageView) mRootView.findViewById(R.id.iv_play_or_pause);
        if (null != iv_play_or_pause)
            iv_play_or_pause.setOnClickListener(onClickListener);
        iv_full = (ImageView) mRootView.findViewById(R.id.iv_full);
        if (null != iv_full)
            iv_full.setOnClickListener(onClickListener);
        iv_volume = (ImageView) mRootView.findViewById(R.id.iv_volume);
        if (null != iv_volume)
            iv_volume.setOnClickListener(onClickListener);
        tv_length = (TextView) mRootView.findViewById(R.id.tv_length);
        tv_warn = (TextView) mRootView.findViewById(R.id.tv_warn);
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_info = (TextView) mRootView.findViewById(R.id.tv_info);
        rl_controller = (RelativeLayout) mRootView.findViewById(R.id.rl_controller);
        if (null != rl_controller)
            rl_controller.setOnClickListener(onClickListener);
        // Returning true consumes every touch on the root, so the detector sees whole gestures.
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            GestureDetectorCompat detector = new GestureDetectorCompat(mRootView.getContext(), listener);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Clears the volume percentage when the finger lifts, so it appears only during a
                // drag.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    endGesture();
                }
                return true;
            }
        });
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first callback so the size is captured once. The
                // non-deprecated removal method exists from API 16; older versions use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                mRootWidth = mRootView.getWidth();
                mRootHeight = mRootView.getHeight();
            }
        });

        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Refreshes the volume icon on attach because the stream level may have changed
                // while the view was detached. The icon is selected when the stream is audible.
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


    protected AudioManager mAudioManager;
    /**
     * The assignment inside the expression also sets mAudioManager, so both fields come from the
     * application context during field initialization.
     */
    protected int mMaxVolume = (mAudioManager = (AudioManager) ProjectApplication.getInstance()
            .getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    @Override
    public void showPlay() {
        if (iv_play_or_pause != null)
            iv_play_or_pause.setSelected(true);
    }

    @Override
    public void showPause() {
        if (iv_play_or_pause != null)
            iv_play_or_pause.setSelected(false);
    }

    /**
     * 0 shows the wheel and 100 hides it; other values leave it as it is.
     */
    @Override
    public void showBufferProgress(long mv) {
        if (pb != null) {
            if (mv == 0) {
                pb.setVisibility(View.VISIBLE);
            }
            if (mv == 100) {
                pb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setProgress(long danmakuTime) {
        // Boxes the time as a Long in the message and queues it on mHandler's thread instead of
        // touching views here.
        Message message = mHandler.obtainMessage();
        message.what = SET_PROGRESS;
        message.obj = danmakuTime;
        message.sendToTarget();
    }

    private long mDuration;
    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm");

    @Override
    public void setLength(long mDuration) {
        // Stores the duration only when the length label was found.
        if (mFormat != null && tv_length != null) {
            this.mDuration = mDuration;
        }
    }

    @Override
    public void setLight(int light) {
    }

    /**
     * Drops every listener reference so clicks and seeks no longer reach the player. Views and
     * queued handler messages are left untouched.
     */
    @Override
    public void release() {
        mOnFullChangeListener = null;
        mOnPlayClickListener = null;
        mOnPlayOutClickListener = null;
        mOnProgressChangeListener = null;
        mOnVoiceChangeListener = null;
    }

    @Override
    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.mOnPlayClickListener = listener;
    }

    @Override
    public void setOnPlayOutClickListener(OnPlayOutClickListener listener) {
        this.mOnPlayOutClickListener = listener;
    }

    @Override
    public void setOnVoiceChangeListener(OnVoiceChangeListener listener) {
        this.mOnVoiceChangeListener = listener;
    }

    @Override
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.mOnProgressChangeListener = listener;
    }

    @Override
    public void setOnFullClickListener(OnFullClickListener listener) {
        this.mOnFullChangeListener = listener;
    }

    @Override
    public void setRootView(View view) {
        // Rebinds all view references and listeners to the new root.
        this.mRootView = view;
        this.initView();
    }

    @Override
    public void showController() {
        // Keeps the controls up until further notice by cancelling any pending auto-hide.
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

    @Override
    public void showControllerForMoment() {
        if (rl_controller != null) {
            rl_controller.setVisibility(View.VISIBLE);
        }
        if (iv_volume != null) {
            iv_volume.setSelected(getCurrentMediaVolume() != 0);
        }
        // Restarts the 3-second timer, so repeated taps extend the display instead of stacking
        // hide messages.
        mHandler.removeMessages(HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 3000);
    }

    @Override
    public void keepScreenOn(boolean screenOn) {
        mRootView.setKeepScreenOn(screenOn);
    }

    @Override
    public void warnNotWifi() {
        if (tv_warn != null) {
            tv_warn.setText("注意！！！您正在使用流量播放视频~");
            tv_warn.animate().translationX(DensityUtil.dip2px(220)).setDuration(500).start();
            mHandler.sendEmptyMessageDelayed(HIDE_WARN, 3000);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void attach(ViewGroup view) {
        ViewHelper.addViewToParent(view, mRootView, mRlParams);
    }

    @Override
    public void detach() {
        ViewHelper.detachViewFromParent(mRootView);
    }

    @Override
    public boolean isSilence() {
        return getCurrentMediaVolume() == 0;
    }

    @Override
    public void showSeekBar(boolean isShow) {
    }

    @Override
    public void setShare(boolean isShow) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * The listener is told only when a drag ends, once, with the final progress and the maximum.
     * Intermediate changes are not forwarded.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        if (null != mOnProgressChangeListener) {
            mOnProgressChangeListener.onProgress(seekBar.getProgress(), seekBar.getMax());
        }
    }

    /**
     * Returns 0 without an AudioManager, which callers read as muted.
     */
    private int getCurrentMediaVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }


    /**
     * percent is a fraction of the maximum volume. Any nonzero offset smaller than one step
     * becomes ±1, so even a tiny slide moves the volume. For example, with max 15 and percent 0.01
     * the offset is 0.15, which becomes 1, taking a current level of 7 to 8. The cast truncates
     * toward zero.
     */
    public void onVolumeSlide(float percent) {
        float offset = percent * mMaxVolume;
        if (offset > 0.0 && offset < 1) {
            offset = 1;
        }

        if (offset < 0.0 && offset > -1) {
            offset = -1;
        }

        int index = (int) (offset + getCurrentMediaVolume());
        setVolume(index);
    }

    @Override
    public void setVolume(int index) {
        if (mAudioManager != null) {
            if (index > mMaxVolume)
                index = mMaxVolume;
            if (index < 0)
                index = 0;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
            // Integer percentage of the maximum: index 8 with max 15 gives 800 / 15 = 53. The
            // label stays visible until endGesture.
            int mCurrentPercentage = index * 100 / mMaxVolume;
            if (tv_info != null) {
                tv_info.setVisibility(View.VISIBLE);
                tv_info.setText(String.format("音量：%d", mCurrentPercentage) + "%");
            }
        }
    }

    public void setTv_title(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    private void endGesture() {
        if (tv_info != null) {
            tv_info.setText("");
            tv_info.setVisibility(View.GONE);
        }

    }

    /**
     * Scrolls drive the volume and confirmed single taps show the controls briefly. The detector
     * is built from this field in initView.
     */
    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

        // Throttle counter shared across scroll events, so only every sixth qualifying event
        // changes the volume.
        private int count = 0;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (getOritation() == Configuration.ORIENTATION_LANDSCAPE && mRootHeight != 0 && mRootWidth != 0) {

                float x = e1.getX();
                // distanceY is the previous y minus the current y, so a positive value means the
                // finger moved up and raises the volume.
                if (e2.getAction() == MotionEvent.ACTION_MOVE && distanceY != 0) {
                    // 左边滑动调节音量
                    if (!(x > mRootWidth * 0.5f) && x < mRootWidth / 0.5f) {
                        // Each accepted step passes ±0.01 of the maximum, which onVolumeSlide
                        // rounds to one volume step.
                        if (++count > 5) {
                            TvMediaController.this.onVolumeSlide(distanceY > 0 ? 0.01f : -0.01f);
                            count = 0;
                        }
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only when the tap is not part of a double tap.
            showControllerForMoment();
            return super.onSingleTapConfirmed(e);
        }
    };

}
