/*
 * Plays a VR MP4 video in a UtoVR player placed in this screen's layout, with toolbar toggles for
 * gyroscope, dual screen and play/pause, plus a seek bar and a time label. onCreate takes a full
 * wake lock and builds the player in the play view. The player then calls createEnv, which
 * attaches the listeners and sets the source path from the intent. When the player reports that it
 * is ready, setInfo sizes the seek bar to the duration and jumps to the fraction of it given by
 * the "rate" extra. Progress and toasts reach the views through handlers, and the wake lock and
 * player follow the pause, resume and back-key cycle.
 */
package com.ixberix.cnwest.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.ixberix.cnwest.R;
import com.solsano.own.bean.NewsVRVideoBean;
import com.solsano.own.tools.VRUtils;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

public class UtoVRActivity extends Activity implements UVPlayerCallBack{

	private Context aContext;
	private UVMediaPlayer mMediaplayer = null;
	private Handler handler = null;
	private String videoTimeString = null;// 结束时间
	private String videopath;// 视频路径
	private NewsVRVideoBean nNewsBean;
	/**
	 * Fraction of the duration to start from, as a float string from the intent; setInfo parses
	 * it, so it must hold a number.
	 */
	private String rate;
	private ImageView imgBuffer;

	/**
	 * Handles messages on the thread that created it, so updateProgress can hand over a position
	 * in arg1 and the seek bar and label change there; positions below zero are ignored.
	 */
	public Handler handleProgress = new Handler() {
		public void handleMessage(Message msg) {
			int currentPosition = msg.arg1;
			if (currentPosition >= 0) {
				if (videoTimeString != null) {// 当播放结束时间Text为空时，不设置，进度条Progress
					time_Seekbar.setProgress(currentPosition);
					String timeStr = VRUtils.formatTime(currentPosition);
					time_TextView.setText(timeStr + "/" + videoTimeString);
				}
			}
		}
	}; 
	protected ToggleButton gyroBtn; // gyroscope 0 disable 1 enable
	protected ToggleButton screenBtn; // dualscreen 0 disable 1 enable
	private ToggleButton playpauseBtn; // play/pause 0 pause 1 play

