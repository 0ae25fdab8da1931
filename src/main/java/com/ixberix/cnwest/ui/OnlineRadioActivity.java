/*
 * Plays a radio channel's live audio stream and shows the day's program list, marking the program
 * that is on air now. The channel bean comes from the launching intent under "online". initData
 * stores it, initView builds the views and queues a delayed PLAY message, and onResume creates the
 * player that the message later prepares with the channel's Android stream URL. onRefreshData runs
 * at creation, from the reload panel and on pull-to-refresh; it starts a GetProgramList request
 * whose callback rebuilds the adapter and sets currentPosition, which the adapter reads to
 * highlight the live row. onStop cancels pending playback and stops the stream, and onDestroy
 * releases the player.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.RadioMenuBean;
import com.solsano.own.bean.TRadioBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetSXRadioMenulistService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.video.CustomVLCMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineRadioActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "OnlineRadioActivity";
	/**
	 * 直播列表
	 */
	private List<BaseBean> programList = null;

	/**
	 * 底部添加加载更多的footer视图
	 */
	private RelativeLayout loadingFooter;

	/**
	 * 节目列表适配器
	 */
	private RadioListAdapter radioListAdapter = null;

	/**
	 * 标题栏左按钮:返回
	 */
	private ImageView btnLeft;
	// 标题
	private TextView tvCenterTitle;
	// 点击重新加载布局
	private RelativeLayout reLayoutReload, reLayoutLoading;

	// 广播频道Bean
	private TRadioBean tRadioBean = null;

	// 节目列表刷新时间缓存键
	private String programlist = "programlist";

	// 当前刷新时间
	private String mCurrentTime = null;

	// 可下拉刷新的列表
	private PullToRefreshListView mPullRefreshListView;

	// 频道名称
	private TextView tv_radio_channel;

	// LIVE ListView
	private ListView lvLiveProgram;

	/**
	 * Created in initPlayer, and replaced there whenever onResume finds it missing or released;
	 * every playback call goes through it.
	 */
	private CustomVLCMediaPlayer player;

	private ImageView iv_scale;

	private ImageView iv_play_pause;
	private ImageView iv_logo;
	private ImageView iv_start_play;
	private SurfaceView mSurfaceView;
	private FrameLayout mSurfaceFrame, fl_location;
	private SeekBar seekBar;
	private LinearLayout ll_center;

	/**
	 * Index of the program on air, set by the response callback and read by RadioListAdapter to
	 * highlight that row; starts at 0 and keeps its last value when no program matches the current
	 * time.
	 */
	private int currentPosition;

	/**
	 * Handles PLAY on the main thread by preparing the stream URL, so player must already exist
	 * when the message arrives.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == PLAY) {
				player.prepare(tRadioBean.getRadiourlforandroid());
			}
		}

	};

	/**
	 * Message code shared by the delayed send, the handler and both removeMessages calls.
	 */
	private int PLAY = 0xdf;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Loads the program list at once; it needs tRadioBean, which only initData assigns, or the
		// request is skipped.
		onRefreshData();

		// btnLeft, reLayoutReload and mPullRefreshListView are assigned only in initView, so they
		// must exist before these listeners are attached.
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		Log.d("url", String.valueOf(tRadioBean.getRadiochannel()));
		// Shows the loading panel before retrying; the response callback hides it again.
		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Reads the last successful refresh time, which the response callback stores under
				// the same name as both preferences file and key. It falls back to "从未刷新" when
				// nothing is stored and shows the elapsed time as the pull header's label.
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						aContext, CommonData.SPREFRESHTIME + programlist,
						CommonData.SPREFRESHTIME + programlist, "从未刷新");
				mPullRefreshListView
						.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));
				// Returning false leaves the touch unconsumed, so the pull-to-refresh list still
				// handles the drag.
				return false;
			}
		});
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					/**
					 * 下拉刷新
					 */
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});

	}
	@Override
	protected void initView() {
		// Reads tRadioBean below, which only initData sets, so initData must have run first.
		setContentView(R.layout.activity_livenews);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		tv_radio_channel = (TextView) findViewById(R.id.tv_radio_channel);
		btnLeft.setVisibility(View.VISIBLE);
		tvCenterTitle.setText(tRadioBean.getRadioname());

		// 点击重新加载布局
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		lvLiveProgram = mPullRefreshListView.getRefreshableView();
		// 设置渐隐边缘长度为0
		lvLiveProgram.setFadingEdgeLength(0);
		// The footer starts in state 2, the same state the request callback restores when a
		// request ends.
		loadingFooter = ViewTools.getMoreFooterView(aContext,
				2, loadingFooter);
		// programList is still the empty list from initData here; a successful response replaces
		// both the list and this adapter.
		radioListAdapter = new RadioListAdapter(aContext, programList);
		lvLiveProgram.setAdapter(radioListAdapter);

		// player
		iv_scale = (ImageView) findViewById(R.id.iv_scale);
		iv_scale.setVisibility(View.GONE);
		iv_logo = (ImageView) findViewById(R.id.iv_pic);
		iv_logo.setVisibility(View.VISIBLE);
		iv_logo.setImageResource(R.drawable.selector_radio_logo);
		iv_play_pause = (ImageView) findViewById(R.id.iv_play_pause);
		iv_play_pause.setOnClickListener(this);
		iv_start_play = (ImageView) findViewById(R.id.iv_start_play);
		iv_start_play.setOnClickListener(this);
		mSurfaceView = (SurfaceView) findViewById(R.id.player_surface);
		mSurfaceFrame = (FrameLayout) findViewById(R.id.player_surface_frame);
		fl_location = (FrameLayout) findViewById(R.id.fl_location);
		ll_center = (LinearLayout) findViewById(R.id.ll_center);
		// Moves the centre control group to top centre with a 10 dp margin; requestLayout applies
		// the changed params.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_center
				.getLayoutParams();
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		params.topMargin = dip2px(10);
		ll_center.requestLayout();
		seekBar = (SeekBar) findViewById(R.id.sb);
		// The seek bar stays invisible, matching the live mode set in initPlayer.
		seekBar.setVisibility(View.INVISIBLE);

		tv_radio_channel.setText(tRadioBean.getRadioname() + "-"
				+ tRadioBean.getRadiochannel());
		((ImageView) findViewById(R.id.iv_start_play))
				.setVisibility(View.GONE);
		// player is created only in onResume, so the prepare is posted one second later rather
		// than run here. onClick removes this message if the user starts playback first, and
		// onStop removes it as well.
		mHandler.sendEmptyMessageDelayed(PLAY, 1000);
	}
	@Override
	protected void initData() {
		// getExtras() must not be null; the intent has to carry a serialized TRadioBean under
		// "online".
		tRadioBean = (TRadioBean) getIntent().getExtras().getSerializable(
				"online");

		// Deletes every row whose datetime differs from DateHelper.getNowDate(), so only today's
		// rows remain.
		mApp.getYGDbHelper().delete("datetime<>?",
				new String[] { DateHelper.getNowDate() });
		programList = new ArrayList<BaseBean>();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A player that onStop only stopped is reused; a new one is built on the first resume or
		// after release.
		if (player == null || player.isRelease())
			initPlayer();
	}

	private void initPlayer() {

		player = new CustomVLCMediaPlayer(aContext);
		player.setMediaViewRoot(fl_location);
		player.setSurfaceFrame(mSurfaceFrame);
		player.setSurface(mSurfaceView);
		player.setIsLiveMode(true);

	}

	/**
	 * 
	 * @Description:刷新列表
	 */
	public void onRefreshData() {

		// No request is sent without a channel, and the channel is the only request parameter.
		if (tRadioBean != null && tRadioBean.getRadiochannel() != null) {
			JSONObject params = new JSONObject();
			try {
				params.put("radiochannel", tRadioBean.getRadiochannel());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetProgramList().execute(params);
		}
	}

	/**
	 * 
	 * @ClassName: GetProgramList
	 * @Description: 获取节目列表
	 */
	private class GetProgramList extends GetSXRadioMenulistService {

		public GetProgramList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				// While the request runs, hides the reload panel and switches the footer to state
				// 1.
				@Override
				public void onRequestServerBegin() {
					// 隐藏页面
					reLayoutReload.setVisibility(View.GONE);
					// 更改底部刷新布局
					ViewTools.getMoreFooterView(aContext,
							1, loadingFooter);

				}

				@Override
				public void onRequestServerEnd(Object result) {
					Date date = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd kk:mm:ss");
					// Characters 11 to 15 of the formatted time hold hour and minute, so 14:05:30
					// yields "14:05". The kk pattern counts hours 1 to 24, so just after midnight
					// the hour reads 24.
					mCurrentTime = sdf.format(date).substring(11, 16);
					// Ends the pull animation, hides the loading panel and resets the footer for
					// any outcome, before the result code is examined.
					mPullRefreshListView.onRefreshComplete();
					reLayoutLoading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext,
							2, loadingFooter);
					if (result != null) {
						try {
							JSONObject jsonResult = (JSONObject) result;
							// Result "1" means success: the list is parsed into RadioMenuBeans and
							// a fresh adapter is attached instead of updating the old one.
							if ("1"
									.equals(jsonResult.getString("result"))) {
								programList = UtilTools.getListFromJSONArray(
										jsonResult.getJSONArray("list"),
										new RadioMenuBean(),
										RadioMenuBean.class);
								radioListAdapter = new RadioListAdapter(
										aContext, programList);
								lvLiveProgram.setAdapter(radioListAdapter);
								// Stores the refresh moment that the touch listener reads back for
								// the pull header label.
								UtilTools.setStringSharedPreferences(
										aContext,
										CommonData.SPREFRESHTIME
												+ programlist,
										CommonData.SPREFRESHTIME
												+ programlist,
										DateHelper.getNow());
								// The same formatter is reused: today's date is joined to each
								// program's start and end times so they compare against the
								// current moment.
								sdf.applyPattern("yyyy-MM-dd");
								String today = sdf.format(date);
								sdf.applyPattern("yyyy-MM-dd kk:mm");

								Date start, end;
								if (programList != null)
									for (int i = 0; i < programList
											.size(); i++) {
										RadioMenuBean bean = (RadioMenuBean) programList
												.get(i);
										start = sdf.parse(today + " "
												+ bean.getStart());
										end = sdf.parse(today + " "
												+ bean.getEnd());

										// A program is live when start < now <= end. With start
										// 09:00, end 10:00 and now 09:30 it matches, and the
										// search stops at the first match. If no program matches,
										// currentPosition keeps its previous value.
										if (start.getTime() < date.getTime()
												&& end.getTime() >= date
														.getTime()) {
											currentPosition = i;
											break;
										}
									}

								// Scrolls to the live row and redraws so rows pick up the new
								// currentPosition.
								lvLiveProgram
										.setSelection(currentPosition);
								radioListAdapter.notifyDataSetChanged();

							} else if ("2".equals(jsonResult
									.getString("result"))) {
								// Codes "2" and "3" both show the server message and set footer
								// state 4; any other code changes nothing further.
								ViewTools.showShortToast(aContext,
										jsonResult.getString("message"));
								ViewTools.getMoreFooterView(aContext,
										4,
										loadingFooter);
							} else if ("3".equals(jsonResult
									.getString("result"))) {
								ViewTools.showShortToast(aContext,
										jsonResult.getString("message"));
								ViewTools.getMoreFooterView(aContext,
										4,
										loadingFooter);
							}
						} catch (Exception e) {

							// On any exception, the reload panel appears only when the current
							// list has at most one entry.
							if (programList.size() > 1) {
								reLayoutReload.setVisibility(View.GONE);
							} else {
								reLayoutReload.setVisibility(View.VISIBLE);
							}
							e.printStackTrace();
						}
					} else if (programList.size() <= 1) {
						reLayoutReload.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * 
	 * @ClassName: RadioListAdapter
	 * @Description: 广播选项列表
	 * 
	 */
	public class RadioListAdapter extends BaseAdapter {
		private Context context;
		private List<BaseBean> list;

		public RadioListAdapter(Context context, List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change whenever the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Child views are looked up once per inflated row and cached in a ViewHolder tag for
			// recycled rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_radiolist, null,
						false);
				holder.tvProgramName = (TextView) convertView
						.findViewById(R.id.tvProgramName);
				holder.tvReserve = (TextView) convertView
						.findViewById(R.id.tvReserve);
				holder.divider = (View) convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (list != null && list.size() > 0) {
				RadioMenuBean bean = (RadioMenuBean) list.get(position);
				holder.tvProgramName.setText(bean.getName().trim() + " "
						+ tRadioBean.getRadiochannel());
				// The row at currentPosition gets the divider, the "直播中" label and blue text;
				// other rows get dark text and no label. Recycled rows keep their old state, so
				// both branches set the name color and label visibility.
				holder.divider.setVisibility(currentPosition == position ? View.VISIBLE
						: View.GONE);
				if (currentPosition == position) {
					holder.tvReserve.setText("直播中");
					holder.tvReserve.setVisibility(View.VISIBLE);
					holder.tvReserve.setTextColor(Color.parseColor("#039cec"));
					holder.tvProgramName.setTextColor(Color.parseColor("#039cec"));
				} else {
					holder.tvProgramName.setTextColor(Color.parseColor("#222222"));
					holder.tvReserve.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		class ViewHolder {
			TextView tvProgramName;
			TextView tvReserve;
			View divider;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_play_pause:
		case R.id.iv_start_play:
			// Once the stream is prepared, the button toggles between stop and play. Otherwise it
			// cancels any pending PLAY, so the stream is not prepared a second time, and prepares
			// now.
			if (player.isPrepared()) {

				if (player.isPlaying()) {
					player.stop();
				} else {
					player.play();
				}

			} else {
				mHandler.removeMessages(PLAY);
				player.prepare(tRadioBean.getRadiourlforandroid());
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the delayed prepare so it cannot fire after the activity stops; player may still
		// be null if onResume never ran.
		mHandler.removeMessages(PLAY);
		if (player != null)
			player.stop();

	}

	public int dip2px(float dpValue) {
		// Density 2.0 and 10 dp give 20.5, truncated to 20; adding 0.5 before the cast rounds to
		// the nearest pixel.
		final float scale = aContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The player is released only here; onResume builds a new one if it finds the current one
		// released.
		if (player != null)
			player.release();
		super.onDestroy();
	}

}
