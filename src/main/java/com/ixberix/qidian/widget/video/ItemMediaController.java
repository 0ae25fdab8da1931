/*
 * Drives a video player's on-screen controls inside a supplied root view: it binds buttons, a seek
 * bar, time labels, a buffering wheel and a warning banner, forwards clicks to listeners set by
 * the player, and reflects player state pushed in through the MediaController calls. The player
 * should call setLength before setProgress, because progress is mapped onto a 1000-step bar using
 * the stored duration. A Handler created with the controller runs progress updates, auto-hiding of
 * the controls and retraction of the warning banner. Volume is read and written directly on the
 * music stream, and the last non-zero level is kept in ProjectApplication.nowVolume so mute can be
 * undone. Touches on the root show the controls, and in landscape a vertical drag on the left half
 * steps the volume.
 */
package com.ixberix.qidian.widget.video;

import android.content.Context;
import android.content.Intent;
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

import com.ixberix.cnwest.R;
import com.ixberix.qidian.ProjectApplication;
import com.ixberix.qidian.bean.TVBean;
import com.ixberix.qidian.constant.Constants;
import com.ixberix.qidian.eventbus.VideoCompleteEvent;
import com.ixberix.qidian.module.online.video.list.dlan.SearchTvActivity;
import com.ixberix.qidian.util.ViewHelper;
import com.ixberix.qidian.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.ProgressWheel;

import java.text.SimpleDateFormat;

