/*
 * Drives one shared MediaPlayer that plays news audio, where a news item can hold several audio
 * URLs joined by a "{$}" separator, and binds it to a title view, time view, seek bar and
 * play/pause button supplied by the host screen. The player, timer, current item and news lists
 * are static, so a later AudioPlayer or a restorePlayerView call attaches new views to playback
 * already in progress, and finish() releases all of it. A 200 ms timer posts to handleProgress,
 * which redraws the seek bar and the elapsed/total time on the handler's thread. A play request
 * runs initAudioDataByBean, then initMediaPlayerPrepare, then playNet; on completion playback
 * moves to the next audio part, then the next list item, and in listen-list mode it fetches
 * another page and resumes from the server callback.
 */
package com.solsano.own.tools;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.fragment.FragmentHelperListen;
import com.ixberix.cnwest.ui.ListenNewsActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsAudioBean;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.ExchangeBeanUtil;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.request.UpdatePlaytimesService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	/**
	 * Static, so the context of the most recently built or restored player is used for toasts,
	 * dialogs and notifications by every later call.
	 */
	private static Context mContext;
	private Handler mHandler;
	/**
	 * Values for the list mode; playNewsItemNext fetches a further page only when playListState
	 * equals LISTENLIST_STATE.
	 */
	public static final int LISTENLIST_STATE = 1;
	public static final int MYLIST_STATE = 2;
	/**
	 * The constructors and restorePlayerView write only this field, because their playListState
	 * parameter shadows the static field below.
	 */
	public static int tempPlayListState = 0;
	public static int playListState = 0;

	public static List<NewsAudioBean> mReadyNewsList;
	public static List<NewsAudioBean> mNewsList;
	/**
	 * Index of the playing item in mNewsList, or -1 when no list item is playing;
	 * initAudioDataByBean resets it, so callers set it after that call.
	 */
	public static int mCurNewsPos = -1;
	/**
	 * Id of the current news item, or -1 before any item is chosen; restorePlayerView uses a value
	 * of 0 or more to decide whether there is progress to redraw.
	 */
	public static Integer mCurNewsId = -1;

	public static NewsAudioBean mNewsAduioBean;
	private List<String> curNewsAudioList;
	/**
	 * Index into curNewsAudioList of the part being played; initAudioDataByBean resets it to 0,
	 * and playAudioUrlNext moves it forward only after the next part starts.
	 */
	private int mCurNewsAudioPos;
	private int playPosition;

	public static AudioPlayer instance = null;
	private BaseAdapter mNewsAdapter;
	private BaseAdapter tempNewsAdapter;
	public static MediaPlayer mediaPlayer; // 媒体播放器

	/**
	 * Buffered percentage from the last onBufferingUpdate, applied unchanged as the seek bar's
	 * secondary progress.
	 */
	private int mBufferingProgress;// 缓存进度条百分比
	private SeekBar skbProgress;
	private TextView tvTitle;
	private TextView tvTime;
	private ImageButton btnPlayOrPause;
	public static Timer mTimer; // 计时器
	/**
	 * Set by playNet and cleared by pauseNet; onCompletion advances to the next audio only while
	 * it is true, so a user pause is never followed by automatic playback.
	 */
	boolean isAutoPlay = false;
	/**
	 * Set only when prepare() returns without an exception, so callers check it before starting
	 * playback.
	 */
	private boolean isPrepared = false;
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			if (mediaPlayer == null)
				return;
			// Skipping updates while the seek bar is pressed keeps the thumb from jumping back
			// while the user drags it.
			if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
				// The task runs on the Timer thread, so the redraw goes through a Handler, which
				// runs it on the thread the Handler was created on.
				handleProgress.sendEmptyMessage(0); // 发送消息
			}
		}
	};

	Handler handleProgress = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (mediaPlayer != null) {
					int position = mediaPlayer.getCurrentPosition();
					int duration = mediaPlayer.getDuration();
					if (duration > 0) {
						// Maps the position onto the bar's range: with max 100, position 30000 ms
						// and duration 120000 ms this gives 3000000 / 120000 = 25.
						long pos = skbProgress.getMax() * position / duration;
						skbProgress.setSecondaryProgress(mBufferingProgress);
						skbProgress.setProgress((int) pos);
						tvTime.setText(getLegalTime(position) + "/"
								+ getLegalTime(duration));
					}
				}
				break;
			}
		}
	};

	/**
	 * Builds a list-mode player with no item selected yet: the list and adapter are only staged,
	 * and playNewsItem later copies the adapter into mNewsAdapter.
	 */
	public AudioPlayer(Context context, List<NewsAudioBean> newsList,
			BaseAdapter newsAdapter, TextView tvTitle, SeekBar skbProgress,
			TextView tvTime, ImageButton btnPlayOrPause, Handler handler,
			int playListState) {

		this.skbProgress = skbProgress;
		this.tvTitle = tvTitle;
		this.tvTime = tvTime;
		this.btnPlayOrPause = btnPlayOrPause;
		mContext = context;
		mHandler = handler;

		instance = this;
		tempPlayListState = playListState;

		mReadyNewsList = newsList;
		mNewsAdapter = null;
		tempNewsAdapter = newsAdapter;

		// Passing null clears the audio parts and the current bean while keeping the last
		// mCurNewsId.
		initAudioDataByBean(context, null);

		try {
			// An existing static player is reused without reset; only a missing one is created,
			// given no source, and shown as blank "00:00/00:00".
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				initMediaPlayerSettings(mediaPlayer);
				initMediaPlayerView(null);
			}

		} catch (Exception e) {

			Log.e("mediaPlayer", "error", e);
		}

		// Starts redrawing progress at once and then every 200 ms.
		mTimer = new Timer();
		mTimer.schedule(mTimerTask, 0, 200);
	}

	/**
	 * Builds a single-item player: mNewsList is left empty, so playNext and autoPlayNext only step
	 * through this item's audio parts.
	 */
	public AudioPlayer(Context context, NewsAudioBean newsAduioBean,
			TextView tvTitle, SeekBar skbProgress, TextView tvTime,
			ImageButton btnPlayOrPause, Handler handler) {

		this.skbProgress = skbProgress;
		this.tvTitle = tvTitle;
		this.tvTime = tvTime;
		this.btnPlayOrPause = btnPlayOrPause;
		mContext = context;
		mHandler = handler;

		instance = this;
		mNewsList = new ArrayList<NewsAudioBean>();

		initAudioDataByBean(context, newsAduioBean);

		try {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				initMediaPlayerSettings(mediaPlayer);
				// Prepares part 0 synchronously on the calling thread; an empty part list yields
				// an empty URL, which leaves isPrepared false.
				initMediaPlayerPrepare(getAudioUrlFromList(mCurNewsAudioPos));
				initMediaPlayerView(mediaPlayer);

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("mediaPlayer", "error", e);
		}

		mTimer = new Timer();
		mTimer.schedule(mTimerTask, 0, 200);
	}

	// 更新新闻列表
	public static void updateNewsList(List<BaseBean> list) {
		List<NewsAudioBean> fList = new ArrayList<NewsAudioBean>();
		for (int i = 0; i < list.size(); i++) {

			NNewsBean bean = (NNewsBean) list.get(i);
			if (bean != null) {
				fList.add(ExchangeBeanUtil.toNewsAudioBean(bean));
			}
		}

		mNewsList = fList;
	}

	// 销毁音频播放器
	public static void finish() {

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (instance != null)
			instance = null;
	}

	/**
	 * Attaches a recreated screen's views to the running player, stages a new list and adapter,
	 * and redraws title, progress and the play/pause icon from the player's current state.
	 */
	public void restorePlayerView(List<NewsAudioBean> newsList,
			BaseAdapter newsAdapter, TextView tvTitle, SeekBar skbProgress,
			TextView tvTime, ImageButton btnPlayOrPause, Handler handler,
			int playListState) {
		this.skbProgress = skbProgress;
		this.tvTitle = tvTitle;
		this.tvTime = tvTime;
		this.btnPlayOrPause = btnPlayOrPause;
		mHandler = handler;

		tempPlayListState = playListState;

		mReadyNewsList = newsList;
		mNewsAdapter = null;
		tempNewsAdapter = newsAdapter;

		// A negative id means nothing has been chosen yet, so a blank title and zero time are
		// shown instead of reading the player.
		if (mCurNewsId >= 0) {
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();// 获取播放时长
			if (duration > 0) {
				// 按进度条最大值换算当前播放位置
				long pos = skbProgress.getMax() * position / duration;
				this.skbProgress.setSecondaryProgress(mBufferingProgress);
				this.skbProgress.setProgress((int) pos);
				this.tvTime.setText(getLegalTime(position) + "/"
						+ getLegalTime(duration));
			}
			this.tvTitle.setText(mNewsAduioBean.getTitle());
		} else {
			this.tvTitle.setText("");
			this.tvTime.setText("00:00/00:00");
		}

		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				setPlayStateView();
			} else {
				setPauseStateView();
			}
		} else {
			setPauseStateView();
		}

	}

	/**
	 * Attaches new views to an already running single-item player without changing what is
	 * playing.
	 */
	public void restorePlayerView(TextView tvTitle, SeekBar skbProgress,
			TextView tvTime, ImageButton btnPlayOrPause, Handler handler) {
		this.skbProgress = skbProgress;
		this.tvTitle = tvTitle;
		this.tvTime = tvTime;
		this.btnPlayOrPause = btnPlayOrPause;
		mHandler = handler;

		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();// 获取播放时长
		if (duration > 0) {
			// 按进度条最大值换算当前播放位置
			long pos = skbProgress.getMax() * position / duration;
			this.skbProgress.setSecondaryProgress(mBufferingProgress);
			this.skbProgress.setProgress((int) pos);
			this.tvTime.setText(getLegalTime(position) + "/"
					+ getLegalTime(duration));
		}
		tvTitle.setText(mNewsAduioBean.getTitle());
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				setPlayStateView();
			} else {
				setPauseStateView();
			}
		} else {
			setPauseStateView();
		}

	}

	/**
	 * Switches to a single news item: clearing the lists makes later next/auto-play calls stay
	 * within this item's audio parts.
	 */
	public void restorePlayerView(NewsAudioBean newsAduioBean,
			TextView tvTitle, SeekBar skbProgress, TextView tvTime,
			ImageButton btnPlayOrPause, Handler handler) {
		this.skbProgress = skbProgress;
		this.tvTitle = tvTitle;
		this.tvTime = tvTime;
		this.btnPlayOrPause = btnPlayOrPause;
		mHandler = handler;

		mReadyNewsList = null;
		mNewsList = null;
		mNewsAdapter = null;
		tempNewsAdapter = null;

		initAudioDataByBean(mContext, newsAduioBean);
		// Uses part 0, because initAudioDataByBean has just reset mCurNewsAudioPos.
		initMediaPlayerPrepare(curNewsAudioList.get(mCurNewsAudioPos));
		initMediaPlayerView(mediaPlayer);

	}

	// 初始化当前音频
	public void initAudioDataByBean(Context context, NewsAudioBean newsAduioBean) {
		curNewsAudioList = new ArrayList<String>();
		mNewsAduioBean = newsAduioBean;
		if (newsAduioBean != null) {
			mCurNewsId = newsAduioBean.getNewsId();
		}

		mCurNewsAudioPos = 0;
		mCurNewsPos = -1;
		if (newsAduioBean != null) {
			if (newsAduioBean.getUrl() != null) {
				List<String> audios = NStringTools.nSplit(
						newsAduioBean.getUrl(), "{$}");
				for (int i = 0; i < audios.size(); i++) {
					// Empty pieces between separators are dropped, so "a{$}{$}b" would give the
					// two parts "a" and "b".
					if (!"".equals(audios.get(i))) {
						curNewsAudioList.add(audios.get(i));
					}
				}
			} else {
				// A bean with a null URL leaves the part list empty, which later play calls report
				// as a data error.
				ViewTools.showShortToast(context, "音频链接有误");
			}
		}
	}

	// 设置播放中状态（显示暂停按钮）
	public void setPlayStateView() {
		btnPlayOrPause.setBackgroundResource(R.drawable.listennews_pause);
	}

	// 设置暂停状态（显示播放按钮）
	public void setPauseStateView() {
		btnPlayOrPause.setBackgroundResource(R.drawable.listennews_play);
	}

	// 初始化播放器视图
	public void initMediaPlayerView(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			tvTitle.setText(getAudioTitle());
			int position = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();// 获取播放时长
			tvTime.setText(getLegalTime(position) + "/"
					+ getLegalTime(duration));
			setPauseStateView();
		} else {
			tvTitle.setText("");
			tvTime.setText("00:00/00:00");
			setPauseStateView();
		}
	}

	// 初始化播放器设置
	public void initMediaPlayerSettings(MediaPlayer mediaPlayer) {
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置媒体流类型
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);// 直接实现Interface（接口）
	}

	// 初始化播放Source源
	public void initMediaPlayerPrepare(String url) {
		isPrepared = false;
		// reset() returns the player to its idle state from any state, including the stopped state
		// that stop() leaves, which setDataSource requires.
		mediaPlayer.reset();// 把各项参数恢复到初始状态
		try {
			mediaPlayer.setDataSource(url);
			// prepare() is synchronous and blocks the calling thread until the source is ready.
			// Errors below are only printed and never rethrown; isPrepared tells callers whether
			// preparation worked.
			mediaPlayer.prepare(); // 进行缓冲
			isPrepared = true;
			// Replaces the outer class as prepared listener; its playPosition is copied from the
			// field of the same name at this moment.
			mediaPlayer.setOnPreparedListener(new MyPreparedListener(
					playPosition));// 监听缓冲完毕
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		// Only acts while playing, so calling it on a paused player leaves the paused state, icon
		// and notification as they are.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			setPauseStateView();
			clearNotification();
		}
	}

	// mediaPlayer_OnCompletionListener
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Completion advances only after playNet, not after pauseNet; when nothing further can be
		// played the notification and play icon are reset.
		if (isAutoPlay) {

			boolean isSucceed = autoPlayNext();
			if (!isSucceed) {
				clearNotification();
				setPauseStateView();
			}
		} else {
			clearNotification();
			setPauseStateView();
		}
	}

	// mediaPlayer_OnBufferingUpdateListener
	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int bufferingProgress) {
		mBufferingProgress = bufferingProgress;
		int duration = mediaPlayer.getDuration();
		if (duration > 0) {
			int progress = skbProgress.getMax() * mediaPlayer.getCurrentPosition()
					/ duration;// 获取当前百分比
		}
	}

	// mediaPlayer_OnPreparedListener
	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.e("mediaPlayer", "onPrepared");
	}

	// 根据链接播放网络音频
	public void playNet() {
		mediaPlayer.start();
		setPlayStateView();
		showNotification();
		isAutoPlay = true;

		// The Wi-Fi notice is shown once per process, since showNetNotice sets the static flag
		// after showing the dialog.
		if (!CommonStaticData.isNetNoticed) {
			if (!NetTools.isWifiNet(mContext)) {
				showNetNotice(mContext);

			}
		}
	}

	// 非WIFI网络时提示
	public void showNetNotice(Context playerContext) {
		AlertDialog.Builder builder = new AlertDialog.Builder(playerContext);
		builder.setMessage("目前不是WIFI网络环境，为保护您的数据流量，建议使用WIFI网络。");
		builder.setTitle("提示:");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();

		CommonStaticData.isNetNoticed = true;
	}

	// 暂停播放
	public void pauseNet() {

		mediaPlayer.pause();
		setPauseStateView();

		clearNotification();

		isAutoPlay = false;

	}

	// 播放当前新闻列表的选项
	public boolean playNewsItem(int pos) {

		boolean isSucceed = false;
		// Adopts the staged adapter only when a list item is actually chosen.
		mNewsAdapter = tempNewsAdapter;
		if (mNewsList == null || mNewsList.size() <= 0
				|| pos >= mNewsList.size()) {
			ViewTools.showShortToast(mContext, "播放源出错！");
			return isSucceed;
		}
		mCurNewsId = mNewsList.get(pos).getNewsId();// 实时更新mCurNewsId

		initAudioDataByBean(mContext, mNewsList.get(pos));// 更新listView中的bean

		mCurNewsPos = pos;
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				// Stops the old audio before the synchronous prepare of the new source.
				stop(); // 暂停原先播放的音频
			}

			if (curNewsAudioList != null && curNewsAudioList.size() > 0) {

				initMediaPlayerPrepare(curNewsAudioList.get(mCurNewsAudioPos));
				initMediaPlayerView(mediaPlayer);
				if (isPrepared) {
					playNet(); // 播放网络音频
					// The play count is reported only after playback has started.
					refreshListenCount();
					isSucceed = true;
				} else {
					ViewTools.showShortToast(mContext, "播放数据出错！");
				}
			} else {
				ViewTools.showShortToast(mContext, "播放数据出错！");
			}
		} else {
			ViewTools.showShortToast(mContext, "播放器出错！");
		}
		return isSucceed;
	}

	// 播放当前新闻播放列表的下一个
	public void playNext() {
		if (mediaPlayer != null) {

			// With no list, only the current item's parts can follow, so running out of parts ends
			// in a toast.
			if (mNewsList == null || mNewsList.size() <= 0) {
				boolean isSucceed = playAudioUrlNext();
				if (!isSucceed) {
					ViewTools.showShortToast(mContext, "抱歉，此新闻的音频已经全部播放完了！");
				}
			} else {
				boolean isSucceed = playAudioUrlNext();
				if (!isSucceed)
					playNewsItemNext();
			}
		} else {
			ViewTools.showShortToast(mContext, "播放器出错！");
		}
	}

	// 播放新闻列表的下一个
	public boolean playNewsItemNext() {
		// Moves to mCurNewsPos + 1; with 8 items and mCurNewsPos 7 the next index 8 is out of
		// range, so in listen-list mode a new page is requested and this returns false.
		boolean isSucceed = false;
		int nextNewsItemPos = mCurNewsPos + 1;

		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				stop(); // 暂停原先播放的音频
			}

			if (mNewsList != null) {

				if (mNewsList.size() > 0 && nextNewsItemPos < mNewsList.size()) {
					boolean _isSucceed = playNewsItem(nextNewsItemPos);
					if (_isSucceed)
						isSucceed = true;
				}

				else if (playListState == LISTENLIST_STATE
						&& mNewsList.size() > 0
						&& nextNewsItemPos >= mNewsList.size()) {
					// 为mNewsList添加数据
					RequestListenListMore();
				}
			}

		} else {
			ViewTools.showShortToast(mContext, "播放器出错！");
		}
		return isSucceed;
	}

	// 请求下一页听新闻列表，并追加到mNewsList
	public void RequestListenListMore() {
		JSONObject params = new JSONObject();
		try {
			int tempPageIndex = FragmentHelperListen.pageIndex;
			tempPageIndex++;
			// Type id and page size are fixed for this request.
			params.put("newstypeid", 5);
			params.put("pageindex", tempPageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}

	// 播放当前新闻音频列表的下一个，并刷新视图，且播放网络音频
	public boolean playAudioUrlNext() {
		boolean isSucceed = false;
		int nextNewsAudioPos = mCurNewsAudioPos + 1;

		if (mediaPlayer != null) {
			if (curNewsAudioList != null && curNewsAudioList.size() > 0
					&& nextNewsAudioPos < curNewsAudioList.size()) {
				if (mediaPlayer.isPlaying()) {
					stop(); // 暂停原先播放的音频
				}

				initMediaPlayerPrepare(curNewsAudioList
						.get(nextNewsAudioPos));
				initMediaPlayerView(mediaPlayer);
				if (isPrepared) {
					playNet(); // 播放网络音频
					// The part index moves only after playback starts, so a failed prepare leaves
					// the old position in place.
					mCurNewsAudioPos = nextNewsAudioPos;

					isSucceed = true;
				}
			}

		} else {
			ViewTools.showShortToast(mContext, "播放器出错！");
		}

		return isSucceed;
	}

	/**
	 * Used by onCompletion: same order as playNext, but silent on failure and returning the result
	 * so the caller can reset the view.
	 */
	public boolean autoPlayNext() {
		boolean isSucceed = false;
		if (mediaPlayer != null) {
			if (mNewsList == null || mNewsList.size() <= 0) {
				isSucceed = playAudioUrlNext();
			} else {
				isSucceed = playAudioUrlNext();
				if (!isSucceed)
					isSucceed = playNewsItemNext();
			}
		} else {
			ViewTools.showShortToast(mContext, "播放器出错！");
		}
		return isSucceed;
	}

	// 获取合法时间 返回mm:ss
	String getLegalTime(int milliTime) {
		StringBuffer legalTime = new StringBuffer();
		if (milliTime < 0) {
			legalTime.append("00:00");
			return legalTime.toString();
		}
		int temp;
		temp = milliTime / 1000 / 60;
		if (temp != 0) {
			if (temp < 10) {
				legalTime.append(("0" + temp));
			} else {
				legalTime.append(temp);
			}
		} else
			legalTime.append("00");
		legalTime.append(":");
		// Seconds are the remainder after whole minutes, so 600000 ms gives "10:00".
		temp = milliTime / 1000 % 60;
		if (temp != 0) {
			if (temp < 10) {
				legalTime.append("0" + temp);
			} else {
				legalTime.append(temp);
			}
		} else
			legalTime.append("00");
		return legalTime.toString();
	}

	/* 监听缓冲完毕 */
	private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {
		private int playPosition;

		public MyPreparedListener(int playPosition) {
			this.playPosition = playPosition;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (playPosition > 0) {
				mediaPlayer.seekTo(playPosition);
			}
		}
	}

	/**
	 * Posts an ongoing notification under id 0, the same id clearNotification cancels, and the
	 * ongoing flag stops the user from dismissing it.
	 */
	private void showNotification() {

		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.audioStreamType = -1;
		String s = "正在收听新闻：" + getAudioTitle();
		notification.tickerText = s;
		try {
			Intent intent = new Intent(mContext, ListenNewsActivity.class);
			// SINGLE_TOP makes a tap reuse ListenNewsActivity when it is already on top instead of
			// stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
			notification.setLatestEventInfo(mContext, getAudioTitle(), s, contentIntent);
			notificationManager.notify(0, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void clearNotification() {
		String notificationServiceName = Context.NOTIFICATION_SERVICE;
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(notificationServiceName);
		notificationManager.cancel(0);
	}

	/**
	 * Returns an empty string when no bean is set or its title is null or empty, so the views
	 * never show "null".
	 */
	public String getAudioTitle() {
		String title = "";
		if (mNewsAduioBean != null) {
			if (mNewsAduioBean.getTitle() != null
					&& !mNewsAduioBean.getTitle().equals("")) {
				title = mNewsAduioBean.getTitle();
			} else {
				title = "";
			}
		}

		return title;
	}

	/**
	 * Returns an empty string for an empty list or a position past its end; preparing that URL
	 * fails, leaving isPrepared false.
	 */
	public String getAudioUrlFromList(int pos) {

		String audioUrl = "";
		if (curNewsAudioList != null && curNewsAudioList.size() > 0
				&& pos < curNewsAudioList.size()) {
			if (curNewsAudioList.get(pos) != null) {
				audioUrl = curNewsAudioList.get(pos);
			} else {
				audioUrl = "";
			}
		}
		return audioUrl;
	}

	// 更新播放次数
	public void refreshListenCount() {
		JSONObject params = new JSONObject();
		try {
			params.put("newsid", mCurNewsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new UpdatePlaytimes().execute(params);
		if (mHandler != null) {
			mHandler.sendEmptyMessage(0);
		}
	}

	// 请求更新播放次数
	private class UpdatePlaytimes extends UpdatePlaytimesService {
		public UpdatePlaytimes() {
			super(mContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {

				}

				@Override
				public void onRequestServerEnd(Object obj) {
					try {
						if (obj != null) {
							JSONObject jsonResult = (JSONObject) obj;

							if (jsonResult == null)
								return;
							// Result "1" is taken as success and shown nothing; "2" and "3" toast
							// the server message, and any other result is ignored.
							if ("1".equals(jsonResult.getString("result"))) {
							} else if (jsonResult != null
									&& "2".equals(jsonResult.getString("result"))) {
								ViewTools
										.showShortToast(mContext,
												jsonResult
														.getString("message"));
							} else if (jsonResult != null
									&& "3".equals(jsonResult.getString("result"))) {
								ViewTools
										.showShortToast(mContext,
												jsonResult
														.getString("message"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	// 请求更多听列表
	private class GetNewsList extends GetNewsListService {
		public GetNewsList() {
			super(mContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object obj) {
					if (obj != null) {
						try {
							final JSONObject json = (JSONObject) obj;
							if (UtilTools.getJSONString("result", json).equals(
									"1")) {
								// Appends the new page to the fragment's shared list before
								// rebuilding mNewsList from all of it, so existing indices keep
								// pointing at the same items.
								FragmentHelperListen.newsList.addAll(UtilTools
										.getListFromJSONArray(json
												.getJSONArray("list"),
												new NNewsBean(),
												NNewsBean.class));
								FragmentHelperListen
										.updateSelectList(mContext);
								// The page index advances only here, after a successful response.
								FragmentHelperListen.pageIndex++;
								mNewsList = FragmentHelperListen
										.exchangeToNewsAudioList(FragmentHelperListen.newsList);

								// 播放下一个
								playNewsItem(mCurNewsPos + 1);
							} else if (UtilTools.getJSONString("result", json)
									.equals("2")) {
								ViewTools.showShortToast(mContext,
										json.getString("message"));
							} else if (UtilTools.getJSONString("result", json)
									.equals("3")) {
								ViewTools.showShortToast(mContext,
										json.getString("message"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

}