	protected SeekBar time_Seekbar;
	protected TextView time_TextView;
	private PowerManager.WakeLock mWakeLock = null;
	/**
	 * bufferResume is true while the buffer image should be shown; the ready state and load
	 * completion hide the image once and clear the flag.
	 */
	private boolean bufferResume = true,// 加载线程 是否完成
			needBufferAnim = false;// 防止快速按屏幕 加载绕线线程死掉
    @SuppressLint("Wakelock")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vrvideo);
		handler = new Handler();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is released on pause (and on the back key) and taken again on resume.
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "mytag");
		mWakeLock.acquire();
		aContext = this;
		initView();
		rate = getIntent().getStringExtra("rate");

		RelativeLayout rlPlayView = ((RelativeLayout) findViewById(R.id.video_rlPlayView));
		mMediaplayer = new UVMediaPlayer(this, rlPlayView);
		RelativeLayout rlToolbar = (RelativeLayout) findViewById(R.id.video_rlToolbar);
		mMediaplayer.setToolbar(rlToolbar, null, null);
		

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onPause lets the lock go, so it is taken again here only when it is not already held;
		// the first resume after onCreate finds it held and skips this.
		if (!mWakeLock.isHeld())
			mWakeLock.acquire();
		if (mMediaplayer != null) {
			mMediaplayer.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mWakeLock.isHeld())
			mWakeLock.release();
		if (mMediaplayer != null) {
			mMediaplayer.onPause();
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the lock and the player before finishing; the event is still passed on to
		// the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 释放屏幕锁
			if (mWakeLock.isHeld())
				mWakeLock.release();
			if (mMediaplayer != null)
				mMediaplayer.release();
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	// 创建播放器
	@Override
	public void createEnv() {
		// The videopath extra must be present, because replace runs before the try; every "{$}"
		// token is stripped, so "a{$}b.mp4" becomes "ab.mp4".
		videopath = getIntent().getStringExtra("videopath").replace("{$}", "");
		// Failures while setting up the player or the source are only logged, which leaves the
		// screen open with no playback.
		try {
			mMediaplayer.initPlayer();
			mMediaplayer.setListener(mListener);// 播放器 错误监听
			mMediaplayer.setInfoListener(mInfoListener);// 播放器 数据监听
			//// 重要 设置视频路径
			mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, videopath);
		} catch (Exception e) {
			Log.e("utovr", e.getMessage(), e);
		}
	}
	// 设置进度条数据
	@Override
	public void updateProgress(long CurPostion) {
		// The long position is cut to an int for arg1, which holds positions up to about 24 days
		// in milliseconds.
		Message msg = handleProgress.obtainMessage(0, (int) CurPostion, 0);
		handleProgress.sendMessage(msg);
	}
	private void initView() {
		gyroBtn = (ToggleButton) findViewById(R.id.video_toolbar_btn_gyro);
		screenBtn = (ToggleButton) findViewById(R.id.video_toolbar_btn_screen);
		playpauseBtn = (ToggleButton) findViewById(R.id.video_toolbar_btn_playpause);
		time_Seekbar = (SeekBar) findViewById(R.id.video_toolbar_time_seekbar);
		// Gyro starts on and locked, the same state the dual-screen branch below sets; the button
		// becomes clickable only after dual screen is switched off.
		gyroBtn.setChecked(true);
		gyroBtn.setEnabled(false);
		gyroBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mMediaplayer != null) {
					// Reads the player's state back, so the button shows what the player actually
					// holds.
					mMediaplayer.setGyroEnabled(!mMediaplayer.isGyroEnabled());
					gyroBtn.setChecked(mMediaplayer.isGyroEnabled());
				}

			}
		});
		screenBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMediaplayer != null) {
					// Dual screen forces gyro on and locks the gyro button; single screen turns
					// gyro off and gives control back to the button.
					boolean isScreen = !mMediaplayer.isDualScreenEnabled();
					mMediaplayer.setDualScreenEnabled(isScreen);
					if (isScreen) { // 切换为双屏
						mMediaplayer.setGyroEnabled(true);
						gyroBtn.setChecked(true);
						gyroBtn.setEnabled(false);
					} else {
						mMediaplayer.setGyroEnabled(false);
						gyroBtn.setChecked(false);
						gyroBtn.setEnabled(true);
					}

				}

			}
		});
		playpauseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click has already flipped the toggle, so checked means pause and unchecked
				// means play; both wait until the player reports that it is initialised.
				if (((ToggleButton) v).isChecked()) {
					if (mMediaplayer != null) {
						
						if (mMediaplayer.isInited()) {
							
							mMediaplayer.pause();
						}

					}

				} else {

					if (mMediaplayer != null) {
						
						if (mMediaplayer.isInited()) {
							
							mMediaplayer.play();

						}
					}
				}

			}

		});
		time_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// 停止拖动
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mMediaplayer != null) {
					if (mMediaplayer.isInited()) {
						// Progress is in the same units as the max set from getDuration, so it is
						// passed straight to seekTo.
						mMediaplayer.seekTo(seekBar.getProgress());
						Log.e("TAG", "seekbar:" + seekBar.getProgress() + "");
						Log.e("TAG", "seekbar:" + seekBar.getProgress());
					}

				}
			}

			// 开始拖动
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// 更改进度
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}
		});
		imgBuffer = (ImageView) findViewById(R.id.video_imgBuffer);
		time_TextView = (TextView) findViewById(R.id.video_toolbar_time_tv);
	}
	// 设置播放进度条和时间，并跳转到 rate 对应的位置
	public void setInfo() {
		int duration = 0;
		if (mMediaplayer != null) {
			duration = (int) mMediaplayer.getDuration();
		}
		// Stops the setup from repeating on each ready report: once max equals the duration, later
		// calls skip the reseek. A SeekBar starts with max 100, so a first call with a duration of
		// 600000 ms passes; a rate of "0.5" then seeks to 300000 and queues that position for
		// display.
		if (duration != time_Seekbar.getMax()) {
			time_Seekbar.setProgress(0);
			time_Seekbar.setMax(duration);
			mMediaplayer.seekTo((long)(mMediaplayer.getDuration()*Float.parseFloat(rate)));
			updateProgress((long)(mMediaplayer.getDuration()*Float.parseFloat(rate)));
			Log.e("TAG", duration + "dura");
			videoTimeString = VRUtils.formatTime(duration);// 此时是毫秒数
			Log.e("TAG", VRUtils.formatTime(duration) + "dura");
			time_TextView.setText("00:00:00/" + videoTimeString);
		}
		
	}
	///// 播放器 状态监听 播放状态改变
	private UVEventListener mListener = new UVEventListener() {
		public void onError(Exception e, int ErrType) {
			// 错误类型为UVEErrorSetSource（2），UVEErrorSetSrcType（3）和UVEErrorSetSrcFmt（4）时，表明setSource的音视频格式错误
			switch (ErrType) {
			case 1:
				toast("网络超时");
				break;
			case 2:
			case 3:
			case 4:
				toast("检查代码setSource参数UVMediaType是否正确或不支持该视频格式");
				break;
			case 5:
				toast("WriteError");
				break;
			case 6:
				toast("获得数据失败");
				break;
			default:
				toast("onError");
				break;
			}
		}

		public void onStateChanged(int playbackState) {
			Log.i("utovr", "+++++++ playbackState:" + playbackState);
			switch (playbackState) {
			case 3:
				// 缓冲中
				if (!needBufferAnim)
					break;
				if (mMediaplayer != null && mMediaplayer.isPlaying()) {
					bufferResume = true;
					VRUtils.setBufferVisibility(imgBuffer, true);
				}
				break;
			case 4:
				// 初始化成功且具备播放条件, Duration数据已存在
				setInfo();
				// bufferResume makes the image hide only once; the flag stays false until the
				// buffering branch sets it again.
				if (bufferResume) {
					bufferResume = false;
					VRUtils.setBufferVisibility(imgBuffer, false);
				}
				break;
			default:
				break;
			}
		}

		public void onVideoSizeChanged(int width, int height) {
		}
	};

	/**
	 * Posts to the handler made in onCreate, so the toast is shown on that thread whichever thread
	 * the listener calls from.
	 */
	private void toast(final String msg) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(UtoVRActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private UVInfoListener mInfoListener = new UVInfoListener() {

		public void onLoadStarted() {
		}

		public void onLoadCompleted() {
			if (bufferResume) {
				bufferResume = false;
				VRUtils.setBufferVisibility(imgBuffer, false);
			}
			// The buffered position is shown as the seek bar's secondary progress, in the same
			// units as its max.
			time_Seekbar.setSecondaryProgress((int) mMediaplayer.getBufferedPosition());

		}

		public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {

		}
	};
	

}