import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.TimeUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ItemMediaController implements MediaController, SeekBar.OnSeekBarChangeListener {
    /**
     * Message codes for mHandler; setProgress, showControllerForMoment and the warn methods post
     * them, and removeMessages(HIDE_CONTROLLER) cancels a pending auto-hide.
     */
    private static final int HIDE_CONTROLLER = 1123;
    private static final int HIDE_WARN = 1121;
    private static final int SET_PROGRESS = 1124;
    public MediaController.OnFullClickListener mOnFullChangeListener;
    /**
     * Bound to the looper of the thread that builds the controller, so progress updates and
     * delayed hides run on that thread in the order they were posted.
     */
    protected Handler mHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == HIDE_CONTROLLER) {
                        hideController();
                    } else if (msg.what == SET_PROGRESS) {
                        // time is in the same unit as mDuration; both are divided by 1000 for
                        // display, so with milliseconds a time of 65000 is shown as 65 seconds.
                        long time = (long) msg.obj;
                        if (mFormat != null && tv_current != null) {
                            tv_current.setText(TimeUtil.getVideoFormat(time / 1000));
                            LogUtil.d(sb_progress.getProgress()+"-----"+mDuration);
                            // Near the end (985 of 1000 steps) the label snaps to the total length
                            // so that it matches tv_length even if the last reported position
                            // falls short.
                            if (sb_progress.getProgress()>=985){
                                tv_current.setText(TimeUtil.getVideoFormat(mDuration / 1000));
                            }
                        }

                        // Skipped while the user drags, so the thumb is not pulled away, and while
                        // mDuration is 0, which would divide by zero. Example: time 30000 with
                        // duration 120000 gives 30000*1000/120000 = 250 on the 1000-step bar; the
                        // multiply is done in long before the cast.
                        if (sb_progress != null && mDuration != 0 && !isSeeking) {
                            sb_progress.setProgress((int) (time * 1000 / mDuration));
                        }
                    } else if (msg.what == HIDE_WARN) {
                        // Moves the banner to -220dp, reversing the +220dp slide started by
                        // warnNotWifi or warnNotVolume.
                        tv_warn.animate().setDuration(500).translationX(-DensityUtil.dip2px(220)).start();
                    }
                }
            };
    /**
     * Root size is captured once by the global-layout listener; both stay 0 until then, which
     * makes onScroll ignore drags.
     */
    protected int mRootHeight;
    protected int mRootWidth;
    protected AudioManager mAudioManager;
    protected int mMaxVolume;
    protected View mRootView;
    /**
     * Layout params used by attach so the root view fills its new parent.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
    private ImageView iv_play_or_pause;
    private ImageView iv_full;
    private ImageView iv_close;
    private TextView tv_info;
    private TextView tv_warn;
    private TextView tv_title;
    private ImageView iv_cast;
    private ImageView iv_volume;
    private SeekBar sb_progress;
    private ProgressWheel pb;
    private TextView tv_current;
    private TextView tv_length;
    private MediaController.OnPlayClickListener mOnPlayClickListener;
    private MediaController.OnPlayOutClickListener mOnPlayOutClickListener;
    private RelativeLayout rl_controller;
    private MediaController.OnProgressChangeListener mOnProgressChangeListener;
    private MediaController.OnVoiceChangeListener mOnVoiceChangeListener;
    private MediaController.OnCloseClickListener onCloseClickListener;
    private MediaController.OnSpeedClickListener mOnSpeedClickListener;
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the TV search screen with the cast poster, title and URL from the bean
                // given to setTvBean, so a bean must be set before this button can be tapped.
                case R.id.iv_cast:
                    SmcicUtil.appViewScreen("投屏","","", true);
                    Intent intent = new Intent(v.getContext(), SearchTvActivity.class);
                    intent.putExtra("pic", tvBean.getNewsTvCastPoster());
                    intent.putExtra("title", tvBean.getNewsTvCastTitle());
                    intent.putExtra("url", tvBean.getNewsTvCastUrl());
                    IntentUtil.startIntent(v.getContext(), intent);
                    break;
                case R.id.iv_close:
                    // Requires setOnCloseClickListener to have been called; afterwards
                    // Constants.NOW_PLAY is reset to the empty string.
                    onCloseClickListener.onChange(true);
                    Constants.NOW_PLAY="";
                    break;
                case R.id.iv_full:
                    if (mOnFullChangeListener != null) {
                        // Reports true only when the device is in landscape at the moment of the
                        // click; portrait or an unknown orientation (-1) give false.
                        boolean full = getOritation() == Configuration.ORIENTATION_LANDSCAPE;
                        mOnFullChangeListener.onChange(full);
                    }
                    break;
                case R.id.iv_play_or_pause:
                    if (mOnPlayClickListener != null) {
                        // Passes the icon's selected state, which showPlay sets to true and
                        // showPause sets to false.
                        mOnPlayClickListener.onClickPlay(iv_play_or_pause.isSelected());
                    }
                    break;
                case R.id.iv_volume:
                    int currentMediaVolume = getCurrentMediaVolume();
                    LogUtil.d("currentMediaVolume=" + currentMediaVolume + "---" + ProjectApplication.nowVolume);
                    // Mute toggle: a non-zero level is saved in ProjectApplication.nowVolume
                    // before the stream drops to 0, and at 0 the saved level is restored. A
                    // selected icon means sound is on. Example: at level 8 a tap mutes and stores
                    // 8, and a second tap sets 8 again.
                    if (currentMediaVolume != 0) {
                        iv_volume.setSelected(false);
                        ProjectApplication.nowVolume = currentMediaVolume;
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    } else {

                        iv_volume.setSelected(true);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ProjectApplication.nowVolume, 0);
                    }
                    break;
                case R.id.rl_controller:

                    // Taps on the controller background go to the play-out listener, if one is
                    // set.
                    if (mOnPlayOutClickListener!=null){
                        mOnPlayOutClickListener.onClickPlayOut();
                    }

                    break;
                default:
                    break;
            }
        }
    };
    private SimpleDateFormat mFormat =
            new SimpleDateFormat("HH:mm");
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, SET_PROGRESS messages
     * do not move the thumb.
     */
    private boolean isSeeking = false;
    /**
     * Handles gestures on the root view: a confirmed single tap shows the controls briefly, and
     * scrolls change the volume only in landscape.
     */
    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

        // Counts qualifying move events so the volume changes on every sixth one, after which the
        // count resets.
        private int count;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showControllerForMoment();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are ignored in portrait, when the orientation is unknown (-1), and before the
            // root size has been measured.
            if (getOritation() != Configuration.ORIENTATION_LANDSCAPE || mRootHeight == 0 || mRootWidth == 0) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            float mOldX = e1.getX();
            if (e2.getAction() == MotionEvent.ACTION_MOVE) {
                if (distanceY != 0) {
                    // Only drags that start at or left of the horizontal middle count. distanceY
                    // is the previous Y minus the current Y, so a positive value means the finger
                    // moved up and raises the volume by 1% of max, at least one step (see
                    // onVolumeSlide).
                    if (!(mOldX > mRootWidth * 0.5f) && mOldX < mRootWidth / 0.5f && ++count > 5) {
                        onVolumeSlide(distanceY > 0 ? 0.01f : -0.01f);
                        count = 0;
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };
    private TVBean tvBean;
    /**
     * Position of this item, sent with VideoCompleteEvent by onCompletion.
     */
    private int playPosition;
    /**
     * Read on every touch, so it must not be null. "list" mode also installs a click listener in
     * initView, and a later setFrom does not add or remove that listener.
     */
    private String from="";

    public ItemMediaController(View rootView) {
        // Both constructors read the music stream's maximum once; setVolume and onVolumeSlide
        // clamp and scale against it.
        mAudioManager =
                (AudioManager)ProjectApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大声音
        mRootView = rootView;
        initView();
    }
    public ItemMediaController(View rootView,String from) {
        mAudioManager =
                (AudioManager)ProjectApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大声音
        mRootView = rootView;
        this.from = from;
        initView();
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Shows the cast button only when the bean exists and its cast switch equals 1, and hides it
     * in every other case.
     */
    public void setTvBean(TVBean tvBean) {
        this.tvBean = tvBean;
        if (tvBean!=null && tvBean.getNewsTvCastSwitch()==1){
            if (null != iv_cast){
                iv_cast.setVisibility(View.VISIBLE);
            }
        }else {
            if (null != iv_cast){
                iv_cast.setVisibility(View.GONE);
            }
        }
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
     * Returns -1 when there is no root view or reading the configuration throws; callers treat -1
     * as not landscape.
     */
    public int getOritation() {
        try {
            if (mRootView != null) {
                return mRootView.getContext().getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void onCompletion() {
        // Posted on the default EventBus so that a list can react when the item at playPosition
        // finishes.
        EventBus.getDefault().post(new VideoCompleteEvent(playPosition));
    }

    /**
     * Looks up each control by id and attaches listeners only to the controls present in the
     * layout. showClose, hideClose, hideSeekBar and showFullSeekBar need their views to exist.
     */
    private void initView() {
        iv_play_or_pause = mRootView.findViewById(R.id.iv_play_or_pause);
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setOnClickListener(onClickListener);
        }
        iv_full = mRootView.findViewById(R.id.iv_full);
        iv_close = mRootView.findViewById(R.id.iv_close);
        if (iv_full != null) {
            iv_full.setOnClickListener(onClickListener);
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(onClickListener);
        }
        iv_cast = mRootView.findViewById(R.id.iv_cast);
        if (iv_cast != null) {
            iv_cast.setOnClickListener(onClickListener);

        }
        iv_volume = mRootView.findViewById(R.id.iv_volume);
        if (iv_volume != null) {
            iv_volume.setOnClickListener(onClickListener);
        }
        sb_progress = mRootView.findViewById(R.id.sb_progress);
        if (sb_progress != null) {
            sb_progress.setOnSeekBarChangeListener(this);
        }
        pb = mRootView.findViewById(R.id.pb);
        tv_current = mRootView.findViewById(R.id.tv_current);
        tv_length = mRootView.findViewById(R.id.tv_length);
        tv_warn = mRootView.findViewById(R.id.tv_warn);
        tv_title = mRootView.findViewById(R.id.tv_title);
        tv_info = mRootView.findViewById(R.id.tv_info);

        rl_controller = mRootView.findViewById(R.id.rl_controller);
        if (rl_controller != null) {
            rl_controller.setOnClickListener(onClickListener);
        }
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            // One detector is created per touch listener and receives every event. onTouch returns
            // false, so click listeners on the root still fire.
            GestureDetectorCompat detector = new GestureDetectorCompat(mRootView.getContext(), listener);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // In "list" mode, lifting the finger clears the info text and the click listener
                // shows the controls; in any other mode every touch event restarts the 2-second
                // display.
                if(from.equals("list")){
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        endGesture();
                    }
                }else{
                    showControllerForMoment();
                }
                return false;
            }
        });

        if (from.equals("list")){
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showControllerForMoment();
                }
            });
        }


        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed after the first layout so the size is read only once;
                // below SDK 16 the older method name is required.
                if (Build.VERSION.SDK_INT >= 16) {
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
                // Syncs the volume icon with the current stream level each time the view is
                // attached to a window.
                int currentMediaVolume = getCurrentMediaVolume();
                if (iv_volume != null) {
                    iv_volume.setSelected(currentMediaVolume != 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    @Override
    public void setOnPlayClickListener(MediaController.OnPlayClickListener listener) {
        mOnPlayClickListener = listener;
    }

    public void setOnSpeedClickListener(MediaController.OnSpeedClickListener onSpeedClickListener) {
        this.mOnSpeedClickListener = onSpeedClickListener;
    }


    @Override
    public void setOnPlayOutClickListener(MediaController.OnPlayOutClickListener listener) {
        mOnPlayOutClickListener = listener;
    }

    public void hideSeekBar() {
        sb_progress.setVisibility(View.INVISIBLE);
        tv_current.setVisibility(View.INVISIBLE);
        tv_length.setVisibility(View.INVISIBLE);
    }

    public void showFullSeekBar() {
        sb_progress.setVisibility(View.VISIBLE);
        tv_current.setVisibility(View.VISIBLE);
        tv_length.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        if (mOnProgressChangeListener != null) {
            // Reports the drop position and the bar maximum; after setLength the maximum is 1000,
            // so a value of 500 means halfway.
            mOnProgressChangeListener.onProgress(seekBar.getProgress(), seekBar.getMax());
        }
    }

    public void saveVolume() {
        // This stored level is what the volume button restores when unmuting.
        ProjectApplication.nowVolume = getCurrentMediaVolume();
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
    public void keepScreenOn(boolean screenOn) {
        mRootView.setKeepScreenOn(screenOn);
    }

    @Override
    public void setLight(int light) {

    }

    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            int max = mMaxVolume;
            // Clamps the level into 0..mMaxVolume: with a maximum of 15, 20 becomes 15 and -3
            // becomes 0. The flag 0 asks for no system volume UI.
            volume = volume > max ? max : volume;
            volume = volume < 0 ? 0 : volume;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            int percent = volume * 100 / mMaxVolume;
        }
    }


    /**
     * Sets the stream to half the maximum using integer division, so a maximum of 15 gives 7, and
     * sets ProjectApplication.changeVolume.
     */
    public void setVolumeHalf() {
        if (mAudioManager != null) {
            ProjectApplication.changeVolume = true;
            int max = mMaxVolume;
            int volume = 30 > max ? max : 30;
            int perer = mMaxVolume * 50 / 100;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, perer, 0);
        }
    }

    /**
     * Applies the same clamp and stream write as setVolume.
     */
    public void setVolumeGONE(int volume) {
        if (mAudioManager != null) {
            int max = mMaxVolume;
            volume = volume > max ? max : volume;
            volume = volume < 0 ? 0 : volume;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    public void setTv_title(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }


    @Override
    public void setProgress(long time) {
        // Routed through mHandler so the seek bar and label are updated on the handler's thread,
        // whichever thread reports the position.
        Message message = mHandler.obtainMessage();
        message.what = SET_PROGRESS;
        message.obj = time;
        message.sendToTarget();
    }

    @Override
    public void showBufferProgress(long percentage) {
        if (pb != null) {
            // Only 0 shows the wheel and only 100 hides it; any other value leaves its visibility
            // unchanged.
            if (percentage == 0) {
                pb.setVisibility(View.VISIBLE);
            }
            if (percentage == 100) {
                pb.setVisibility(View.GONE);
            }
        }
    }

    private long mDuration;

    @Override
    public void setLength(long length) {
        if (mFormat != null && tv_length != null) {
            // Fixes the bar at 1000 steps whatever the length, so progress is a per-mille of
            // mDuration. sb_progress must exist whenever tv_length does.
            sb_progress.setMax(1000);
            mDuration = length;
            long len = mDuration / 1000;
            LogUtil.d("time = "+ TimeUtil.getCutDown3(len)+"---"+length);
            tv_length.setText(TimeUtil.getVideoFormat(len));
        }
    }

    @Override
    public void showSeekBar(boolean isshow) {
        LogUtil.d("sb_progress =" + sb_progress + "--- isshow =" + isshow);
        if (sb_progress != null) {
            sb_progress.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
            // The bar is also disabled, so a hidden bar cannot be dragged.
            sb_progress.setEnabled(isshow);
        }
        if (tv_current != null) {
            tv_current.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
        }
        if (tv_length != null) {
            tv_length.setVisibility(isshow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setShare(boolean isshow) {
        //Ignore
    }

    @Override
    public void release() {
        // Drops the player's listeners; the close and speed listeners are left as they are.
        mOnFullChangeListener = null;
        mOnPlayClickListener = null;
        mOnPlayOutClickListener = null;
        mOnProgressChangeListener = null;
        mOnVoiceChangeListener = null;
    }

    @Override
    public void setOnVoiceChangeListener(MediaController.OnVoiceChangeListener listener) {
        mOnVoiceChangeListener = listener;
    }

    @Override
    public void setOnProgressChangeListener(MediaController.OnProgressChangeListener listener) {
        mOnProgressChangeListener = listener;
    }

    @Override
    public void setOnFullClickListener(MediaController.OnFullClickListener listener) {
        mOnFullChangeListener = listener;
    }

    public void setOnCloseClickListener(MediaController.OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void setRootView(View rootView) {
        // Rebinds every view and listener on the new root; listeners already attached to the old
        // root stay on it.
        mRootView = rootView;
        initView();
    }

    private int getCurrentMediaVolume() {
        if (mAudioManager != null) {
            int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return streamVolume;
        }
        return 0;
    }

    @Override
    public void showController() {
        // Cancels any pending auto-hide so the controls stay visible until hideController is
        // called.
        mHandler.removeMessages(HIDE_CONTROLLER);
        if (rl_controller != null) {
            rl_controller.setVisibility(View.VISIBLE);
        }
        if (iv_volume != null) {
            int currentMediaVolume = getCurrentMediaVolume();
            iv_volume.setSelected(currentMediaVolume != 0);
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
            int currentMediaVolume = getCurrentMediaVolume();
            iv_volume.setSelected(currentMediaVolume != 0);
        }
        // Replaces any earlier hide, so repeated taps keep the controls up for 2000 ms after the
        // last one.
        mHandler.removeMessages(HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER, 2000);
    }

    @Override
    public void warnNotWifi() {
        if (tv_warn != null) {
            tv_warn.setText("注意！！！您正在使用流量播放视频~");
            tv_warn.animate().translationX(DensityUtil.dip2px(220)).setDuration(500).start();
            // The banner retracts after 3 seconds through HIDE_WARN.
            mHandler.sendEmptyMessageDelayed(HIDE_WARN, 3000);
        }
    }


    public void warnNotVolume() {
        if ( tv_warn != null ) {
            // Warns only when the music stream is at 0, and retracts the banner after 5 seconds.
            if ( getCurrentMediaVolume() == 0){
                tv_warn.setText("当前正处于静音模式~");
                tv_warn.animate().translationX(DensityUtil.dip2px(220)).setDuration(500).start();
                mHandler.sendEmptyMessageDelayed(HIDE_WARN,5000);
            }
        }
    }
    @Override
    public void showToast(String str) {
        ToastUtil.showToast(str);
    }

    @Override
    public void attach(ViewGroup viewGroup) {
        // Adds the root view to the given group with match-parent params; detach removes it again.
        ViewHelper.addViewToParent(viewGroup, mRootView, mRlParams);
    }

    @Override
    public void detach() {
        ViewHelper.detachViewFromParent(mRootView);
    }

    @Override
    public boolean isSilence() {
        // Silence means the music stream level is 0, the same test the volume icon uses.
        return getCurrentMediaVolume() == 0;
    }


    /**
     * Changes the volume by the given fraction of the maximum, at least one step.
     */
    public void onVolumeSlide(float percent) {
        // Example with a maximum of 15: percent 0.01 gives 0.15, which is raised to 1, so level 7
        // becomes 8; percent -0.01 gives -1, so level 7 becomes 6. The int cast truncates larger
        // fractions toward zero.
        float index = percent * mMaxVolume;
        if (index > 0 && index < 1) {
            index = 1;
        }
        if (index < 0 && index > -1) {
            index = -1;
        }
        int value = (int) (index + getCurrentMediaVolume());
        setVolume(value);
    }

    /**
     * Clears and hides the info label when a touch ends in "list" mode.
     */
    private void endGesture() {
        if (tv_info != null) {
            tv_info.setText("");
            tv_info.setVisibility(View.GONE);
        }
    }
}
