/*
 * Drives the playback controls of a media view. It looks up optional child views under a root
 * view, shows play/pause, buffering, elapsed time and length, and forwards play taps and finished
 * seek-bar drags to listeners that the player sets. Position updates go through setProgress, which
 * posts to mHandler so the time text and seek bar change on the handler's thread. The same handler
 * runs the delayed hiding of the controls and of the warning label. The seek bar uses a 0 to 1000
 * scale set by setLength, and isSeeking, set by the drag callbacks, stops playback updates from
 * moving the thumb during a drag.
 */
package com.ixberix.cnwest.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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

public class RadioMediaController implements MediaController, SeekBar.OnSeekBarChangeListener {
    /**
     * Message codes for mHandler; a pending hide-controller message is cancelled before a new one
     * is posted, so only the latest timer fires.
     */
    private static final int HIDE_CONTROLLER = 1123;
    private static final int HIDE_WARN = 1121;
    private static final int SET_PROGRESS = 1124;
    protected AudioManager mAudioManager;
    /**
     * Length last passed to setLength, 0 until then; while it is 0 the handler leaves the seek bar
     * alone, which also avoids dividing by zero.
     */
    private long mDuration;
    private OnPlayClickListener mOnPlayClickListener;
    private OnPlayOutClickListener mOnPlayOutClickListener;
    private OnProgressChangeListener mOnProgressChangeListener;
    protected int mRootHeight;
    protected View mRootView;
    protected int mRootWidth;
    private ImageView iv_full;
    private ImageView iv_play_or_pause;
    private ImageView iv_volume;
    private ProgressWheel pb;
    private RelativeLayout rl_controller;
    private SeekBar sb_progress;
    private TextView tv_current;
    private TextView tv_info;
    private TextView tv_length;
    private TextView tv_title;
    private TextView tv_warn;
    /**
     * Fills the parent in both directions; attach adds the root view with these params.
     */
    private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    /**
     * Only a tap on the iv_play view reaches a case; the other views registered in initView share
     * this listener but their clicks do nothing. The flag passed on is the selected state, which
     * showPlay sets true and showPause sets false.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_play: {
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onClickPlay(iv_play_or_pause.isSelected());
                    }
                    break;
                }
            }
        }
    };
    /**
     * Created without a Looper, so it binds to the thread that builds the controller, and every
     * message below touches views on that thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_CONTROLLER) {
                hideController();
            } else if (msg.what == SET_PROGRESS) {
                // Example: with mDuration 120000, a progress of 30000 puts the thumb at
                // 30000*1000/120000 = 250 of 1000, and the time text is formatted from 30000/1000
                // = 30.
                long progress = (long) msg.obj;
                if (mFormat != null && tv_current != null) {
                    tv_current.setText(TimeUtil.getCutDown2(progress / 1000));
                }
                // Skipped while the user drags, so the thumb is not pulled out from under the
                // finger; the elapsed-time text still updates.
                if (sb_progress != null && mDuration != 0 && !isSeeking) {
                    sb_progress.setProgress((int) (progress * 1000 / mDuration));
                }
            } else if (msg.what == HIDE_WARN) {
                // Moves the warning to a translation of -220 dp over 500 ms, the opposite side
                // from where warnNotWifi puts it.
                tv_warn.animate().setDuration(500).translationX(-DensityUtil.dip2px(220)).start();
            }
        }
    };
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean isSeeking = false;
    /**
     * A confirmed single tap shows the controls for three seconds; vertical drags on the left side
     * can step the volume.
     */
    GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        // Counts qualifying scroll events so that only every sixth one produces a volume step.
        private int count = 0;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showControllerForMoment();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Acts only in landscape and once both root dimensions are non-zero; getOritation
            // returns -1 on failure, which matches no orientation and so turns this off.
            if (getOritation() == Configuration.ORIENTATION_LANDSCAPE && mRootHeight != 0 && mRootWidth != 0) {
                float x = e1.getX();
                if (e2.getAction() == MotionEvent.ACTION_MOVE) {
                    if (distanceY != 0) {
                        // x is where the gesture began, so a drag that crosses the middle is still
                        // judged by its start point.
                        if (x > mRootWidth * 0.5f) {//右边屏幕
                            //nothing to do
                        } else if (x < (mRootWidth / 0.5f)) {//左边屏幕
                            count++;
                            if (count > 5) {
                                // GestureDetector reports distanceY as previous minus current
                                // position, so dragging up gives a positive value and a +0.01
                                // step, and dragging down gives -0.01.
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
    /**
     * Used here only as a non-null guard before time text is written; the text itself comes from
     * TimeUtil.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm");
    /**
     * 播放位置
     */
    private int playPosition;

    /**
     * Binds to rootView's children at once; a child the layout lacks stays null and the code that
     * uses it is skipped.
     */
    public RadioMediaController(View rootView) {
        mAudioManager = (AudioManager) ProjectApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mRootView = rootView;
        initView();
    }

    /**
     * 播放按钮不是 rootView 里的 iv_play 时（如电台悬浮球菜单里的按钮）由调用方传入，
     * 点击同样回调 OnPlayClickListener，showPlay/showPause 切换它的选中状态
     */
    public RadioMediaController(View rootView, ImageView play) {
        // Runs initView first, so the supplied button replaces the iv_play found there; a later
        // setRootView re-runs initView and swaps it back.
        this(rootView);
        if (play != null) {
            iv_play_or_pause = play;
            iv_play_or_pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPlayClickListener != null) {
                        mOnPlayClickListener.onClickPlay(iv_play_or_pause.isSelected());
                    }
                }
            });
        }
    }

    /**
     * Returns the configuration orientation of the root view's context, or -1 when there is no
     * root or the lookup throws.
     */
    private int getOritation() {
        try {
            if (mRootView != null) {
                Context context = mRootView.getContext();
                Resources resources = context.getResources();
                int oritation = resources.getConfiguration().orientation;
                return oritation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Posts a VideoCompleteEvent carrying playPosition on the default EventBus for any subscriber.
     */
    public void onCompletion() {
        EventBus.getDefault().post(new VideoCompleteEvent(playPosition));
    }

    /**
     * findViewById returns null when the layout lacks an id, and the setters below check for null,
     * so a layout without, for example, sb_progress just leaves the seek-bar code idle.
     */
    private void initView() {
        iv_play_or_pause = ((ImageView) mRootView.findViewById(R.id.iv_play));
        if (iv_play_or_pause != null) {
            iv_play_or_pause.setOnClickListener(onClickListener);
        }
        iv_full = ((ImageView) mRootView.findViewById(R.id.iv_full));
        if (iv_full != null) {
            iv_full.setOnClickListener(onClickListener);
        }
        iv_volume = ((ImageView) mRootView.findViewById(R.id.iv_volume));
        if (iv_volume != null) {
            iv_volume.setOnClickListener(onClickListener);
        }
        sb_progress = ((SeekBar) mRootView.findViewById(R.id.sb_progress));
        if (sb_progress != null) {
            sb_progress.setOnSeekBarChangeListener(this);
        }
        pb = (ProgressWheel) mRootView.findViewById(R.id.pb);
        tv_current = ((TextView) mRootView.findViewById(R.id.tv_current));
        tv_length = ((TextView) mRootView.findViewById(R.id.tv_length));
        tv_warn = ((TextView) mRootView.findViewById(R.id.tv_warn));
        tv_title = ((TextView) mRootView.findViewById(R.id.tv_title));
        tv_info = ((TextView) mRootView.findViewById(R.id.tv_info));

        rl_controller = (RelativeLayout) mRootView.findViewById(R.id.rl_controller);
        if (rl_controller != null) {
            rl_controller.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void showPlay() {
        LogUtil.d("set iv_play_or_pause =" + iv_play_or_pause);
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

    public void setTv_title(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Posts rather than setting views directly, so a caller on another thread still gets the views
     * updated on mHandler's thread.
     */
    @Override
    public void setProgress(long progress) {
        LogUtil.d("progress = " + progress);
        Message msg = mHandler.obtainMessage();
        msg.what = SET_PROGRESS;
        msg.obj = progress;
        msg.sendToTarget();
    }

    @Override
    public void showBufferProgress(long bufferProgress) {
        // Only the exact values 0 and 100 change the wheel: 0 shows it, 100 hides it, and anything
        // in between leaves it as it was.
        if (pb != null) {
            if (bufferProgress == 0) {
                pb.setVisibility(View.VISIBLE);
            }
            if (bufferProgress == 100) {
                pb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the 1000-step scale and the mDuration that the handler divides by, so progress updates
     * move the thumb only after this runs. Example: a length of 180000 gives length text formatted
     * from 180.
     */
    @Override
    public void setLength(long length) {
        if (mFormat != null) {
            if (sb_progress != null) {
                sb_progress.setMax(1000);
            }
            mDuration = length;
            if (tv_length != null) {
                tv_length.setText(TimeUtil.getCutDown2(length / 1000));
            }
        }
    }

    @Override
    public void showSeekBar(boolean canSeek) {
        if (sb_progress != null) {
            sb_progress.setVisibility(canSeek ? View.VISIBLE : View.INVISIBLE);
            sb_progress.setEnabled(canSeek);
        }
        if (tv_current != null) {
            tv_current.setVisibility(canSeek ? View.VISIBLE : View.INVISIBLE);
        }
        if (tv_length != null) {
            tv_length.setVisibility(canSeek ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void release() {
        mOnPlayClickListener = null;
        mOnPlayOutClickListener = null;
        mOnProgressChangeListener = null;
    }

    @Override
    public void setOnPlayClickListener(OnPlayClickListener l) {
        mOnPlayClickListener = l;
    }

    @Override
    public void setOnFullClickListener(OnFullClickListener l) {
        //不需要
    }

    @Override
    public void setOnPlayOutClickListener(OnPlayOutClickListener l) {
        mOnPlayOutClickListener = l;
    }

    @Override
    public void setOnVoiceChangeListener(OnVoiceChangeListener l) {
        //不需要
    }

    @Override
    public void setOnProgressChangeListener(OnProgressChangeListener l) {
        mOnProgressChangeListener = l;
    }

    @Override
    public void setShare(boolean canShare) {
        //不需要
    }

    @Override
    public void setRootView(View rootView) {
        mRootView = rootView;
        initView();
    }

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
    public void keepScreenOn(boolean keep) {
        mRootView.setKeepScreenOn(keep);
    }

    @Override
    public void warnNotWifi() {
        if (tv_warn != null) {
            tv_warn.animate().translationX(DensityUtil.dip2px(220)).setDuration(500).start();
            mHandler.sendEmptyMessageDelayed(HIDE_WARN, 3000);
        }
    }

    @Override
    public void showToast(String txt) {
        ToastUtil.showToast(txt);
    }

    @Override
    public void attach(ViewGroup parent) {
        ViewHelper.addViewToParent(parent, mRootView, mRlParams);
    }

    @Override
    public void detach() {
        ViewHelper.detachViewFromParent(mRootView);
    }

    @Override
    public void setVolume(int dataSourceId) {
        //不需要
    }

    @Override
    public void setLight(int dataSourceId) {
        //不需要
    }

    @Override
    public boolean isSilence() {
        return getCurrentMediaVolume() == 0;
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
            mOnProgressChangeListener.onProgress(seekBar.getProgress(), seekBar.getMax());
        }
    }

    /**
     * Volume of STREAM_MUSIC, or 0 when there is no AudioManager.
     */
    private int getCurrentMediaVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Receives the ±0.01 steps from the drag handling in listener; the body here is empty, so the
     * steps have no effect unless it is overridden.
     */
    public void onVolumeSlide(float percent) {
    }

    private void endGesture() {
        if (tv_info != null) {
            tv_info.setText("");
            tv_info.setVisibility(View.GONE);
        }
    }
}
