/*
 * Drives the on-screen playback controls and touch gestures for a CustomVLCMediaPlayer. The
 * constructor finds the control views under a root view, reads the music stream volume and the
 * window brightness, and makes this object the root view's touch listener, so every touch passes
 * through a GestureDetector. A single tap shows the top and bottom bars and queues a HIDE message
 * that hides them three seconds later. A double tap stops live playback or toggles pause. In
 * non-portrait orientation, vertical drags change brightness or volume depending on where they
 * start horizontally. The player pushes its position in through update, and the seek bar maps a
 * 0–10000 scale onto the media length.
 */
package com.solsano.own.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseApplication;

import java.lang.ref.WeakReference;

public class CustomMediaController implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * A Handler created without a Looper binds to the constructing thread's looper. The delayed
     * HIDE messages sent by onSingleTapConfirmed arrive here and collapse the bars.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE) {
                hide();
            }
        }
    };
    // 视频播放控制器
    private CustomVLCMediaPlayer mediaPlayer;

    /**
     * True while the user holds the seek bar thumb. Meanwhile update skips its writes, so the
     * once-a-second timer does not pull the thumb away from the finger.
     */
    private boolean isDragging = false;

    private static final int SHOW = 1112;
    private static final int HIDE = 2221;

    // 声音控制
    private AudioManager manager;             //音量管理器
    private int maxVolume;                    //最大音量
    /**
     * Both volume and brightness use -1 to mean "not sampled yet". endGesture resets them, so the
     * next drag re-reads the current system value as its fixed baseline.
     */
    private int volume;                        //当前音量
    private float brightness = -1;            //亮度
    private int screenWidth;                  // 屏幕宽
    private int screenHeight;                  // 屏幕高
    // 对屏幕的手势识别控制器
    private GestureDetector detector;        //手势识别器

    private LinearLayout ll_top;

    private LinearLayout ll_bottom;
    private ImageView iv_play_pause;
    private ImageView iv_pic;
    private ImageView iv_start_play;
    private SeekBar seekBar;

    private LinearLayout ll_center;
    private TextView tv_volume;
    private TextView tv_progress;
    private TextView tv_brightness;
    private WeakReference<Activity> activityWeakReference;

    private ImageView iv_thumb;

    /**
     * 构造控制器初始化时调用
     *
     * @param rootView
     */
    public CustomMediaController(View rootView, Activity activity, final CustomVLCMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        this.initBox(rootView);
        manager = (AudioManager) BaseApplication.getSelf().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);    //获取当前值
        activityWeakReference = new WeakReference<>(activity);
        // The activity must be non-null here. The value read is the window's own brightness
        // override, which is negative when the window follows the system setting.
        brightness = activityWeakReference.get().getWindow().getAttributes().screenBrightness;
        screenHeight = (int) BaseApplication.Width;
        screenWidth = (int) BaseApplication.Height;
        CustomMediaGestureListener listener = new CustomMediaGestureListener();
        // The detector delivers tap, double-tap and scroll callbacks to the inner listener, which
        // works directly on this controller's fields.
        detector = new GestureDetector(activity, listener);
    }

    /**
     * Every lookup except the seek bar is optional, since later setters skip null views. The seek
     * bar gets its listener without a check, so the layout must contain R.id.sb. The top and
     * bottom bars start hidden.
     */
    private void initBox(View rootView) {
        ll_top = (LinearLayout) rootView.findViewById(R.id.ll_top);
        if (ll_top != null) {
            ll_top.setVisibility(View.GONE);
        }
        ll_bottom = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        if (ll_bottom != null) {
            ll_bottom.setVisibility(View.GONE);
        }
        ll_center = (LinearLayout) rootView.findViewById(R.id.ll_center);
        tv_brightness = (TextView) rootView.findViewById(R.id.tv_brightness);
        tv_volume = (TextView) rootView.findViewById(R.id.tv_volume);
        tv_progress = (TextView) rootView.findViewById(R.id.tv_progress);

        // 暂停和播放按钮
        iv_play_pause = (ImageView) rootView.findViewById(R.id.iv_play_pause);
        // 中间的播放按钮
        iv_start_play = (ImageView) rootView.findViewById(R.id.iv_start_play);
        // 缩略图
        iv_thumb = (ImageView) rootView.findViewById(R.id.iv_thumb);
        // 电台图片
        iv_pic = (ImageView) rootView.findViewById(R.id.iv_pic);

        seekBar = (SeekBar) rootView.findViewById(R.id.sb);
        seekBar.setOnSeekBarChangeListener(this);

        // The bar stays unusable until the player calls enableSeekBar after reporting a non-zero
        // duration.
        seekBar.setEnabled(false);

        // Taking every touch on the root view makes onTouch the single entry point for gestures.
        rootView.setOnTouchListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isDragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isDragging = false;
        // Progress is in 1/10000ths of the length. For example, thumb 2500 on a length of 200000
        // seeks to 2500*200000/10000 = 50000. The product is computed as a long because getLength
        // returns long. An unprepared player reports length 0 and ignores the seek.
        mediaPlayer.seek(seekBar.getProgress() * mediaPlayer.getLength() / 10000);
    }

    public void resetSeekBar() {
        if (seekBar != null) {
            // A max of 0 combined with a disabled bar shows it empty and undraggable until
            // enableSeekBar restores the 10000 scale.
            seekBar.setMax(0);
            seekBar.setProgress(0);
            seekBar.setEnabled(false);
        }
    }

    public void enableSeekBar() {
        if (seekBar != null) {
            seekBar.setMax(10000);
            seekBar.setEnabled(true);
        }
    }

    /**
     * 音乐时的图片隐藏
     */
    public void hideThumb() {
        if (iv_thumb != null) {
            iv_thumb.setVisibility(View.GONE);
        }
    }


    /**
     * 音乐时的图片显示
     */
    public void showThumb() {
        if (iv_thumb != null) {
            iv_thumb.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 更新当前播放状态
     */
    public void update(long pos) {
        // Called once a second from the player's Timer thread, not from the UI thread.
        if (!isDragging) {
            if (seekBar != null) {
                // Scales the position into 0–10000: pos 30000 of length 120000 gives 2500. The
                // division is in float, so a zero length gives NaN (cast to 0) or infinity (cast
                // to Integer.MAX_VALUE).
                seekBar.setProgress((int) (pos * 10000.0f / mediaPlayer.getLength()));
            }
        }
    }

    /**
     * 设置中间的进度控件是否显示
     *
     * @param isVisible
     */
    public void setProgressCenterVisible(boolean isVisible) {
        if (ll_center != null) {
            ll_center.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 设置中间显示的进度信息
     *
     * @param info
     */
    public void setProgressInfo(String info) {
        if (tv_progress != null) {
            tv_progress.setText(info);
        }
    }

    /**
     * 设置暂停/播放按钮
     *
     * @param res
     */
    public void setIvPlayOrPauseRes(int res) {

        // There is no null check here, so the root layout must contain iv_play_pause.
        this.iv_play_pause.setImageResource(res);
    }

    /**
     * 设置中间的播放按钮
     *
     * @param isVisible
     */
    public void setPlayLogoVisible(boolean isVisible) {
        if (iv_start_play != null) {
            iv_start_play.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 按最大音量的比例设置音量
     *
     * @param isSound
     */
    public void setSound(float isSound) {
        // isSound is a fraction of the maximum: 0.6 with a max of 15 gives (int)9.0 = 9. Flag 0
        // shows no system volume UI.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * isSound), 0);
    }

    public int getSound() {
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true below consumes every event, so the detector sees the whole down/move/up
        // sequence it needs for scrolls and double taps. An up event the detector does not claim
        // ends the gesture.
        boolean handlerDetector = this.detector.onTouchEvent(event);
        if (!handlerDetector) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                endGesture();
            }
        }
        return true;
    }

    /**
     * 手势触摸之后的行为执行
     */
    public void endGesture() {
        // Resetting to -1 makes the slide methods re-sample their baselines, so each drag is
        // measured from the values at its own start.
        volume = -1;
        brightness = -1f;
        tv_brightness.setVisibility(View.GONE);
        tv_volume.setVisibility(View.GONE);
    }

    /**
     * An inner (non-static) class, so it can reach the controller's views, baselines and
     * mediaPlayer.
     */
    public class CustomMediaGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            show();
            // Dropping any pending HIDE before queuing a new one restarts the three-second
            // countdown on each tap, so an older tap cannot hide the bars early.
            mHandler.removeMessages(HIDE);
            Message message = Message.obtain(mHandler);
            message.what = HIDE;
            mHandler.sendMessageDelayed(message, 3000);
            return super.onSingleTapConfirmed(e);
        }

        /**
         * In live mode a double tap stops playback. Otherwise it toggles, and play and pause do
         * nothing while the player is unprepared.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 直播模式下双击结束播放
            if (mediaPlayer.isLiveMode()) {
                mediaPlayer.stop();
            } else {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.play();
                }
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean superScroll;
            Activity activity = activityWeakReference.get();
            // Any requested orientation other than explicit portrait enables drag control,
            // including unspecified.
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                float mOldX = e1.getX(), mOldY = e1.getY();
                int y = (int) e2.getY();
                if (mOldX > screenWidth * 0.5f) {       //右边滑动
                    // e1 is the gesture's down event, so the offset is cumulative over the whole
                    // drag and is positive when moving up. For example, start 800, current 500 and
                    // height 1080 give 300/1080 ≈ 0.28.
                    onBrightnessSlide((mOldY - y) / screenHeight);
                } else if (mOldX < screenWidth / 0.5f) {//左边滑动
                    onVolumeSlide((mOldY - y) / screenHeight);
                }
                superScroll = super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                superScroll = super.onScroll(e1, e2, distanceX, distanceY);
            }
            return superScroll;
        }

        /**
         * 滑动改变声音大小
         *
         * @param percent
         */
        public void onVolumeSlide(float percent) {
            tv_volume.setVisibility(View.VISIBLE);
            if (volume == -1) {
                volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (volume < 0)
                    volume = 0;
            }
            // For example, max 15, baseline 6 and percent 0.28 give (int)4.2 + 6 = 10. That is
            // clamped to 0..max, then shown as (10/15)*100 = 66%.
            int index = (int) (percent * maxVolume) + volume;
            if (index >= maxVolume)
                index = maxVolume;
            else if (index <= 0)
                index = 0;
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);       //变更声音

            // 变更进度条
            int v = (int) (((float) index / maxVolume) * 100);

            tv_volume.setText(String.format("音量：%d", v) + "%");
        }

        /**
         * 滑动改变亮度
         *
         * @param percent
         */
        public void onBrightnessSlide(float percent) {
            tv_brightness.setVisibility(View.VISIBLE);
            Activity activity = activityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                // A negative value means either not sampled or that the window follows the system
                // setting (-1). Any result of 0 or below becomes 0.5, and small positive values
                // are raised to 0.01.
                if (brightness < 0) {
                    brightness = activity.getWindow().getAttributes().screenBrightness;
                    if (brightness <= 0.00f)
                        brightness = 0.50f;
                    if (brightness < 0.01f)
                        brightness = 0.01f;
                }
                WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
                // For example, baseline 0.5 + 0.28 = 0.78, shown as 78%. The result is clamped to
                // [0.01, 1.0].
                lpa.screenBrightness = brightness + percent;
                if (lpa.screenBrightness > 1.0f)
                    lpa.screenBrightness = 1.0f;
                else if (lpa.screenBrightness < 0.01f)
                    lpa.screenBrightness = 0.01f;
                // Writing the window attributes changes brightness only for this activity's
                // window, not the system setting.
                activity.getWindow().setAttributes(lpa);

                tv_brightness.setText(String.format("亮度：%d", (int) (lpa.screenBrightness * 100)) + "%");
            }
        }
    }

    private void show() {
        if (ll_top != null) {
            ll_top.setVisibility(View.VISIBLE);
        }
        if (ll_bottom != null) {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Writes the selected state only when it differs. The player calls this on every buffering
     * update.
     */
    public void setIvRadioState(boolean isSelected) {
        if (iv_pic != null) {
            if (iv_pic.isSelected() != isSelected) {
                iv_pic.setSelected(isSelected);
            }
        }
    }

    /**
     * Runs from mHandler when the delayed HIDE message arrives.
     */
    private void hide() {
        if (ll_bottom != null) {
            ll_bottom.setVisibility(View.GONE);
        }
        if (ll_top != null) {
            ll_top.setVisibility(View.GONE);
        }
    }

}
