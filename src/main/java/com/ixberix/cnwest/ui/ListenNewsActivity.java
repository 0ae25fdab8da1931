/*
 * Shows the "listen to news" screen and binds its title, seek bar, time text and play/pause button
 * to the shared static AudioPlayer instance. That instance outlives this activity, so onCreate
 * either creates it, rebinds it to this screen's views, or swaps in a new news item and restarts
 * playback. initAudioPlayerView then routes button and seek bar events to the shared player.
 * Leaving by the back key or the title-bar button relaunches MainTabActivity and finishes this
 * screen.
 */
package com.ixberix.cnwest.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.bean.NewsAudioBean;
import com.solsano.own.tools.AudioPlayer;
import com.solsano.own.tools.UtilTools;

import java.util.List;

public class ListenNewsActivity extends BaseActivity {
	// 上方标题部分
	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private NewsAudioBean mNewsAduioBean;
	DisplayImageOptions optionstoppic;
	// 主体内容部分
	private TextView tvAudioTitle, tvTime;

	private ImageButton btnPlayOrPause, btnNext;
	private SeekBar seekBar;

	int mCurrentUrlPos = 0;
	String mAudioUrl = "";
	String mAudioTitle = "";
	List<String> mAudioUrlList = null;
	/** 跳转到指定音频处播放的位置 */
	private int mProgress = 0;

	/**
	 * True when the screen is opened from a news detail page; only then does onCreate start or
	 * switch playback.
	 */
	private boolean isFromNewsDetail = false;
	private ImageView ibNewsAudioPic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_listennews);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mNewsAduioBean = (NewsAudioBean) intent.getSerializableExtra("newsbean");
		isFromNewsDetail = intent.getBooleanExtra("isfromnewsdetail", false);
		intent.removeExtra("newsbean");
		intent.removeExtra("islaunchplay");
		// When no player or MediaPlayer exists yet, a new player is built for this item and
		// playback starts.
		if (isFromNewsDetail) {
			if (AudioPlayer.instance == null
					|| AudioPlayer.mediaPlayer == null) {
				AudioPlayer.instance = new AudioPlayer(aContext,
						mNewsAduioBean, tvAudioTitle, seekBar, tvTime,
						btnPlayOrPause, null);
				if (AudioPlayer.mediaPlayer.isPlaying()) {
					AudioPlayer.instance.stop();
				}
				AudioPlayer.instance.playNet();
			} else {
				Integer newsId = mNewsAduioBean.getNewsId();
				// If the same news item is already loaded, playback continues and only the views
				// are rebound; a different item is loaded, any current playback is stopped, and
				// the new item is played.
				if (newsId.equals(AudioPlayer.mCurNewsId)) {
					AudioPlayer.instance.restorePlayerView(tvAudioTitle,
							seekBar, tvTime, btnPlayOrPause, null);
				} else {
					AudioPlayer.instance.restorePlayerView(mNewsAduioBean,
							tvAudioTitle, seekBar, tvTime, btnPlayOrPause,
							null);
					if (AudioPlayer.mediaPlayer.isPlaying()) {
						AudioPlayer.instance.stop();
					}
					AudioPlayer.instance.playNet();
				}
			}

		} else {
			// When not coming from a news detail page, playback state is left untouched: the
			// player is only created or rebound.
			if (AudioPlayer.instance == null) {
				AudioPlayer.instance = new AudioPlayer(aContext,
						mNewsAduioBean, tvAudioTitle, seekBar, tvTime,
						btnPlayOrPause, null);
			} else {
				AudioPlayer.instance.restorePlayerView(tvAudioTitle, seekBar,
						tvTime, btnPlayOrPause, null);
			}
		}

		initAudioPlayerView();

		// 加载音频图片
		optionstoppic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x320)
				.showImageForEmptyUri(R.drawable.image_load_640x320)
				.showImageOnFail(R.drawable.image_load_640x320).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The picture comes from the player's current bean, which can be an item still playing
		// from an earlier screen. A null or empty URL leaves the image view unchanged, while a
		// failed or empty load shows the 640x320 placeholder.
		if (AudioPlayer.mNewsAduioBean != null) {
			String audioPicUrl = AudioPlayer.mNewsAduioBean.getAudioPicurl();
			if (audioPicUrl != null && !audioPicUrl.equals("")) {
				imageLoader.displayImage(audioPicUrl, ibNewsAudioPic, optionstoppic);
			}
		}

	}

	/**
	 * 
	 * <p>
	 * Description:初始音频播放控制器类
	 */
	public void initAudioPlayer(NewsAudioBean nBean) {
		// Creates the shared player if none exists. Otherwise it rebinds the views, and it passes
		// a new bean only when the screen came from news detail, so in the other case the loaded
		// item is kept.
		if (AudioPlayer.instance == null) {
			AudioPlayer.instance = new AudioPlayer(aContext,
					nBean, tvAudioTitle,
					seekBar, tvTime, btnPlayOrPause, null);
		} else if (isFromNewsDetail) {
			AudioPlayer.instance.restorePlayerView(nBean, tvAudioTitle,
					seekBar, tvTime, btnPlayOrPause, null);
		} else {
			AudioPlayer.instance.restorePlayerView(tvAudioTitle, seekBar,
					tvTime, btnPlayOrPause, null);
		}
	}

	public void initAudioPlayerView() {

		// 播放暂停按钮
		btnPlayOrPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts as a toggle: pauses while playing, and otherwise plays.
				if (AudioPlayer.mediaPlayer.isPlaying()) {
					AudioPlayer.instance.pauseNet();
					return;
				}
				AudioPlayer.instance.playNet();

			}
		});

		// 下一个音频
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AudioPlayer.instance.playNext();
			}
		});

		// 播放滚动条
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking happens only when the user releases the thumb, so dragging does not seek
				// on every step.
				AudioPlayer.mediaPlayer.seekTo(mProgress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Turns the bar position into milliseconds: a duration of 200000 ms with progress
				// 50 of max 100 gives 100000. It runs for every progress change, not only the
				// user's.
				mProgress = AudioPlayer.mediaPlayer.getDuration() * progress
						/ seekBar.getMax();
			}
		});
	}

	@Override
	protected void initView() {
		// 初始化控件
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);

		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("听新闻");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Brings MainTabActivity up before finishing, so leaving this screen returns to
				// the main tabs.
				UtilTools.startApp(aContext, MainTabActivity.class.getName(),
						"com.ixberix.cnwest",
						"com.ixberix.cnwest.ui.MainTabActivity");
				aContext.finish();
			}
		});

		// 初始化播放器的控件
		tvAudioTitle = (TextView) findViewById(R.id.tvAudioTitle);
		btnPlayOrPause = (ImageButton) findViewById(R.id.btnPlayOrPause);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		tvTime = (TextView) findViewById(R.id.tvTime);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		ibNewsAudioPic = (ImageView) findViewById(R.id.ibNewsAudioPic);
		
	}

	/**
	 * 按键监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按返回键,回到主页
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key does the same as the title-bar back button, then still passes the event
			// to the superclass.
			UtilTools.startApp(aContext, MainTabActivity.class.getName(),
					"com.ixberix.cnwest", "com.ixberix.cnwest.ui.MainTabActivity");
			aContext.finish();
		}
	
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
