/*
 * Shows one live channel: a video player at the top and the channel's programme schedule below it,
 * where each programme that has not started can be reserved as a reminder. initData reads the
 * channel bean from the intent and must run before initView, which reads the channel name and
 * posts a delayed message that prepares the player with the channel's stream URL. Each schedule
 * request sends the channel id, and a successful response replaces the list, records the clock
 * string used to mark the live row, and scrolls to that row. Reservations are rows in the app
 * database keyed by start time and channel name, and making one also starts a repeating one-minute
 * alarm broadcast.
 */
package com.ixberix.cnwest.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.TOnlineBean;
import com.solsano.own.bean.TProgramBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.db.YGDbHelper;
import com.solsano.own.receiver.AlarmReceiver;
import com.solsano.own.request.GetProgramListRequest;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.video.CustomVLCMediaPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineActivity extends BaseActivity implements OnClickListener{

	private static final String TAG = "OnlineActivity";
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	private RelativeLayout reLayoutReload;
	private RelativeLayout reLayoutLoading;

	private PullToRefreshListView mPullRefreshListView;
	
	//播放直播控件
	private ImageView iv_scale;
	private ImageView iv_play_pause;
	private ImageView iv_start_play;
	private ImageView iv_thumb;
	private FrameLayout mSurfaceFrame;
	private SurfaceView mSurfaceView;

	private FrameLayout fl_location;
	
	private SeekBar seekBar;

	private CustomVLCMediaPlayer player;
	private View titleLayout;

	private ListView lvLiveProgram;
	private RelativeLayout loadingFooter; // ListView底部加载

	/**
	 * Starts empty in initData and is replaced by a new list on each successful response; the
	 * exception handler reads its size.
	 */
	private List<BaseBean> programList = null; // 数据源

	private ProgramListAdapter programListAdapter = null;
	
	private TOnlineBean tOnlineBean=null;
	
	/**
	 * Suffix appended to CommonData.SPREFRESHTIME to form the name and key under which the last
	 * refresh time is stored and read.
	 */
	private String programlist="programlist"; // 节目表caheid关键字
	
	/**
	 * Current clock as "HH:mm", taken when each schedule response arrives; both the scroll search
	 * and every row's state compare against this value rather than the live clock, so row states
	 * only move on after a new refresh.
	 */
	private String mCurrentTime=null;

	// 当前直播列表节点
	private int currentPosition;
	// 当前播放节点
	private int nowplayid;
	/**
	 * 将时间字符串转为时间
	 *
	 * @param time
	 * @return 解析失败时返回null
	 */
	public static Date StringToDate(String time) {
		Date currentTime = new Date();
		// Parses with the pattern "HH:mm" only, so the Date carries just a time of day on the
		// formatter's base day; results are meant for comparing with each other, e.g. "08:30" is
		// before "09:00".
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		try {
			currentTime = formatter.parse(time);
		} catch (ParseException e) {

			e.printStackTrace();
			// A string that fails to parse yields null, and callers then skip the state test for
			// that row.
			currentTime = null;
		}
		return currentTime;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The views used below must already be assigned once the base class returns, since
		// listeners are attached to them here; the first schedule request also starts here.
		super.onCreate(savedInstanceState);
		onRefreshData();
		
		btnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		reLayoutReload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});	
		
		mPullRefreshListView.setOnTouchListener(new OnTouchListener() {	
            @Override	
            public boolean onTouch(View v, MotionEvent event) {		
                // Each touch refreshes the pull header's last-updated label from the stored
                // refresh time, using the default text when nothing is stored yet; the same
                // composed string is passed for both name arguments, matching the write after a
                // successful load.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext,
                        CommonData.SPREFRESHTIME + programlist,//
                        CommonData.SPREFRESHTIME + programlist, "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));		
                // Returning false leaves the event unconsumed, so the pull-to-refresh gesture
                // still works.
                return false;	
            }	
        });	
		//可刷新view的点击事件
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
	        @Override
	        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	            onRefreshData();
	        }
	    });
	}
	

	@Override
	protected void initView() {
		setContentView(R.layout.activity_livenews);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		titleLayout =  findViewById(R.id.cellbar);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft.setVisibility(View.VISIBLE);
		// Reads tOnlineBean, so initData must have run first.
		tvCenterTitle.setText(tOnlineBean.getOnlinename());
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		lvLiveProgram = mPullRefreshListView.getRefreshableView();
		lvLiveProgram.setFadingEdgeLength(0);
		// The footer is built in mode 2, the same mode set when a request ends; mode 1 is set
		// while a request runs.
		loadingFooter = ViewTools.getMoreFooterView(aContext, 2, this.loadingFooter);
		
		// The adapter first wraps the empty list from initData; a new adapter replaces it after
		// each successful response.
		programListAdapter = new ProgramListAdapter(aContext, programList);
		lvLiveProgram.setAdapter(programListAdapter);
		//播放控件
		this.iv_scale =(ImageView)findViewById(R.id.iv_scale);
		this.iv_play_pause=(ImageView)findViewById(R.id.iv_play_pause);
		this.iv_start_play = (ImageView)findViewById(R.id.iv_start_play);
		this.iv_thumb =(ImageView)findViewById(R.id.iv_thumb);
		this.iv_thumb.setVisibility(View.VISIBLE);
		this.mSurfaceFrame = (FrameLayout)findViewById(R.id.player_surface_frame);
		this.mSurfaceView = (SurfaceView)findViewById(R.id.player_surface);
		this.fl_location =(FrameLayout)findViewById(R.id.fl_location);
		this.seekBar = (SeekBar)findViewById(R.id.sb);
		mSurfaceView.setKeepScreenOn(true);
		seekBar.setVisibility(View.INVISIBLE);
		iv_scale.setOnClickListener(this);
		iv_start_play.setOnClickListener(this);
		iv_play_pause.setOnClickListener(this);
		// Autoplay: after one second the handler prepares the stream, unless a tap on a play
		// button has already prepared it and removed this message, or onStop removed it.
		mHandler.sendEmptyMessageDelayed(PLAY, 1000);
	}


	@Override
	protected void initData() {
		// Throws if the intent has no extras; the bean under "online" supplies the channel id,
		// name and stream URL.
		this.tOnlineBean=(TOnlineBean) getIntent().getExtras().getSerializable("online");
		// Removes every reservation row whose datetime is not today's date, so reminders saved on
		// earlier days are dropped each time the screen opens.
		mApp.getYGDbHelper().delete("datetime<>?", new String[]{DateHelper.getNowDate()});
		programList = new ArrayList<BaseBean>();
	}
	

	

	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup.LayoutParams params = fl_location.getLayoutParams();
		// Branches on the orientation requested by iv_scale or finish, not on newConfig.
		if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			// Portrait restores a 250dp player area, e.g. density 2.0 gives 500px, and shows the
			// schedule and title bar again.
			params.height = dip2px(250);
			mPullRefreshListView.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			// Landscape lets the player fill the screen and hides everything else.
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			mPullRefreshListView.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		}
		// Needed so the changed height takes effect.
		fl_location.requestLayout();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onStop stops the player and onDestroy releases it; an absent or released player is
		// rebuilt here when the screen comes back.
		if (player == null || player.isRelease()) {
            initPlayer();
        }
	}
	
	private void initPlayer() {
		this.player = new CustomVLCMediaPlayer(aContext);
		// Binds the player to the surface views found in initView, so initView must have run.
		this.player.setSurface(mSurfaceView);
		this.player.setSurfaceFrame(mSurfaceFrame);
		this.player.setMediaViewRoot(fl_location);
	}


	// 刷新数据
	public void onRefreshData() {

		// Nothing is requested without a channel id.
		if (null == tOnlineBean||tOnlineBean.getId()==null) {
			return;
		}
		JSONObject params = new JSONObject();
		try {
			// The id is sent as a string under "onlineid".
			params.put("onlineid", tOnlineBean.getId().toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Each call runs a new task.
		new GetProgramList().execute(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_scale://放大缩小
			// Toggles between portrait and landscape; the layout change follows in
			// onConfigurationChanged.
			if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.iv_play_pause:
		case R.id.iv_start_play://开始播放
			// The first tap prepares the stream and cancels the pending autoplay message so it is
			// not prepared twice; later taps toggle between pause and play.
			if(!player.isPrepared()){
				mHandler.removeMessages(PLAY);
				player.prepare(tOnlineBean.getOnlineurlforiphone());
			}else{
				if(player.isPlaying()){
					player.pause();
				}else{
					player.play();;
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Message code shared by the delayed autoplay post, the handler check and both removeMessages
	 * calls.
	 */
	private int PLAY=0xDF;
	/**
	 * Created with the activity, so its messages run on the main thread; it uses player, which
	 * onResume creates.
	 */
	private Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what ==PLAY ){
				player.prepare(tOnlineBean.getOnlineurlforiphone());
			}
		}
	};
	// 直播列表异步请求
	private class GetProgramList extends GetProgramListRequest {

		public GetProgramList() {
			// The begin callback hides the reload button and puts the footer in mode 1.
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					reLayoutReload.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 1, loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object obj) {
					// 获取当前时间
					Date date1 = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 格式化时间
					// Characters 11 to 15 of the formatted value are the hour and minute, e.g. a
					// time of 14:05:37 gives "14:05".
					mCurrentTime = sdf.format(date1).substring(11, 16);
					// The pull header, loading overlay and footer are reset before parsing, so
					// they reset even when obj is null or parsing fails.
					mPullRefreshListView.onRefreshComplete();
					reLayoutLoading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
					if (null != obj) {
						try {
							JSONObject json = (JSONObject) obj;
							// Result "1" carries the schedule under "list"; "2" and "3" only show
							// the server message, and any other result leaves the list unchanged.
							if ("1".equals(json.getString("result"))) {// 获取数据成功
								programList = UtilTools.getListFromJSONArray(json.getJSONArray("list"),
										new TProgramBean(), TProgramBean.class);
								
								// A new adapter is set because the old one still holds the
								// previous list; mCurrentTime is already updated, so rows draw
								// against the fresh clock.
								programListAdapter = new ProgramListAdapter(aContext, programList);
								lvLiveProgram.setAdapter(programListAdapter);
								
								 UtilTools.setStringSharedPreferences(aContext,
											CommonData.SPREFRESHTIME + programlist,//
											CommonData.SPREFRESHTIME + programlist, DateHelper.getNow());
								if (null != programList) {
									// 遍历直播节目信息
									for (int i = 0; i < programList.size(); i++) {
										// 得到遍历的当前节点信息
										TProgramBean currentbean = (TProgramBean) programList.get(i);
										// 当前时间
										Date current = StringToDate(mCurrentTime);
										// 遍历的当前节点的播出时间
										Date currentprogram = StringToDate(currentbean.getStarttime());
										// 记录下一个节点信息
										Date nextprogram = null;
										// The last programme has no next start time, so it can
										// never be picked as live here.
										if (i == programList.size() - 1) { // 若遍历节点为最后一个
											nextprogram = null;
										} else {
											TProgramBean nextbean = (TProgramBean) programList.get(i + 1);
											nextprogram = StringToDate(nextbean.getStarttime());
										}
										// 当前时间不早于遍历节点时间且早于下一个节点时间
										if (current != null && currentprogram != null) {
											// The picked row is the first whose start is at or
											// before the current time and whose next start is
											// after it, e.g. starts 08:00, 09:30, 11:00 with the
											// time at 10:15 picks index 1. If no row matches,
											// currentPosition keeps its previous value, 0 on the
											// first load.
											if (!current.before(currentprogram)) {
												if (nextprogram != null && current.before(nextprogram)) {
													currentPosition = i;
													break;
												}
											}
										}
									}
								}
							
								// Scrolls so the live programme sits at the top of the list.
								lvLiveProgram.setSelection(currentPosition);
								programListAdapter.notifyDataSetChanged();
							} else if ("2".equals(json.getString("result"))) {
								ViewTools.showShortToast(aContext, json.getString("message"));
								ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
							} else if ("3".equals(json.getString("result"))) {
								ViewTools.showShortToast(aContext, json.getString("message"));
								ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
							} 
						} catch (Exception e) {
							// On a parse or cast failure the reload button is shown only when at
							// most one programme is loaded.
							if(programList.size()>1){
								reLayoutReload.setVisibility(View.GONE);
							}else{
								reLayoutReload.setVisibility(View.VISIBLE);
							}
							e.printStackTrace();
						}
					}
				}
			});
		}
	}

	// 直播节目列表Adapter
	public class ProgramListAdapter extends BaseAdapter {
		private Context context;
		private List<BaseBean> list;

		public ProgramListAdapter(Context context, List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return (null != list) ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_programlist, null, false);
				holder.tvPlayTime = (TextView) convertView.findViewById(R.id.tvPlayTime);
				holder.tvProgramName = (TextView) convertView.findViewById(R.id.tvProgramName);
				holder.tvReserve = (TextView) convertView.findViewById(R.id.tvReserve);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.size() > 0) {
				// 节目列表数据
				final TProgramBean bean = (TProgramBean) list.get(position); // 获取对于节目列表对象
				TProgramBean nextbean = null;
				// The next programme's start bounds this one's live window; the last row has none.
				if (position < list.size() - 1) {
					nextbean = (TProgramBean) list.get(position + 1); // 获取下一个对象实体
				}
				// 播放开始时间
				holder.tvPlayTime.setText(bean.getStarttime());
				// 直播节目名称
				holder.tvProgramName.setText(bean.getOnlineclassname());
				// Uses the clock captured at the last response, so a row stays live until the next
				// refresh even if its slot has ended.
				Date current = StringToDate(mCurrentTime); // 获取传入时间，即手机获取的当前时间
				Date currentprogram = StringToDate(bean.getStarttime());// 当前节点的播出时间
				Date nextprogram = null;
				if (null != nextbean) {
					nextprogram = StringToDate(nextbean.getStarttime());// 下一个节点的播出时间
				}
				// When either time fails to parse, no state is applied to the row.
				if (current != null && currentprogram != null) {
					// A started programme is live only inside its window; every other started
					// programme, including the last one, can no longer be reserved.
					if (!current.before(currentprogram)) {// 当前时间晚于遍历节点时间
						if (nextprogram != null && current.before(nextprogram)) {// 下一个节点不为空且当前时间早于下一个节点开始时间
							// 直播
							setProgramListItemState(this, holder, bean, STATE_PROGRAM_LIVE);
							nowplayid = position; // 将当前播放节点记下
						} else { // 不在当前节点的播出时间内
							setProgramListItemState(this, holder, bean, STATE_PROGRAM_DISRESERVED);
						}
					} else {// 当前时间早于遍历节点开始时间
						// 已预约 或 未预约
						int count = BaseApplication.getSelf().getYGDbHelper()
								.getCount("notifytime=? and station=?", new String[] { bean.getStarttime(), tOnlineBean.getOnlinename() });
						// A programme not yet started counts as reserved when a row matches both
						// its start time and the channel name.
						if (count > 0) {
							// 已预约
							setProgramListItemState(this, holder, bean, STATE_PROGRAM_RESERVED);
						} else { 
							// 未预约
							setProgramListItemState(this, holder, bean, STATE_PROGRAM_UNRESERVED);
						}
					}
				}
			}
			return convertView;
		}

		class ViewHolder {
			TextView tvPlayTime;
			TextView tvProgramName;
			TextView tvReserve;
			View divider;
		}
	}

	private static final int STATE_PROGRAM_LIVE = 0; // 直播状态
	private static final int STATE_PROGRAM_RESERVED = 1; // 已预约状态
	private static final int STATE_PROGRAM_UNRESERVED = 2; // 未预约状态
	/**
	 * States 0 to 3 select the styling applied in setProgramListItemState.
	 */
	private static final int STATE_PROGRAM_DISRESERVED = 3; 
	/**
	 * 设置直播节目列表Item状态 0，直播 1，已预约 2，未预约 3，不可预约
	 * 
	 * @param adapter
	 * @param state
	 */
	private void setProgramListItemState(final BaseAdapter adapter, ProgramListAdapter.ViewHolder holder, final TProgramBean bean, int state) {
		// Rows are reused, so each branch resets both text colours, the divider and the reserve
		// label's visibility.
		switch (state) {
		case STATE_PROGRAM_LIVE: // 直播
			holder.tvReserve.setVisibility(View.VISIBLE);
			holder.tvPlayTime.setTextColor(0xFF3B8FE0);
			holder.tvProgramName.setTextColor(0xFF3B8FE0);
			holder.tvReserve.setTextColor(0xFF3B8FE0);
			holder.tvReserve.setSelected(false);
			holder.tvReserve.setText("直播中");
			holder.divider.setVisibility(View.VISIBLE);
			break;
		case STATE_PROGRAM_RESERVED: // 已预约
			holder.tvReserve.setVisibility(View.VISIBLE);
			holder.tvPlayTime.setTextColor(0xFF000000);
			holder.tvProgramName.setTextColor(0xFF000000);
			holder.tvReserve.setTextColor(0xFFffffff);
			
			holder.tvReserve.setText("已预约");
			holder.tvReserve.setSelected(true);
			holder.tvReserve.setOnClickListener(new OnClickListener() { // 点击取消预约

						@Override
						public void onClick(View v) {
							// Tapping the label cancels the reminder by deleting the rows for this
							// start time and channel, the same pair getView counts.
							adapter.notifyDataSetChanged();
							mApp.getYGDbHelper().delete("notifytime=? and station=?",
									new String[] { bean.getStarttime(), tOnlineBean.getOnlinename() }); // 删除notifyTime为这个的信息
							ViewTools.showShortToast(aContext, "已取消预约提醒");
						}
					});
			holder.divider.setVisibility(View.GONE);
			break;
		case STATE_PROGRAM_UNRESERVED: // 未预约
			holder.tvReserve.setVisibility(View.VISIBLE);
			holder.tvPlayTime.setTextColor(0xFF000000);
			holder.tvProgramName.setTextColor(0xFF000000);
			holder.tvReserve.setTextColor(0xFF3B8FE0);
			holder.tvReserve.setSelected(false);
			holder.tvReserve.setText("预   约");
			holder.tvReserve.setOnClickListener(new OnClickListener() { // 点击预约

						@Override
						public void onClick(View v) {
							// Stores programme name, today's date, start time and channel;
							// initData later purges rows whose datetime is not today.
							ContentValues cv = new ContentValues();
							cv.put("program", bean.getOnlineclassname());
							cv.put("datetime", DateHelper.getNowDate());
							cv.put("notifytime", bean.getStarttime());
							cv.put("station", tOnlineBean.getOnlinename());
							Long isSuccess = mApp.getYGDbHelper().insert(YGDbHelper.TABLE_NAME, cv); // 添加预约信息项
							// A result above -1 counts as success.
							if (isSuccess > -1) {
								ViewTools.showShortToast(aContext, "已设置预约提醒");
							} else {
								ViewTools.showShortToast(aContext, "设置提醒失败");
							}
							// Redraws rows so this one shows as reserved, then broadcasts the
							// NOTIFY_APP action and starts the reminder alarm; these last two run
							// whether or not the insert succeeded.
							adapter.notifyDataSetChanged();
							sendBroadcast();
							addProgramNotificaction();
						}
					});
			holder.divider.setVisibility(View.GONE);
			break;
		case STATE_PROGRAM_DISRESERVED: // 不可预约：不在直播时段
			holder.tvPlayTime.setTextColor(0xFF000000);
			holder.tvProgramName.setTextColor(0xFF000000);
			holder.divider.setVisibility(View.GONE);
			holder.tvReserve.setVisibility(View.GONE);
			break;
		}
	}

	// 设置一个通知
	private void addProgramNotificaction() {
		AlarmManager service = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(aContext, AlarmReceiver.class);
		// The same explicit intent with request code 0 yields the same PendingIntent each time, so
		// setRepeating replaces the earlier alarm instead of adding one; a trigger time of 0 is
		// already past, so the first broadcast fires at once and then every 60000 ms, and RTC does
		// not wake a sleeping device.
		PendingIntent pending = PendingIntent.getBroadcast(aContext, 0, i, 0); // 通过广播的方式来实现通知
		// 每分钟检查一次
		service.setRepeating(AlarmManager.RTC, 0, 60000L, pending);
	}

	/**
	 * invoke sendBroadcast
	 */
	public void sendBroadcast() {
		// Broadcasts a fixed action string with no extras.
		Intent mIntent = new Intent("com.ixberix.cnwest.intent.action.NOTIFY_APP");
		sendBroadcast(mIntent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(player!=null){
			// Stopping the player and removing the pending autoplay keeps playback from starting
			// while the screen is hidden.
			player.stop();
		}
		mHandler.removeMessages(PLAY);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(player!=null){
			player.release();
		}
	}
	
	/** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public int dip2px(float dpValue) {  
        final float scale = aContext.getResources().getDisplayMetrics().density;  
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 250dp at density 1.5 is
        // 375.5 and becomes 375.
        return (int) (dpValue * scale + 0.5f);  
    }  
	
	@Override
	public void finish() {
		// A finish while landscape only returns to portrait; the next call closes the activity.
		if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			super.finish();
		}
	}
}
