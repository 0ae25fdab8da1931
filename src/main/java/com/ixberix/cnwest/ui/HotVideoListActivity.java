/*
 * Shows a paged, pull-to-refresh list of videos with an embedded player above it. onRefreshData
 * and onLoadMore post async requests, and their listeners parse JSON into TopPageItemDto rows held
 * in newsList: a refresh replaces the rows, a load-more appends them, and pageIndex is rolled back
 * when a request fails. Tapping a row gives its MULTIATTACH address to the CustomVLCMediaPlayer,
 * and the play buttons prepare, pause or resume it, falling back to the intent's item when
 * mPosition is 0. The scale button and finish switch the requested orientation, and
 * onConfigurationChanged resizes the player area to match. The player is created in onResume,
 * stopped in onStop and released in onDestroy.
 */
package com.ixberix.cnwest.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.VideoListAdapter;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.TopPageItemDto;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetSXHotVideoRequest;
import com.solsano.own.request.GetSXMoreHotVideoRequest;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.video.CustomVLCMediaPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotVideoListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private String newstitle;

	private ListView newmainlist;
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * Rows behind the adapter. GetNewsList clears them on a refresh and both requests append to
	 * them, so the list view and the play lookups by position share this list.
	 */
	private List<BaseBean> newsList;
	private VideoListAdapter newsAdapter;
	private ImageView btnLeft;
	private boolean showPic = true;
	/**
	 * Last page requested. onLoadMore raises it before sending, and the failure paths lower it
	 * again so the next attempt asks for the same page; refreshes reset it to 1.
	 */
	private int pageIndex = 1;
	/**
	 * True only while the current request is a refresh, telling GetNewsList to drop the old rows
	 * before adding the new ones.
	 */
	private boolean isClear = false;
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private RelativeLayout loadingFooter;
	private String videoClassid;
	private ImageView iv_play_pause, iv_thumb, iv_scale, iv_start_play;

	private FrameLayout fl_location, mSurfaceFrame;
	private SeekBar seekBar;

	private CustomVLCMediaPlayer player;
	private TextView tvCenterTitle;
	private View titleLayout;
	private SurfaceView mSurfaceView;
	/**
	 * List position of the chosen row, counting header views. -1 means nothing is chosen, and 0 is
	 * set after a refresh to select lastdto.
	 */
	private int mPosition = -1;
	/**
	 * Item passed in the intent under INTENT_VIDEO_CLASSID; it is played when mPosition is 0.
	 */
	private TopPageItemDto lastdto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes initView and initData assigned the views and fields used below before this
		// point; an unassigned one would throw NullPointerException here.
		onRefreshData();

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

		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Kept so the play buttons can prepare this same row again if the player is not
				// prepared.
				mPosition = position;

				// Adapter indexes exclude header views, so with one header, list position 3
				// becomes item 2.
				TopPageItemDto bean = (TopPageItemDto)newsAdapter.getItem(position - newmainlist.getHeaderViewsCount());
				if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
					player.prepare(bean.getMULTIATTACH());
					setTopVideoData();
				}
			}
		});

		loadingFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});

		pullToRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Reads the last refresh time for this video class, passing the same string twice
				// and using a fixed label when nothing is stored, then shows it on the pull header
				// as time elapsed.
				String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + videoClassid,
						CommonData.SPREFRESHTIME + videoClassid, "从未刷新");
				pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
				// Returning false leaves the event unconsumed, so the pull gesture and scrolling
				// still work.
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
				onLoadMore();
			}
		});

	}

	/**
	 * 初始化Data
	 */
	@Override
	protected void initData() {
		newsList = new ArrayList<BaseBean>();
		newstitle = getIntent().getStringExtra(CommonData.INTENT_NEWS_TITLE);
		lastdto = (TopPageItemDto)getIntent().getSerializableExtra(CommonData.INTENT_VIDEO_CLASSID);
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_listvideo);

		titleLayout = (View) this.findViewById(R.id.cellbar);
		tvCenterTitle = (TextView) this.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) this.findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);

		reLayoutReload = (RelativeLayout) this.findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) this.findViewById(R.id.reLayoutLoading);
		pullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		pullToRefreshListView.setShowIndicator(false);
		newmainlist = pullToRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);
		newmainlist.setFadingEdgeLength(0);
		loadingFooter = ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
		// Tapping this footer also calls onLoadMore, as does scrolling to the last item.
		newmainlist.addFooterView(loadingFooter);
		tvCenterTitle.setText(newstitle);

		iv_scale = (ImageView) this.findViewById(R.id.iv_scale);
		iv_play_pause = (ImageView) this.findViewById(R.id.iv_play_pause);
		iv_thumb = (ImageView) this.findViewById(R.id.iv_thumb);
		iv_start_play = (ImageView) this.findViewById(R.id.iv_start_play);
		mSurfaceFrame = (FrameLayout) this.findViewById(R.id.player_surface_frame);
		mSurfaceView = (SurfaceView) this.findViewById(R.id.player_surface);
		fl_location = (FrameLayout) this.findViewById(R.id.fl_location);
		iv_scale.setOnClickListener(this);
		iv_play_pause.setOnClickListener(this);
		iv_start_play.setOnClickListener(this);
	}

	/**
	 * Starts a refresh: resets to page 1 and marks the result to replace the current rows.
	 */
	public void onRefreshData() {
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = true;
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("pageindex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}

	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = false;
		// Raised before GetMoreNewsList is built because its constructor passes pageIndex to the
		// request; for example, from page 1 this asks for page 2.
		pageIndex++;
		JSONObject params = new JSONObject();
		try {
			params.put("pageindex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetMoreNewsList().execute(params);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_scale:
			// Only flips the requested orientation; onConfigurationChanged then resizes the player
			// area and hides or shows the list and title.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;

		case R.id.iv_play_pause:
		case R.id.iv_start_play:
			// An unprepared player is first given a source from the chosen row; a prepared one
			// switches between pause and play.
			if (!player.isPrepared()) {
				Log.e("isPrepared", "isPrepared");
				// mPosition 0 stands for lastdto from the intent, not adapter row 0, so only
				// values above 0 are read from the adapter, after subtracting header
				// views. The default -1 means nothing was chosen, and tapping play then does
				// nothing.
				if (mPosition > 0 && mPosition - newmainlist.getHeaderViewsCount() < newsAdapter.getCount()) {
					TopPageItemDto bean = (TopPageItemDto)newsAdapter.getItem(mPosition - newmainlist.getHeaderViewsCount());
					if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
						player.prepare(bean.getMULTIATTACH());
					}
				} else if (mPosition == 0) {
					TopPageItemDto bean = lastdto;
					if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
						player.prepare(bean.getMULTIATTACH());
					}
				}
			} else if (player.isPlaying()) {
				player.pause();
			} else {
				player.play();
			}
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// 检测屏幕的方向：纵向或横向
		ViewGroup.LayoutParams params = fl_location.getLayoutParams();
		// Tests the requested orientation rather than newConfig, so the layout follows what
		// iv_scale and finish asked for.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			// 竖屏的参数
			params.height = dip2px(250);// 设置当前控件布局的高度
			pullToRefreshListView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			// 横屏的参数修改
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;// 设置当前控件布局的高度
			pullToRefreshListView.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		fl_location.requestLayout();// 让布局生效
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Creates the player on the first resume or after onDestroy released it, then binds it to
		// the surface, its frame and the media root.
		if (player == null || player.isRelease()) {
			initPlayer();
		}
	}

	public void setTopVideoData() {
		iv_thumb.setVisibility(View.VISIBLE);
	}

	private void initPlayer() {
		player = new CustomVLCMediaPlayer(aContext);
		player.setSurface(mSurfaceView);
		player.setSurfaceFrame(mSurfaceFrame);
		player.setMediaViewRoot(fl_location);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Same lookup as the row listener set in onCreate, but it neither saves mPosition nor
		// shows the thumbnail.
		TopPageItemDto bean = (TopPageItemDto)newsAdapter.getItem(position - newmainlist.getHeaderViewsCount());
		if (bean != null && !TextUtils.isEmpty(bean.getMULTIATTACH())) {
			player.prepare(bean.getMULTIATTACH());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (player != null) {
			// Stops playback when the screen is hidden; the player object is kept and is only
			// released in onDestroy.
			player.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
			// Cleared so the null checks in onStop and onResume treat the player as gone.
			player = null;
		}
	}

	@Override
	public void finish() {
		// In landscape, a back or close request only returns to portrait; a second request, now in
		// portrait, exits.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 横屏则退出到竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {// 竖屏则正常退出
			super.finish();
		}
	}

	public int dip2px(float dpValue) {
		final float scale = aContext.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel, e.g. 250 dp at density 1.5
		// gives 375.5 and then 375.
		return (int)(dpValue * scale + 0.5f);
	}

	/**
	 * 获取视频列表
	 */
	private class GetNewsList extends GetSXHotVideoRequest {

		public GetNewsList() {
			super(HotVideoListActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					reLayoutReload.setVisibility(View.GONE);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Ends the pull animation and hides the loading overlay whether or not the
					// request succeeded.
					pullToRefreshListView.onRefreshComplete();
					reLayoutLoading.setVisibility(View.GONE);
					try {
						if (result != null) {
							Log.e("TAG", result.toString());
							JSONObject jsonObject = (JSONObject)result;
							if (isClear) {
								newsList.clear();
							}
							Type type = new TypeToken<ArrayList<TopPageItemDto>>() {
							}.getType();
							// Both topnews and slider must hold data arrays; a missing one throws
							// and is handled by the catch below. Rows from topnews are placed
							// before rows from slider.
							List<TopPageItemDto> topnewsList = (List<TopPageItemDto>)UtilTools.json2Obj(
									jsonObject.getJSONObject("topnews").getJSONArray("data").toString(), type);
							List<TopPageItemDto> slideList = (List<TopPageItemDto>)UtilTools.json2Obj(
									jsonObject.getJSONObject("slider").getJSONArray("data").toString(), type);
							Log.e("TAG", topnewsList.size() + "");
							Log.e("TAG", slideList.size() + "");
							newsList.addAll(topnewsList);
							newsList.addAll(slideList);
							// Each successful refresh sets a new adapter, which GetMoreNewsList
							// later notifies when it appends rows.
							newsAdapter = new VideoListAdapter(mInflater, aContext, newsList);
							newmainlist.setAdapter(newsAdapter);
							UtilTools.setStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + "989",
									CommonData.SPREFRESHTIME + "989", DateHelper.getNow());
							newsAdapter.notifyDataSetChanged();
							// After a successful refresh with an idle player, selects mPosition 0
							// so tapping play starts the intent's item.
							if (!newsList.isEmpty() && isClear && player != null && !player.isPrepared()) {
								setTopVideoData();
								mPosition = 0;
							}
						} else {
							// On a refresh pageIndex is 1, so this leaves it unchanged. The reload
							// overlay appears only when at most one row is already shown.
							if (pageIndex > 1) {
								pageIndex--;
							}
							if (newsList.size() <= 1) {
								reLayoutReload.setVisibility(View.VISIBLE);
							}
						}
					} catch (Exception e) {
						if (pageIndex > 1) {
							pageIndex--;
						}
						if (newsList.size() > 1) {
							reLayoutReload.setVisibility(View.GONE);
						} else {
							reLayoutReload.setVisibility(View.VISIBLE);
						}
						// Any parse failure, including a missing key, lands here; the reload
						// overlay stays hidden if more than one row is still listed.
						ViewTools.showShortToast(aContext, "获取数据失败");
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 获取视频更多新闻列表
	 */
	private class GetMoreNewsList extends GetSXMoreHotVideoRequest {

		public GetMoreNewsList() {
			super(HotVideoListActivity.this, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					// Passes 1 to the footer helper while loading and 2 when done, the same value
					// initView used to build the footer.
					ViewTools.getMoreFooterView(HotVideoListActivity.this, 1, loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(HotVideoListActivity.this, 2, loadingFooter);
					if (result != null) {
						try {
							JSONObject jsonObject = (JSONObject)result;
							Type type = new TypeToken<ArrayList<TopPageItemDto>>() {
							}.getType();
							List<TopPageItemDto> moreNewsList = (List<TopPageItemDto>)UtilTools.json2Obj(jsonObject.getJSONObject("list")
									.getJSONArray("data").toString(), type);
							// Appending keeps existing positions valid, so mPosition still points
							// at the same row.
							newsList.addAll(moreNewsList);
							// newsAdapter exists only after a successful refresh; without one this
							// throws, and the catch rolls back pageIndex and shows the reload
							// overlay.
							newsAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							if (pageIndex > 1) {
								pageIndex--;
							}
							reLayoutLoading.setVisibility(View.GONE);
							reLayoutReload.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}
					} else if (pageIndex > 1) {
						// A null result gives back the page number so the next load-more asks for
						// that page again.
						pageIndex--;
					}
				}
			}, HotVideoListActivity.this.pageIndex);
		}
	}

}
