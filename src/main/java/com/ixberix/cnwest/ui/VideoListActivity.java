/*
 * Shows a paged list of videos for one category, read from the launching Intent, beneath an
 * embedded player. onRefreshData and onLoadMore build a JSON request with newstype and pageindex
 * and run GetNewsList. Its listener switches the loading and reload overlays and the footer, then
 * replaces or appends list items and sets hasMore from the response's total. Tapping an item hands
 * its MULTIATTACH value to the player, and the play buttons either prepare the item at mPosition
 * or toggle playback. The player is created in onResume when absent or released, stopped in onStop
 * and released in onDestroy.
 */
package com.ixberix.cnwest.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.VideoListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.TopPageItemDto;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetSXVideoListRequest;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.video.CustomVLCMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表
 * 
 */
public class VideoListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private View titleLayout;
	private TextView tvCenterTitle;		// 标题
	private ImageView btnLeft;
	
	private RelativeLayout reLayoutReload;
	private RelativeLayout reLayoutLoading;	
	private RelativeLayout loadingFooter;
	
	private PullToRefreshListView pullToRefreshListView;
	private ListView newmainlist;
	private boolean showPic = true;				// 是否显示图片
	private List<BaseBean> newsList;	// 新闻列表
	private VideoListAdapter newsAdapter;
	/**
	 * Category id sent as newstype and appended to the shared-preferences key that stores the last
	 * refresh time.
	 */
	private String videoClassid;					// 新闻类别
	private String newstitle;
	/**
	 * Page last requested; onLoadMore increments it before sending, and failed loads step it back.
	 */
	private int pageIndex = 1; 					// 当前页
	/**
	 * True for a refresh, so the response replaces the list instead of appending to it.
	 */
	private boolean isClear = false;			// 是否清除并刷新
	/**
	 * Set between request begin and end, so the last-item listener starts no overlapping request.
	 */
	private boolean isLoading = false;			// 是否正在请求
	/**
	 * Cleared once the loaded count reaches the server total, or on result "2".
	 */
	private boolean hasMore = true;				// 是否还有下一页
	
	private ImageView iv_scale;
	private ImageView iv_play_pause;
	private ImageView iv_thumb;
	private ImageView iv_start_play;
	private ImageView iv_loading_pic;
	private AnimationDrawable loadingAnim;
	private FrameLayout mSurfaceFrame;
	private SurfaceView mSurfaceView;
	private FrameLayout fl_location;
	
	private CustomVLCMediaPlayer player;
	
	/**
	 * Adapter index of the selected video; -1 means none, which the play buttons treat as nothing
	 * to prepare.
	 */
	private int mPosition = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The listeners below use views such as btnLeft, so those views must already be bound when
		// super.onCreate returns.
		onRefreshData(); // 刷新数据
		
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		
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
		
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 记录适配器中的位置（去掉列表头）
				mPosition = position - newmainlist.getHeaderViewsCount();
				// Positions include list header views, so the header count is subtracted; with one
				// header, tapped position 3 reads adapter item 2.
				TopPageItemDto bean = (TopPageItemDto) newsAdapter.getItem(position - newmainlist.getHeaderViewsCount());
				if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
					player.prepare(bean.getMULTIATTACH());
					VideoListActivity.this.setTopVideoData();
				}
			}
		});
		
		pullToRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Rebuilds the "last updated" label on each touch from the time stored for this
				// category, with the fallback text when none was saved; returning false lets the
				// pull gesture still get the event.
				String strRefreshTime = DateHelper.cntTimeDifference(UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + videoClassid, CommonData.SPREFRESHTIME + videoClassid, "从未刷新"), "前");
				pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(strRefreshTime);
				return false;
			}
		});
		
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				onRefreshData();
			}
		});

		pullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Prevents a second request while one is running and any request after the last
				// page.
				if (isLoading || !hasMore) return;
				onLoadMore();
			}
		});
	}

	@Override
	protected void initData() {
		newsList = new ArrayList<BaseBean>();
		newsAdapter = new VideoListAdapter(mInflater, aContext, newsList);
		videoClassid = getIntent().getStringExtra(CommonData.INTENT_VIDEO_CLASSID);
		newstitle = getIntent().getStringExtra(CommonData.INTENT_NEWS_TITLE);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_listvideo);
		
		titleLayout = (View) findViewById(R.id.cellbar);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pullToRefreshListView.setShowIndicator(false);
		
		newmainlist = pullToRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);
		loadingFooter = ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
		
		tvCenterTitle.setText(newstitle);
		
		newmainlist.addFooterView(loadingFooter);
		
		iv_scale = (ImageView) findViewById(R.id.iv_scale);
		iv_play_pause = (ImageView) findViewById(R.id.iv_play_pause);
		iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
		iv_start_play = (ImageView) findViewById(R.id.iv_start_play);
		mSurfaceFrame = (FrameLayout) findViewById(R.id.player_surface_frame);
		mSurfaceView = (SurfaceView) findViewById(R.id.player_surface);
		fl_location = (FrameLayout) findViewById(R.id.fl_location);
		
		iv_scale.setOnClickListener(this);
		iv_play_pause.setOnClickListener(this);
		iv_start_play.setOnClickListener(this);
		
		iv_loading_pic = (ImageView) findViewById(R.id.iv_loading_pic);
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();
	}
	
	//刷新
	public void onRefreshData(){
		showPic = NetTools.checkOutShowPic(aContext); // 是否显示图片
		isClear = true;
		pageIndex = 1; // 重置下一页为第一页
		JSONObject params = new JSONObject();
		try {
			params.put("newstype", videoClassid);
			params.put("pageindex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("tag", params.toString());
		GetNewsList gasyTask = new GetNewsList();
		gasyTask.execute(params);
	}
	
	//加载更多
	public void onLoadMore(){
		showPic = NetTools.checkOutShowPic(aContext); // 是否显示图片
		isClear = false;
		
		JSONObject params = new JSONObject();
		try {
			pageIndex ++;
			params.put("newstype", videoClassid);
			params.put("pageindex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GetNewsList gasyTask = new GetNewsList();
		gasyTask.execute(params);
	}
	
	private class GetNewsList extends GetSXVideoListRequest {
		public GetNewsList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					isLoading = true;
					// The full-screen overlays appear only for a first-page load not started by a
					// pull; pull refreshes and later pages keep the list visible.
					if(pageIndex != 1 || pullToRefreshListView.isRefreshing()){
						reLayoutReload.setVisibility(View.GONE);
						reLayoutLoading.setVisibility(View.GONE);						
					} else {
						reLayoutReload.setVisibility(View.VISIBLE);
						reLayoutLoading.setVisibility(View.VISIBLE);
					}
					ViewTools.getMoreFooterView(aContext, 1, loadingFooter);
				}
				
				@Override
				public void onRequestServerEnd(Object object) {
					isLoading = false;
					pullToRefreshListView.onRefreshComplete();
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					loadingAnim.stop();
					ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
					try {
						if(object != null) {
							JSONObject json = ((JSONObject) object);
							// Any result other than "1" or "2" leaves the list and paging state as
							// they are.
							if(UtilTools.getJSONString("result", json).equals("1")) {
								if(isClear) newsList.clear(); // 清空
								// After a refresh clear the list is empty, so this branch builds a
								// new list and a new adapter around it; the refresh time is
								// recorded only here.
								if(newsList == null || newsList.size() == 0) {
									newsList = UtilTools.getListFromJSONArray(json.getJSONArray("list"), new TopPageItemDto(), TopPageItemDto.class);
									newsAdapter = new VideoListAdapter(mInflater, aContext, newsList);
									newmainlist.setAdapter(newsAdapter);
									UtilTools.setStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + videoClassid, CommonData.SPREFRESHTIME + videoClassid, DateHelper.getNow()); // 记录刷新时间
								} else {
									// Appends the next page to the list the adapter already holds,
									// so notifying is enough to redraw.
									newsList.addAll(UtilTools.getListFromJSONArray(json.getJSONArray("list"), new TopPageItemDto(), TopPageItemDto.class));
									newsAdapter.notifyDataSetChanged(); // 数据不为空，则更新下一页的列表
								}
								// On a refresh with no prepared player, shows the thumbnail and
								// selects item 0, so the play button prepares the first video.
								if (!newsList.isEmpty() && isClear && !player.isPrepared()) {
									setTopVideoData();
									mPosition = 0;
								}
								// 判断还是否有下一页
								if(json.getInt("total") > newsList.size()) { // 还有没有加载完的
									hasMore = true;
									ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
								} else {
									hasMore = false;
									ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
								}
							} else if (UtilTools.getJSONString("result", json).equals("2")) { // 没有更多数据
								hasMore = false;
								ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
							}
						} else {
							// Undoing the increment makes the next attempt request the same page
							// again; a refresh stays at 1.
							if(pageIndex > 1) pageIndex--; // 没请求到数据，则下一页不变
							if (newsList.size() <= 1) {
								reLayoutReload.setVisibility(View.VISIBLE);
							}
						}
					} catch (Exception e) {
						// Also catches parse failures such as a missing list or total field,
						// rolling back the page the same way as an empty response.
						if(pageIndex > 1) pageIndex--; // 没请求到数据，则下一页不变
						if(newsList.size() > 1){
							reLayoutReload.setVisibility(View.GONE);
						} else {
							reLayoutReload.setVisibility(View.VISIBLE);
						}
						ViewTools.showShortToast(aContext, "获取数据失败");
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_start_play:
		case R.id.iv_play_pause:
			// Both buttons share this path: an unprepared player is only prepared with the
			// selected item, a prepared one toggles between pause and play.
			if (!player.isPrepared()) { // 如果player未准备好，准备当前选中的视频
				Log.e("isPrepared", "isPrepared");
				Log.e("mPosition", mPosition + "--");
				// Bounds check keeps -1 and stale indexes from a shorter reloaded list out of
				// getItem.
				if (mPosition >= 0 && mPosition < newsAdapter.getCount()) {
					@SuppressWarnings("unchecked")
					TopPageItemDto bean = (TopPageItemDto) newsAdapter.getItem(mPosition);
					if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
						player.prepare(bean.getMULTIATTACH());
					}
				}
			} else {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.play();
				}
			}
			break;
		case R.id.iv_scale:
			// Toggles the requested orientation between portrait and landscape.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Uses the requested orientation rather than newConfig to pick the layout.
		ViewGroup.LayoutParams params = fl_location.getLayoutParams();
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			// Portrait keeps the player container at 250 dp with list and title shown; landscape
			// fills the screen, hides both and sets the window fullscreen.
			params.height = dip2px(250);
			pullToRefreshListView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			pullToRefreshListView.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		fl_location.requestLayout();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onStop only stops the player, so returning reuses it; a new one is built only when none
		// exists or it reports being released.
		if (player == null || player.isRelease()) {
			initPlayer();
		}
	}
	
	
	/**
	 * Only reveals the thumbnail over the player area.
	 */
	public void setTopVideoData() {
		iv_thumb.setVisibility(View.VISIBLE);
	}
	
	private void initPlayer() {
		// Binds the player to the surface, its frame and the container that onConfigurationChanged
		// resizes.
		player = new CustomVLCMediaPlayer(aContext);
		player.setSurface(mSurfaceView);
		player.setSurfaceFrame(mSurfaceFrame);
		player.setMediaViewRoot(fl_location);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		TopPageItemDto bean = (TopPageItemDto) newsAdapter.getItem(position - newmainlist.getHeaderViewsCount());
		if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
			player.prepare(bean.getMULTIATTACH());
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (player != null) {
			player.stop();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
		}
	}
	
	@Override
	public void finish() {
		// In landscape, the first finish only returns to portrait; a later call in portrait closes
		// the activity.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			super.finish();
		}
	}
	
	public int dip2px(float dpValue) {
		final float scale = aContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 250 dp gives
		// 687.5 + 0.5, so 688.
		return (int) (dpValue * scale + 0.5f);
	}
}
