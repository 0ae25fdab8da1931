/*
 * Shows a paged, pull-to-refresh news list for one category and drives an inline video player for
 * a video item pinned at the head of the list. onActivityCreated wires a hidden search header and
 * the click, touch, scroll and refresh listeners, then calls onRefreshData. onRefreshData and
 * onLoadMore build JSON paging parameters and run GetNewsList, whose listener either rebuilds the
 * list (inserting marker items and a new adapter) or appends a page. The adapter calls back into
 * onVideoViewClick and onClassViewClick, which share the player (created in onResume, released in
 * onPause) and requestClassid with the requests.
 */
package com.ixberix.cnwest.fragmentitem;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.video.CustomMediaController;
import com.solsano.own.video.CustomVLCMediaPlayer;
import com.solsano.own.view.SearchBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class id can come from the one-argument constructor, but onCreateView overwrites
 * requestClassid from the ARG_OBJECT argument, so the fragment must be given a non-null arguments
 * Bundle.
 */
@SuppressLint("ValidFragment")
public class FragmentNewsVideoItem extends BaseFragment implements
		NewsAdapter.MyVideoViewCallBack,
		NewsAdapter.MyClassViewCallBack {
	private View rootView;

	private RelativeLayout loadingFooter;
	private PullToRefreshListView mPullRefreshListView;
	private ListView newmainlist;
	private NewsAdapter newsAdapter;
	private List<BaseBean> newsList;
	private List<BaseBean> topNewsList;
	/**
	 * True while the search header is shown at full height (top padding 0), false while a negative
	 * top padding equal to its height hides it; the two touch listeners flip it.
	 */
	protected boolean isadd = false;
	/**
	 * Reset to 1 by onRefreshData, incremented before each load-more request, and decremented
	 * again by the result callback when a later page fails or returns null, so a retry asks for
	 * the same page.
	 */
	private int pageIndex = 1;// 当前页
	/**
	 * Set by onRefreshData so the result callback clears newsList before adding; onLoadMore sets
	 * it false so pages are appended.
	 */
	private boolean isClear = false;
	private int mPosition = -1;
	private boolean showPic = true;

	public static final String ARG_OBJECT = "object";
	public static final String ARG_TYPE = "newstype";

	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;

	private AnimationDrawable loadingAnim;

	private SearchBar searchBar;

	private ImageView iv_loading_pic;
	/**
	 * Latest request; onLoadMore does nothing while it is not FINISHED, and onDestroy cancels it.
	 */
	private AsyncTask<Object, Object, Object> task;
	/**
	 * Raw Y of the last ACTION_DOWN, shared by both touch listeners to tell an upward drag from a
	 * downward one.
	 */
	private float firstY;

	private String videoClassid;
	private String requestClassid;
	private String requestType;
	private String newstitle;
	private FrameLayout mSurfaceFrame;
	private SurfaceView mSurfaceView;
	/**
	 * A new player is created in every onResume and released and set to null in onPause, so the
	 * video callbacks expect to run between those two calls.
	 */
	private CustomVLCMediaPlayer player;
	private ImageView iv_thumb;
	private ImageView iv_play_pause;
	private FrameLayout fl_location;
	private ImageView iv_scale;
	private SeekBar seekBar;
	private ImageView iv_start_play;
	/**
	 * Stays true until a category tab is tapped; after that onRequestServerBegin no longer changes
	 * the loading views or the footer.
	 */
	private boolean isFirstChange = true;
	private ImageHandler handler = new ImageHandler(new WeakReference<FragmentNewsVideoItem>(this));

	@SuppressLint("ValidFragment")
	public FragmentNewsVideoItem(String requestClassid) {
		this.requestClassid = requestClassid;
	}

	public FragmentNewsVideoItem() {
	}

	@Override
	public void initData(){
		newsList = new ArrayList<BaseBean>();
		newsAdapter = new NewsAdapter(getActivity(), newsList,
				mInflater, showPic);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		initData();
		Bundle args = getArguments();
		// These values replace whatever the constructor stored.
		requestClassid = args.getString(ARG_OBJECT);
		requestType = args.getString(ARG_TYPE);
		rootView = inflater.inflate(R.layout.fragment_list_news, container, false);
		reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);
		mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		newmainlist = mPullRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);
		// Footer and search header are both added before setAdapter, which older ListView versions
		// require.
		loadingFooter = ViewTools.getMoreFooterView(getActivity(), 2, loadingFooter);
		newmainlist.addFooterView(loadingFooter);

		iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		// The image background must be an AnimationDrawable or this cast throws; the result
		// callback stops the animation.
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();


		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		searchBar = new SearchBar(aContext);
		// 搜索框
		newmainlist.addHeaderView(searchBar);
		newmainlist.setAdapter(newsAdapter);
		// Measuring with UNSPECIFIED gives the bar's natural height before layout; a top padding
		// of minus that height moves it out of view, e.g. a 48 px bar gets padding-top -48.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		searchBar.measure(w, h);
		int height = searchBar.getMeasuredHeight();
		searchBar.setPadding(0, height * -1, 0, 0);
		searchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpTools.JumpToSearch(aContext);
			}
		});

		onRefreshData();
		// The retry view shows the loading overlay again and repeats a full refresh.
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});
		loadingFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});
		newmainlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						try {
							// Row positions include header rows, so the header count is subtracted
							// to index newsList; with 2 headers, position 3 maps to newsList index
							// 1.
							NNewsBean _newTemp = (NNewsBean) newsList
									.get((int) position
											- newmainlist
											.getHeaderViewsCount());
							// Items of list type 9 or 10, which the result callback inserts for
							// the video and category rows, do not open a detail view.
							if (_newTemp != null
									&& (_newTemp.getNewslisttype().equals("9") ||
									_newTemp.getNewslisttype().equals("10"))) {
								return;
							}
							if (position == 0) {
								return;
							}
							// For class id "1" the banner rotation is paused before leaving the
							// list.
							if (requestClassid != null && requestClassid.equals("1")) {
								handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
							}
							// Only items with an id open the detail view and are recorded as read
							// by id.
							if (((NNewsBean) newsList
									.get((int) position
											- newmainlist
											.getHeaderViewsCount())).getId() != null) {
								JumpTools
										.JumpToShowView(
												getActivity(),
												true,
												(NNewsBean) newsList.get((int) position
														- newmainlist
														.getHeaderViewsCount()),
												((NNewsBean) newsList.get((int) position
														- newmainlist
														.getHeaderViewsCount()))
														.getTopicid(), requestClassid, requestType);
								UtilTools.addReadId(
										getActivity(),
										((NNewsBean) newsList.get(
												(int) position
														- newmainlist
														.getHeaderViewsCount()))
												.getId().toString());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		// Returns false so the list still scrolls; it only hides the search header again once it
		// has been shown.
		newmainlist.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						firstY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						// An upward drag of more than 10 px counts, e.g. down at y 500 and a move
						// to 485 gives 15.
						if (firstY - event.getRawY() > 10 && isadd) {
							int w = View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED);
							int h = View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED);
							searchBar.measure(w, h);
							int height = searchBar.getMeasuredHeight();
							searchBar.setPadding(0, height * -1, 0, 0);
							isadd = false;
						}
						break;
				}
				return false;
			}
		});
		// An empty BitmapDrawable as selector removes the row press highlight.
		newmainlist.setSelector(new BitmapDrawable());
		// On every touch the "last updated" label is rebuilt from the refresh time stored under
		// this class id, with a fixed text as default when none is stored.
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String refresh = UtilTools.getStringSharedPreferences(
						getActivity(), CommonData.SPREFRESHTIME + requestClassid,
						CommonData.SPREFRESHTIME + requestClassid, "从未刷新");
				ILoadingLayout startLabels = mPullRefreshListView
						.getLoadingLayoutProxy();
				startLabels.setLastUpdatedLabel(DateHelper
						.cntTimeDifference(refresh, "前"));

				searchBar.setVisibility(View.VISIBLE);
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						firstY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						// Any downward move while the header is hidden reveals it by setting its
						// padding to 0.
						if (firstY < event.getRawY() && isadd == false) {
							searchBar.setPadding(0, 0, 0, 0);
							isadd = true;
						}
						break;
				}
				return false;
			}
		});
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});
		// Both this listener and the scroll listener can call onLoadMore; its check of the running
		// task keeps them from starting duplicate requests.
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						Log.d("toutiao", "load more");
						onLoadMore();
					}
				});

		mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				Log.d("cnwest",firstVisibleItem+"--"+totalItemCount);
				// firstVisibleItem counts header rows too; from index 3 on, the inline video is
				// stopped and unbound from its surface and views.
				if (firstVisibleItem>=3){
					if (player!=null){
						player.pause();
					    player.stop();
						player.setSurface(null);
						player.setSurfaceFrame(null);
						player.setMediaViewRoot(null);
					}
				}
				//判断是否到底部
				if (firstVisibleItem + 1 == totalItemCount) {
					Log.d("toutiao", "load more");
					onLoadMore();
				}
			}
		});


	}

	// 刷新数据
	public void onRefreshData() {
		// Any playing video is stopped before the list is reloaded.
		if (player!=null){
			if (player.isPlaying()){
				player.pause();
				player.stop();
			}
		}
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = true;
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			// Each request asks for 8 items per page.
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Class id "54" also sends a city name.
		if (requestClassid != null
				&& requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		// Unlike onLoadMore, a refresh does not wait for a running request; it starts a new one
		// and replaces task.
		task = new GetNewsList().execute(params);
	}

	// 获取更多
	public void onLoadMore() {
		// Also blocks load-more while a refresh is still running.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			// The page is advanced before the request is sent; the result callback steps it back
			// if the request fails.
			pageIndex += 1;
			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (requestClassid != null
				&& requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		task = new GetNewsList().execute(params);
	}

	/**
	 * Uses the located city when it is non-null and non-empty, otherwise a fixed default city
	 * name.
	 */
	private void convertToLocalNewsParams(JSONObject params) {
		try {
			if (CommonStaticData.LOCATION_CITY != null
					&& !CommonStaticData.LOCATION_CITY.equals("")) {
				params.put("cityname", CommonStaticData.LOCATION_CITY);
			} else {
				params.put("cityname", "西安市");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position 0 is the first header row, so this scrolls to the very top.
	 */
	public void gotoListViewTop() {
		newmainlist.setSelection(0);
	}

	/**
	 * cancel(true) may interrupt the background request thread.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (task != null && task != null) {
			try {
				task.cancel(true);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// For class id "1" the banner rotation resumes when the page returns.
		if (requestClassid != null && requestClassid.equals("1")) {
			handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
		}
		player = new CustomVLCMediaPlayer(getActivity());

		// getChildAt counts only rows currently on screen, so index 1 is the second visible row,
		// not a fixed adapter position; nothing is attached when fewer rows are laid out.
		if (!player.hasController()){
			if (newmainlist.getChildAt(1)!=null){
				Log.d("cnwest","setController");
				player.setMediaViewRoot(newmainlist.getChildAt(1).findViewById(R.id.fl_location));
			}
		}
	}

	/**
	 * Pauses the banner for class id "1" and releases the player; player stays null until the next
	 * onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (requestClassid != null && requestClassid.equals("1")) {
			handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
		}
		if (player!=null){
			player.pause();
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the root view from its container before the view is dropped.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		if (player!=null){
			player.stop();
			player.release();
		}

		rootView = null;
		super.onDestroyView();
	}

	/**
	 * Pauses playback when a pager swipe hides this page; player can be null before the first
	 * onResume or after onPause.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser) {
			// 切换到其他页面，暂停播放器
			if (player != null) {
				player.pause();
			}
		}
	}

	/**
	 * Binds the player to the tapped item's surface and frames on each click; the video item is
	 * always read from newsList index 0, where the result callback puts it when the response has a
	 * toutuVideo object.
	 */
	@Override
	public void onVideoViewClick(SurfaceView surface,
								 FrameLayout surfaceFrame,
								 FrameLayout rootView, View v) {
		player.setSurface(surface);
		player.setSurfaceFrame(surfaceFrame);
		player.setMediaViewRoot(rootView);
		NNewsBean newsBean = (NNewsBean) newsList.get(0);
		switch (v.getId()) {
			case R.id.iv_play_pause:
			case R.id.iv_start_play://播放
				View startPlay = rootView.findViewById(R.id.iv_start_play);
				// Only a list type containing "9" is played; anything else shows an invalid-video
				// toast.
				if (newsBean != null && newsBean.getNewslisttype().toString().contains("9")) {
					Log.d("toutiao",newmainlist.findViewWithTag("item_video_parent").getClass()+"--");
					player.setCustomMediaController(new CustomMediaController(newmainlist.findViewWithTag("item_video_parent"), getActivity(), player));
					// The first tap prepares the URL with "{$}" removed and starts muted; later
					// taps toggle play and pause and the start-play overlay.
					if(!player.isPrepared()) {
						String videoUrl = newsBean.getNewsvideourl().replace("{$}", "");
						player.prepare(videoUrl);
						startPlay.setVisibility(View.GONE);
						player.setOffSound();
					} else{
						if (player.isPlaying()) {
							player.pause();
							startPlay.setVisibility(View.VISIBLE);
						} else {
							startPlay.setVisibility(View.GONE);
							player.play();
						}
					}
                    // The sound icon follows the current volume: zero or less shows the off icon.
                    if (player.getSound()<=0){
                        rootView.findViewById(R.id.iv_sound)
                                .setBackgroundResource(R.drawable.iv_sound_off);
                    }else {
                        rootView.findViewById(R.id.iv_sound)
                                .setBackgroundResource(R.drawable.iv_sound_on);
                    }
				} else {
					Toast.makeText(getActivity(), "无效的视频", Toast.LENGTH_LONG).show();
				}
				break;
			// Full screen opens the video item's detail view and records it as read.
			case R.id.iv_scale://全屏
				if (newsBean != null && newsBean.getNewslisttype().toString().contains("9")) {
					JumpTools.JumpToShowView(getActivity(), true,
							newsBean, newsBean.getTopicid(),
							requestClassid, requestType);
					UtilTools.addReadId(getActivity(), newsBean.getId()
							.toString());
				} else {
					Toast.makeText(getActivity(), "无效的视频", Toast.LENGTH_LONG).show();
				}

				break;
            // Toggles mute and switches the tapped icon to match.
            case R.id.iv_sound://声音开关
                if (player.getSound()>0){
                    player.setOffSound();
                    v.setBackgroundResource(R.drawable.iv_sound_off);
                }else {
                    player.setOnSound();
                    v.setBackgroundResource(R.drawable.iv_sound_on);
                }
                break;
			default:
				break;
		}

	}

	/**
	 * Each tab sets its own class id and calls setRefreshing, which starts the pull-to-refresh
	 * state whose listener then calls onRefreshData with the new id.
	 */
	@Override
	public void onClassViewClick(View v) {
		isFirstChange = false;
		// 切换分类后重新加载列表
		switch (v.getId()) {
			case R.id.tv_JS:
				requestClassid = "3049";
				mPullRefreshListView.setRefreshing();
				break;
			case R.id.tv_GZ:
				requestClassid = "3050";
				mPullRefreshListView.setRefreshing();
				break;
			case R.id.tv_SN:
				requestClassid = "3051";
				mPullRefreshListView.setRefreshing();
				break;
			case R.id.tv_SB:
				requestClassid = "3052";
				mPullRefreshListView.setRefreshing();
				break;
			default:
				break;
		}
	}


	/**
	 * 广告栏消息处理器
	 */
	private class ImageHandler extends Handler {

		/**
		 * 请求更新显示的View。
		 */
		protected static final int MSG_UPDATE_IMAGE = 1;
		/**
		 * 请求暂停轮播。
		 */
		protected static final int MSG_KEEP_SILENT = 2;
		/**
		 * 请求恢复轮播。
		 */
		protected static final int MSG_BREAK_SILENT = 3;
		/**
		 * 记录最新的页号。
		 */
		protected static final int MSG_PAGE_CHANGED = 4;

		// 轮播间隔时间
		protected static final long MSG_DELAY = 6000;

		// 使用弱引用避免Handler泄露
		private WeakReference<FragmentNewsVideoItem> weakReference;
		/**
		 * Last page number reported through MSG_PAGE_CHANGED in arg1.
		 */
		private int currentItem = 0;

		protected ImageHandler(WeakReference<FragmentNewsVideoItem> wk) {
			weakReference = wk;
		}

		/**
		 * Every message first drops a pending MSG_UPDATE_IMAGE, so MSG_KEEP_SILENT cancels the
		 * scheduled update and MSG_BREAK_SILENT schedules a new one 6000 ms later.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FragmentNewsVideoItem fragment = weakReference.get();
			if (fragment == null) {
				// Fragment已经回收，无需再处理UI了
				return;
			}
			// 检查消息队列并移除未发的消息
			if (fragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
				fragment.handler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
				case MSG_BREAK_SILENT:
					fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_PAGE_CHANGED:
					// 记录当前的页号
					currentItem = msg.arg1;
					break;
			}
		}
	}

	/**
	 * Reports list size times 9999 pages so it can be swiped far in either direction; each
	 * position maps to list item position % size.
	 */
	public class ToppicViewPagerAdapter extends PagerAdapter {
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		private List<BaseBean> list;

		DisplayImageOptions options;

		public ToppicViewPagerAdapter(List<BaseBean> list) {
			this.list = list;
			initData();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		private void initData() {
			// The same placeholder is used while loading, for an empty URI and on failure; images
			// are cached in memory and on disk and decoded as RGB_565, 2 bytes per pixel instead
			// of 4.
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_640x360)
					.showImageForEmptyUri(R.drawable.image_load_640x360).showImageOnFail(R.drawable.image_load_640x360)
					.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A new page view is inflated on every call; no view is reused.
			View convertView = mInflater.inflate(R.layout.frg_video_hot_pager_item,
					null);
			ViewHold holder = new ViewHold();
			holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_toppic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.ivMark = (TextView) convertView.findViewById(R.id.tvTopnews);
			holder.ivCount = (TextView) convertView.findViewById(R.id.tvTopnewsCounts);

			if (list != null && list.size() > 0) {
				NNewsBean bean = (NNewsBean) list.get(position
						% list.size());
				// The label is 1-based within the list, e.g. 3 items and position 7 give item
				// index 1, shown as "2" and "/3".
				holder.ivMark.setText("" + ((position % list.size()) + 1));
				holder.ivCount.setText("/" + list.size());
				holder.tv_title.setText(bean.getNewstitle());
				List<String> listpics = UtilTools.getListUrls(NStringTools
						.GetResultString(bean.getListpicurl(), ""));
				if (listpics != null && listpics.size() > 0) {
					imageLoader.displayImage(listpics.get(0),
							holder.ivPic, options);

				} else {
					// An empty URI makes the loader show the empty-URI placeholder.
					imageLoader.displayImage("", holder.ivPic,
							options);
				}
				// 注册点击事件
				holder.ivPic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A tap pauses the banner rotation, then opens the item at the same
						// wrapped index and records its id as read.
						handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						JumpTools
								.JumpToShowView(
										getActivity(),
										true,
										(NNewsBean) topNewsList
												.get(position
														% list.size()),
										((NNewsBean) topNewsList
												.get(position
														% list.size()))
												.getTopicid(), requestClassid, requestType);
						UtilTools.addReadId(
								getActivity(),
								((NNewsBean) topNewsList
										.get(position
												% list.size()))
										.getId().toString());

					}
				});
			}

			// The view is removed from any parent before being added, since a view can have only
			// one parent.
			ViewParent vp = convertView.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(convertView);
			}
			container.addView(convertView);
			return convertView;
		}

		@Override
		public int getCount() {
			// No pages when the list is null.
			return list != null ? list.size() * 9999 : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		private class ViewHold {
			private ImageView ivPic;
			private TextView ivMark;
			private TextView ivCount;
			private TextView tv_title;

		}
	}

	// 获取新闻列表服务
	private class GetNewsList extends GetNewsListService {
		/**
		 * Shares pageIndex, isClear, newsList and the loading views with the fragment; both
		 * request methods start it through execute.
		 */
		public GetNewsList() {
			super(FragmentNewsVideoItem.this
					.getActivity(),
					new BaseRequestAsyncTask.RequestServerListener() {

						@Override
						public void onRequestServerBegin() {
							if (isFirstChange){
								// The full-screen loading and retry views appear only for page 1
								// when the request was not started by a pull gesture.
								if (pageIndex == 1&&!mPullRefreshListView.isRefreshing()) {
									// 获取数据 开始
									reLayoutReload.setVisibility(View.VISIBLE);
									reLayoutLoading.setVisibility(View.VISIBLE);
								} else {
									reLayoutReload.setVisibility(View.GONE);
									reLayoutLoading.setVisibility(View.GONE);
								}
								ViewTools.getMoreFooterView(getActivity(), 1, loadingFooter);
							}

						}

						@Override
						public void onRequestServerEnd(Object result) {
							// 获取数据 结束
							mPullRefreshListView.onRefreshComplete();
							reLayoutReload.setVisibility(View.GONE);
							reLayoutLoading.setVisibility(View.GONE);
							loadingAnim.stop();
							ViewTools.getMoreFooterView(getActivity(), 2, loadingFooter);
							try {
								if (null != result) {
									JSONObject jsonObject = (JSONObject) result;
									// A result of "1" means the list data is present.
									if (UtilTools.getJSONString("result",
											jsonObject).equals("1")) {
										if (isClear) {
											newsList.clear();
										}
										// An empty list is rebuilt: parse the page, store the
										// refresh time, insert a type 10 category item at index 0
										// whose title is the class id, then a type 9 video item
										// ahead of it if present; 8 news plus a video give 10
										// items, video at 0 and category at 1.
										if (newsList == null
												|| newsList.size() == 0) {// 第一次执行
											newsList = UtilTools
													.getListFromJSONArray(
															jsonObject
																	.getJSONArray("list"),
															new NNewsBean(),
															NNewsBean.class);
											UtilTools
													.setStringSharedPreferences(
															getActivity(),
															CommonData.SPREFRESHTIME
																	+ requestClassid,
															CommonData.SPREFRESHTIME
																	+ requestClassid,
															DateHelper.getNow());
											NNewsBean nNewsBean = new NNewsBean();
											nNewsBean.setNewslisttype(Integer.parseInt("10"));
											nNewsBean.setNewstitle(requestClassid);
											newsList.add(0, nNewsBean);
											if (jsonObject.has("toutuVideo")) {
												NNewsBean neWsbean = UtilTools.getBeanFromJSONObject(jsonObject.getJSONObject("toutuVideo"), NNewsBean.class);
												if (neWsbean != null) {
													neWsbean.setNewslisttype(Integer.parseInt("9"));
													newsList.add(0, neWsbean);
												}
											}
											// A new adapter is built with this fragment as both
											// video and category callback and set on the list.
											newsAdapter = new NewsAdapter(
													getActivity(),
													newsList,
													mInflater, showPic,
													FragmentNewsVideoItem.this,
													FragmentNewsVideoItem.this);
											newmainlist.setAdapter(newsAdapter);
										} else {
											newsList.addAll(UtilTools
													.getListFromJSONArray(
															jsonObject
																	.getJSONArray("list"),
															new NNewsBean(),
															NNewsBean.class));

										}
										newsAdapter.notifyDataSetChanged();
										Log.d("toutiao", newsList.size() + "");
										// newsList.size() includes the inserted marker items; with
										// allcount 20 and 8 news plus 2 markers, 20 > 10 so the
										// more-footer stays.
										if (jsonObject.getInt("allcount") > newsList.size()) {
											ViewTools.getMoreFooterView(getActivity(), 2, loadingFooter);
										} else {
											ViewTools.getMoreFooterView(getActivity(), 4, loadingFooter);
										}
									} else if (UtilTools.getJSONString(
											"result", jsonObject).equals("2")) {
										// 没有获取到数据
										ViewTools.getMoreFooterView(getActivity(), 4, loadingFooter);
									}
								} else {
									// A null result steps back a load-more page so it can be asked
									// for again.
									if (pageIndex > 1) {
										pageIndex--;
									}
								}

							} catch (Exception ex) {
								if (pageIndex > 1) {
									pageIndex--;
								}
								if (newsList.size()>1) {
									reLayoutReload.setVisibility(View.GONE);
								}else {
									reLayoutReload.setVisibility(View.VISIBLE);
								}
								ViewTools
										.showShortToast(
												BaseApplication.getSelf(),
												"获取数据失败");
								ex.printStackTrace();
							}
						}
					});
		}
	}

}
