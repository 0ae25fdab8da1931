/*
 * Plays one shared video in a RecyclerView list, moving the picture between the tapped row, a
 * full-screen landscape overlay added to the window, and an optional small draggable thumbnail
 * while the playing row is scrolled off screen. One delegate is kept per activity. The adapter's
 * attach/detach callbacks keep mPool (position to holder) in step with the screen, and
 * mPlayingPosition marks the row that owns playback, with -1 meaning none. The onItemClick
 * variants start playback and the show methods decide where it is drawn. The lifecycle hooks
 * onPause, onResume and release must be forwarded by the host activity.
 */
package com.ixberix.qidian.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.LiveHeaderBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.eventbus.RadioListEvent;
import com.ixberix.cnwest.player.CustomIjkPlayer;
import com.ixberix.cnwest.player.MediaPlayer;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.util.ViewHelper;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.ixberix.qidian.widget.video.DragTouchListener;
import com.ixberix.cnwest.widget.video.FullScreenMediaController;
import com.ixberix.cnwest.widget.video.FullScreenView;
import com.ixberix.cnwest.widget.video.MediaController;
import com.ixberix.qidian.widget.video.OnLineItemMediaController;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.WeakHashMap;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class OnLineTopVideoDelegate {

	/* 单实例处理 */
	private static WeakHashMap<Context, OnLineTopVideoDelegate> mCache = new WeakHashMap<>();
	/**
	 * These content fields are only passed to the SmcicUtil.videoPlay statistics calls on play,
	 * pause and completion; setNews fills them, and before that they hold empty strings, zeros and
	 * the creation time.
	 */
	String content_preseat = "";// 内容表现 策略类型
	String content_id = "";// 内容ID
	String content_title = "";// 内容表现 文章标题
	int content_time = 0;// 视频时长
	int like_count = 0;// 点赞
	Date date = new Date();// 时间
	/* 文章对应的id */
	private int newsId = -1;
	/**
	 * When true, onDetach ignores rows leaving the screen, so the video keeps playing without
	 * switching to the thumbnail or being reset; onAttach still records holders in mPool.
	 */
	private boolean isDetail = false;

	public boolean isDetail() {
		return isDetail;
	}

	public void setDetail(boolean isDetail) {
		this.isDetail = isDetail;
	}

	/* 全局Handler */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/* 播放器 单独 */
	private MediaPlayer mPlayer;

	/* 当前activity 单独 */
	private Activity mActivity;

	/* 播放列表的Adapter 单独 */
	private BaseListRecyclerAdapter mAdapter;

	/* 当前播放位置 单独 */
	private int mPlayingPosition = -1;

	/* 列表项位置池 */
	private HashMap<Integer, WeakReference<AbstractViewHolder>> mPool = new HashMap<>();

	/* 当前播放位置是否划出屏幕 */
	private boolean isPlayingPositionOutScreen = false;

	/* 缩略模式开关 */
	private boolean mEnableThumb = false;

	/**
	 * Only read when the playing row leaves or re-enters the screen, and in onResume; it decides
	 * whether the thumbnail appears and whether a returning row takes the video back.
	 */
	public void setEnableThumb(boolean mEnableThumb) {
		this.mEnableThumb = mEnableThumb;
	}

	/* 根布局 */
	private View mRootView;

	/**
	 * Only the first call for an activity builds the player; later calls swap in the adapter and
	 * root view, and the detach listener is registered on each new adapter.
	 */
	public static OnLineTopVideoDelegate getInstance(Activity activity,
			BaseListRecyclerAdapter adapter, View view) {
		// The cache is keyed by the activity, so every list in one activity shares a single player
		// and only one video plays at a time.
		OnLineTopVideoDelegate delegate = mCache.get(activity);
		if (delegate == null) {
			delegate = new OnLineTopVideoDelegate(new CustomIjkPlayer(), activity,
					adapter, view);
			mCache.put(activity, delegate);
		} else {
			delegate.setAdapter(adapter);
			delegate.setRootView(view);
		}
		return delegate;
	}

	/*
	 * 全屏界面需要的相关元素
	 */
	private FullScreenView mFullScreenView;
	/**
	 * One MATCH_PARENT params object is reused for every child added to a RelativeLayout wrapper,
	 * so changing it would resize all of them.
	 */
	private RelativeLayout.LayoutParams mRlParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	private FullScreenMediaController mFullScreenMediaController;

	/*
	 * 列表项和Thumb模式相关元素
	 */
	private TextureView mVideoView; // 全局唯一TextureView
	private OnLineItemMediaController mItemMediaController;
	private OnThumbVideoClickListener mOnThumbVideoClickListener;
	/**
	 * Set by the host; shown while full screen is active and hidden again whenever the video
	 * returns to a row.
	 */
	private ImageView full_view;

	public void setVolDown() {
		if (mItemMediaController != null) {
			mItemMediaController.setVolumeGONE(0);
		}
	}
	public void warnVolume() {
		mItemMediaController.warnNotVolume();
	}
	/**
	 * Must be called before playback for the statistics calls to report the current item rather
	 * than the previous one.
	 */
	public void setNews(String content_preseat, String content_id,
			String content_title, int content_time, int like_count, Date date) {
		this.content_preseat = content_preseat;
		this.content_id = content_id;
		this.content_title = content_title;
		this.content_time = content_time;
		this.like_count = like_count;
		this.date = date;
	}

	/**
	 * Field initializers run before this body, so the listener fields passed below are already
	 * set. A null adapter or view leaves the field unset, and getInstance later fills it through
	 * setAdapter and setRootView. The cast to CustomIjkPlayer means any other MediaPlayer passed
	 * here fails on its first use.
	 */
	public OnLineTopVideoDelegate(MediaPlayer player, Activity activity,
			BaseListRecyclerAdapter adapter, View view) {
		this.mPlayer = player;
		this.mActivity = activity;
		if (adapter != null) {
			this.mAdapter = adapter;
			this.mAdapter.setDetachListener(mDetachListener);
		}
		if (view != null) {
			this.mRootView = view;
		}
		mVideoView = new TextureView(mActivity);
		mFullScreenView = new FullScreenView(mActivity);
		// Pressing back in full screen returns the video to its list row instead of leaving the
		// activity.
		mFullScreenView
				.setPressedListener(new FullScreenView.OnBackPressedListener() {
					@Override
					public void OnPressed() {
						showItemVideo();
					}
				});
		mFullScreenMediaController = new FullScreenMediaController(mActivity
				.getLayoutInflater().inflate(
						R.layout.common_full_screen_video_controller, null));
		mFullScreenMediaController.setShare(false);
		mFullScreenMediaController.setOnFullClickListener(mOnFullClickListener);
		mFullScreenMediaController.setOnPlayClickListener(mOnPlayClickListener);
		mFullScreenMediaController
				.setOnProgressChangeListener(mOnProgressChangeListener);
		mItemMediaController = new OnLineItemMediaController(mActivity
				.getLayoutInflater().inflate(
						R.layout.item_online_video_controller, null));
		mItemMediaController.setOnPlayClickListener(mOnPlayClickListener);
		mItemMediaController.setOnFullClickListener(mOnFullClickListener);
		mItemMediaController.showSeekBar(false);
		mItemMediaController
				.setOnProgressChangeListener(mOnProgressChangeListener);
		((CustomIjkPlayer) mPlayer).getmPlayer().setOnCompletionListener(
				new IMediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(IMediaPlayer iMediaPlayer) {
						LogUtil.d("播放完毕 detail");
						// The extra true argument separates completion from ordinary play and
						// pause reports. The controller is then set to its paused state and
						// screen-on is released so the display may sleep.
						SmcicUtil.videoPlay(content_preseat, content_id + "",
								content_title, content_time, like_count, date,
								false, true);

						if (mItemMediaController != null) {
							mItemMediaController.showPause();
							mItemMediaController.showController();
							mItemMediaController.keepScreenOn(false);
							if (mItemMediaController instanceof OnLineItemMediaController) {
								((OnLineItemMediaController) mItemMediaController)
										.onCompletion();
							}

							LogUtil.d("播放完毕");
						}
					}
				});
	}

	/**
	 * Maps a seek bar position to a playback time: progress 50 of max 100 on a 200000 ms video
	 * seeks to 50 * 200000 / 100 = 100000. Dragging is ignored while paused or preparing.
	 */
	MediaController.OnProgressChangeListener mOnProgressChangeListener = new MediaController.OnProgressChangeListener() {

		@Override
		public void onProgress(long progress, long max) {
			if (mPlayer.isPlaying()) {
				mPlayer.seek(progress * mPlayer.getDuration() / max);
			}
		}
	};

	MediaController.OnPlayClickListener mOnPlayClickListener = new MediaController.OnPlayClickListener() {

		@Override
		public void onClickPlay(boolean isStart) {
			// isStart is the controller's current state, so true means it was playing and a tap
			// pauses it. Starting also posts RadioListEvent before play.
			if (mPlayer.isPrepared()) {
				if (isStart) {
					mPlayer.pause();
					SmcicUtil.videoPlay(content_preseat, content_id + "",
							content_title, content_time, like_count, date,
							false);
				} else {
					SmcicUtil.videoPlay(content_preseat, content_id + "",
							content_title, content_time, like_count, date,
							true);
					EventBus.getDefault().post(new RadioListEvent());
					mPlayer.play();
				}
			} else {
				// A tap before preparation starts an async prepare instead. If the player is in
				// the wrong state, the views are detached rather than left showing a stalled
				// video.
				SmcicUtil.videoPlay(content_preseat, content_id + "",
						content_title, content_time, like_count, date, true);
				try {
					mPlayer.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					detach();
				}
			}
		}
	};

	/**
	 * The flag is the current mode, so a tap while in a row goes to full screen and a tap while
	 * full screen goes back.
	 */
	MediaController.OnFullClickListener mOnFullClickListener = new MediaController.OnFullClickListener() {

		@Override
		public void onChange(boolean isFullScreen) {
			if (!isFullScreen) {
				showFullVideo();
			} else {
				showItemVideo();
			}
		}
	};

	/**
	 * Keeps mPool matching the rows on screen and reacts when the playing row is scrolled away.
	 */
	BaseListRecyclerAdapter.ViewHolderDetachListener mDetachListener = new BaseListRecyclerAdapter.ViewHolderDetachListener() {
		@Override
		public void onDetach(AbstractViewHolder holder) {
			if (holder != null) {
				if (!isDetail) {
					int k = holder.getAdapterPosition();
					// The position is read before removal so it can still be compared with
					// mPlayingPosition.
					mPool.remove(holder.getAdapterPosition());
					if (k == mPlayingPosition) {
						// The thumbnail is used only in portrait, while actually playing, and with
						// thumb mode on. Otherwise the player's cached video size fields are
						// cleared, the position is stored, and in portrait the player is reset and
						// its views removed.
						if (!ViewHelper.isLandScape(mActivity)
								&& mPlayer.isPlaying() && mEnableThumb) {
							showThumbVideo();
						} else {
							LogUtil.d("detach");
							CustomIjkPlayer mPlayer2 = (CustomIjkPlayer) getmPlayer();
							if (mPlayer2 != null) {
								mPlayer2.setFirst(true);
								mPlayer2.setFirstWidth(0);
								mPlayer2.setFirstHeight(0);
								mPlayer2.setSecondWidth(0);
								mPlayer2.setSecondHeight(0);
								mPlayer2.setmVideoHeight(0);
								mPlayer2.setmVideoWidth(0);
							}
							// Progress is saved under the row's video URL, for either a
							// LiveHeaderBean or a NewsListBean, before reset() below clears the
							// player.
							if (mPlayingPosition >= 0) {
								// 保存当前播放进度
								if (mAdapter.getData().get(mPlayingPosition) instanceof LiveHeaderBean) {
									NewsListUtil
											.setNewsVideoPlayTime(
													""
															+ ((LiveHeaderBean) mAdapter
																	.getData()
																	.get(mPlayingPosition))
																	.getmVideoUrl()
																	.getUrl(),
													mPlayer.getCurrentPosition()
															+ "");

								}

								if (mAdapter.getData().get(mPlayingPosition) instanceof NewsListBean) {
									NewsListUtil
											.setNewsVideoPlayTime(
													""
															+ ((NewsListBean) mAdapter
																	.getData()
																	.get(mPlayingPosition))
																	.getVideoUrl()
																	.getUrl(),
													mPlayer.getCurrentPosition()
															+ "");
								}

							}
							// In landscape the row can detach while full screen is showing, so
							// playback is left running.
							if (!ViewHelper.isLandScape(mActivity)) {
								reset();
								detach();
							}

						}
						// Set after reset(), so it stays true even though reset cleared it.
						// onResume then shows the thumbnail, or nothing, instead of the row.
						isPlayingPositionOutScreen = true;
					}
				}
			}
		}

		@Override
		public void onAttach(AbstractViewHolder holder) {
			if (holder != null) {
				// Holders are stored weakly, so the map never keeps a recycled row alive.
				mPool.put(holder.getAdapterPosition(),
						new WeakReference<>(holder));
				// A returning playing row takes the video back from the thumbnail only when thumb
				// mode is on.
				if (holder.getAdapterPosition() == mPlayingPosition) {
					if (mEnableThumb) {
						showItemVideo();
						isPlayingPositionOutScreen = false;
					}
				}
			}
		}
	};

	/**
	 * Clicks on the thumbnail report the playing position so the host can, for example, scroll
	 * back to it.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mOnThumbVideoClickListener != null) {
				mOnThumbVideoClickListener.onClick(mPlayingPosition);
			}
		}
	};

	/**
	 * After this no row matches the playing position, so detach and attach callbacks stop reacting
	 * until the next onItemClick.
	 */
	public void reset() {
		if (mPlayer != null) {
			LogUtil.d("reset =" + mPlayer.getCurrentPosition());
			mPlayingPosition = -1;
			isPlayingPositionOutScreen = false;
			mPlayer.reset();
		}
	}

	/**
	 * After this call mActivity and the views are null, so none of the show methods may run; the
	 * instance is removed from mCache.
	 */
	public void release() {
		if (mPlayer != null) {
			mPlayer.releaseDisplay();
			mPlayer.stop();
			mPlayer.release();
		}
		if (mActivity != null) {
			mCache.remove(mActivity);
		}
		mActivity = null;
		mFullScreenView = null;
		mVideoView = null;
	}

	public MediaPlayer getmPlayer() {
		return mPlayer;
	}

	private void showItemVideo1() {
		EventBus.getDefault().post(new RadioListEvent());
		View rootView = getItemView(mPlayingPosition);
		ViewHelper.requestPortraitScreen(mActivity);
		ViewHelper.detachViewFromWindow(mActivity.getWindowManager(),
				mFullScreenView);
		mFullScreenMediaController.detach();
		if (rootView != null) {
			RelativeLayout rl = (RelativeLayout) rootView
					.findViewById(R.id.rl_video);
			ViewHelper.addViewToParent(rl, mVideoView, mRlParams);
			mItemMediaController.attach(rl);
		}
		mVideoView.setTransitionName("listvideo");
		mPlayer.setTexture(mVideoView);
		mPlayer.setController(mItemMediaController);
		mVideoView.setOnClickListener(null);
	}

	/**
	 * The shared mVideoView and the full-screen window are removed first. Then a new
	 * FullScreenView wrapper holding a new TextureView is placed into the row's rl_video and the
	 * player is pointed at it. If the playing row is not in mPool, only the removal and
	 * orientation steps happen.
	 */
	public void showItemVideo() {
		LogUtil.d("showItemVideo");
		EventBus.getDefault().post(new RadioListEvent());
		View rootView = getItemView(mPlayingPosition);
		mItemMediaController.setPlayPosition(mPlayingPosition);
		ViewHelper.detachViewFromParent(mVideoView);
		ViewHelper.detachViewFromWindow(mActivity.getWindowManager(),
				mFullScreenView);
		mFullScreenMediaController.detach();
		ViewHelper.requestPortraitScreen(mActivity);
		if (rootView != null) {
			RelativeLayout rl = (RelativeLayout) rootView
					.findViewById(R.id.rl_video);
			// The previous wrapper is taken out of whatever row it was in, so two rows never show
			// the video at once.
			if (fullScreenView != null) {
				ViewHelper.detachViewFromParent(fullScreenView);
				mItemMediaController.detach();
			}
			fullScreenView = new FullScreenView(mActivity);
			ViewHelper.addViewToParent(rl, fullScreenView, mRlParams);
			TextureView mVideoView2 = new TextureView(mActivity);
			ViewHelper.addViewToParent(fullScreenView, mVideoView2, mRlParams);
			mItemMediaController.attach(rl);
			mPlayer.setTexture(mVideoView2);
			mPlayer.setController(mItemMediaController);
			CustomIjkPlayer mPlayer2 = (CustomIjkPlayer) mPlayer;

		}
		if (full_view != null) {
			full_view.setVisibility(View.GONE);
		}

		mVideoView.setOnClickListener(null);
		// FloatingEvent(false) and RadioListEvent are broadcast each time the video returns to a
		// row.
		EventBus.getDefault().post(new FloatingEvent(false));
	}

	/**
	 * Same as showItemVideo(), but uses the given row view instead of looking it up in mPool, for
	 * callers whose row is not registered there.
	 */
	public void showItemVideo(View rootView) {
		LogUtil.d("showItemVideo");
		EventBus.getDefault().post(new RadioListEvent());
		mItemMediaController.setPlayPosition(mPlayingPosition);
		ViewHelper.detachViewFromParent(mVideoView);
		ViewHelper.detachViewFromWindow(mActivity.getWindowManager(),
				mFullScreenView);
		mFullScreenMediaController.detach();
		ViewHelper.requestPortraitScreen(mActivity);
		if (rootView != null) {
			RelativeLayout rl = (RelativeLayout) rootView
					.findViewById(R.id.rl_video);
			if (fullScreenView != null) {
				ViewHelper.detachViewFromParent(fullScreenView);
				mItemMediaController.detach();
			}
			fullScreenView = new FullScreenView(mActivity);
			ViewHelper.addViewToParent(rl, fullScreenView, mRlParams);
			TextureView mVideoView2 = new TextureView(mActivity);
			ViewHelper.addViewToParent(fullScreenView, mVideoView2, mRlParams);
			mItemMediaController.attach(rl);
			mPlayer.setTexture(mVideoView2);
			mPlayer.setController(mItemMediaController);
			CustomIjkPlayer mPlayer2 = (CustomIjkPlayer) mPlayer;

		}
		if (full_view != null) {
			full_view.setVisibility(View.GONE);
		}

		mVideoView.setOnClickListener(null);
		EventBus.getDefault().post(new FloatingEvent(false));
	}

	/**
	 * Closes only the full-screen window and restores portrait; unlike showItemVideo it does not
	 * put the video back into a row.
	 */
	public void hideFull() {
		ViewHelper.detachViewFromWindow(mActivity.getWindowManager(),
				mFullScreenView);
		mFullScreenMediaController.detach();
		ViewHelper.requestPortraitScreen(mActivity);
	}

	/**
	 * The current per-row wrapper created by showItemVideo; detach() and the next showItemVideo
	 * remove it.
	 */
	private FullScreenView fullScreenView;

	/**
	 * The overlay is added to the WindowManager rather than the layout, so it covers the whole
	 * activity. The shared mVideoView moves into it and the full-screen controller takes over from
	 * the item controller.
	 */
	private void showFullVideo() {

		ViewHelper.requestFullLandScapeScreen(mActivity);
		if (full_view != null) {
			full_view.setVisibility(View.VISIBLE);
		}
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Immersive-sticky with fullscreen hides the system bars, and they return only briefly on
		// a swipe.
		lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_FULLSCREEN;
		ViewHelper.requestFullLandScapeScreen(mActivity);
		ViewHelper.addViewToWindow(mActivity.getWindowManager(),
				mFullScreenView, lp);
		ViewHelper.addViewToParent(mFullScreenView, mVideoView, mRlParams);
		mFullScreenMediaController.attach(mFullScreenView);
		mPlayer.setController(mFullScreenMediaController);
		mPlayer.setTexture(mVideoView);
		mVideoView.setOnClickListener(null);
	}

	/**
	 * Removes the video from its row and pins it to the bottom-right of the root view at 180 by
	 * 101 dp. The root view must be a FrameLayout for the casts below; without a root view the
	 * video is detached but shown nowhere.
	 */
	private void showThumbVideo() {
		ViewHelper.detachViewFromParent(mVideoView);
		mItemMediaController.detach();

		if (mRootView != null) {
			int width = DensityUtil.dip2px(180);
			int height = DensityUtil.dip2px(101);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					width, height);
			params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			ViewHelper.addViewToParent((FrameLayout) mRootView, mVideoView,
					params);
			mPlayer.setTexture(mVideoView);
			mVideoView.setOnClickListener(mOnClickListener);
			// Dragging moves the thumbnail within the root FrameLayout, while a plain click goes
			// to mOnClickListener.
			mVideoView.setOnTouchListener(new DragTouchListener(
					(FrameLayout) mRootView));
		}
	}

	/**
	 * Returns null when the position has no registered holder, so callers treat the row as off
	 * screen.
	 */
	private View getItemView(int position) {
		View view = null;
		WeakReference<AbstractViewHolder> holderRef = mPool.get(position);
		if (holderRef != null) {
			AbstractViewHolder holder = holderRef.get();
			view = holder.itemView;
		}
		return view;
	}

	/**
	 * Unlike the progress listener, this seeks in any player state.
	 */
	public void seekToReady(long time) {

		mPlayer.seek(time);
	}

	/**
	 * Playback starts only when the row is on screen. mPlayingPosition is still updated otherwise,
	 * and the audio notification player is paused either way.
	 */
	public void onItemClick(int position, String path, NewsListBean lBean) {
		View rootView = getItemView(position);
		mPlayingPosition = position;
		if (rootView != null) {
			mItemMediaController.setNewsListBean(lBean);
			mItemMediaController.setTv_title(lBean.getTitle());

			showItemVideo();
			// Clearing the cached width and height and setting the first flag makes the player
			// measure the new video afresh.
			CustomIjkPlayer mPlayer2 = (CustomIjkPlayer) mPlayer;
			if (mPlayer2 != null) {
				mPlayer2.setFirstHeight(0);
				mPlayer2.setFirstWidth(0);
				mPlayer2.setSecondHeight(0);
				mPlayer2.setSecondWidth(0);
				mPlayer2.setmVideoHeight(0);
				mPlayer2.setmVideoWidth(0);
				mPlayer2.setFirst(true);
			}
			// Reset comes before setPath and prepareAsync so the previous stream is dropped before
			// the new one loads.
			mPlayer.reset();
			mPlayer.setPath(path);
			mPlayer.setUrl(path);
			mPlayer.prepareAsync();

		}
		if (ProjectApplication.getInstance().getAudioNotification() != null) {
			ProjectApplication.getInstance().getAudioNotification()
					.pausePlayer();
		}
	}

	/**
	 * Uses the given row view directly, so it also works for rows missing from mPool.
	 */
	public void onItemClick(int position, String path, NewsListBean lBean,
			View rootView) {
		mPlayingPosition = position;
		if (rootView != null) {
			mItemMediaController.setNewsListBean(lBean);
			mItemMediaController.setTv_title(lBean.getTitle());
			showItemVideo(rootView);
			CustomIjkPlayer mPlayer2 = (CustomIjkPlayer) mPlayer;
			if (mPlayer2 != null) {
				mPlayer2.setFirstHeight(0);
				mPlayer2.setFirstWidth(0);
				mPlayer2.setSecondHeight(0);
				mPlayer2.setSecondWidth(0);
				mPlayer2.setmVideoHeight(0);
				mPlayer2.setmVideoWidth(0);
				mPlayer2.setFirst(true);
			}
			mPlayer.reset();
			mPlayer.setPath(path);
			mPlayer.setUrl(path);
			mPlayer.prepareAsync();

		}
		if (ProjectApplication.getInstance().getAudioNotification() != null) {
			ProjectApplication.getInstance().getAudioNotification()
					.pausePlayer();
		}
	}

	/**
	 * Variant for callers with only a title and no news bean; the title is set after the video has
	 * moved into the row.
	 */
	public void onItemClick(int position, String path, String title) {
		View rootView = getItemView(position);
		mPlayingPosition = position;
		if (rootView != null) {
			showItemVideo();
			CustomIjkPlayer mPlayer2 = (CustomIjkPlayer) mPlayer;
			if (mPlayer2 != null) {
				mPlayer2.setFirstHeight(0);
				mPlayer2.setFirstWidth(0);
				mPlayer2.setSecondHeight(0);
				mPlayer2.setSecondWidth(0);
				mPlayer2.setmVideoHeight(0);
				mPlayer2.setmVideoWidth(0);
				mPlayer2.setFirst(true);
			}
			if (mItemMediaController != null) {
				mItemMediaController.setTv_title(title);
			}
			mPlayer.reset();
			mPlayer.setPath(path);
			mPlayer.setUrl(path);
			mPlayer.prepareAsync();
		}
		if (ProjectApplication.getInstance().getAudioNotification() != null) {
			ProjectApplication.getInstance().getAudioNotification()
					.pausePlayer();
		}
	}

	/**
	 * item 视频 通过网址播放
	 *
	 * @param url 当前视频地址,用于记录播放进度
	 * @param position 列表位置
	 * @param path 新视频地址
	 */
	public void onItemClick(String url, int position, String path) {
		View rootView = getItemView(position);
		mPlayingPosition = position;
		// 做上标记
		if (mPlayer.isPrepared()) {
			// The old video's position is saved under its own URL before reset below discards it;
			// if the player is not prepared, nothing is saved.
			NewsListUtil.setNewsVideoPlayTime(url, mPlayer.getCurrentPosition()
					+ "");
		}

		if (rootView != null) {
			showItemVideo();
			mPlayer.reset();
			mPlayer.setPath(path);
			mPlayer.setUrl(path);
			mPlayer.prepareAsync();
		}
	}

	/**
	 * Puts the video back where the current orientation and scroll state expect it. Nothing
	 * happens if the player was never prepared or was reset.
	 */
	public void onResume() {
		if (mPlayer.isPrepared()) {
			if (ViewHelper.isLandScape(mActivity)) {
				showFullVideo();
			} else {
				if (isPlayingPositionOutScreen) {
					if (mEnableThumb) {
						showThumbVideo();
					}
				} else {
					showItemVideo();
				}
			}
		}
	}

	/**
	 * Only acts while playing; the audio notification player resumes so the other audio continues
	 * while the video is paused.
	 */
	public void onPause() {
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
			if (ProjectApplication.getInstance().getAudioNotification() != null) {
				ProjectApplication.getInstance().getAudioNotification()
						.playPlayer();
			}
			detach();
		}
	}

	/**
	 * The removal is posted to the main looper, so views are changed on the UI thread after the
	 * current callback finishes.
	 */
	public void detach() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				ViewHelper.detachViewFromParent(mVideoView);
				if (fullScreenView != null) {
					ViewHelper.detachViewFromParent(fullScreenView);
				}
				mItemMediaController.detach();
				mFullScreenMediaController.detach();
			}
		});
	}

	public void setOnThumbVideoClickListener(
			OnThumbVideoClickListener onThumbVideoClickListener) {
		this.mOnThumbVideoClickListener = onThumbVideoClickListener;
	}

	/**
	 * A new adapter means old positions no longer map to the same rows, so the pool is emptied
	 * before the listener is registered.
	 */
	public void setAdapter(BaseListRecyclerAdapter adapter) {
		if (adapter != null && adapter != this.mAdapter) {
			mPool.clear();
			adapter.setDetachListener(mDetachListener);
		}
		this.mAdapter = adapter;
	}

	public void setRootView(View rootView) {
		this.mRootView = rootView;
	}

	/**
	 * Receives the playing position when the thumbnail is tapped.
	 */
	public interface OnThumbVideoClickListener {
		void onClick(int position);
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	/**
	 * Returns -1 when nothing is playing, for example after reset or a portrait detach of the
	 * playing row.
	 */
	public int getPlayingPosition() {
		return mPlayingPosition;
	}

	public ImageView getFull_view() {
		return full_view;
	}

	public void setFull_view(ImageView full_view) {
		this.full_view = full_view;
	}
}
