/*
 * Shows the user's own list of listened news items and drives the shared static AudioPlayer from
 * it. The list is loaded page by page from a server using ids kept in SharedPreferences. initView
 * wires the top bar, the pull-to-refresh list and its footer; onCreate adds item clicks and calls
 * onRefreshData. Its GetNewsList task fills newsList, rebuilds deleteList to the same length, then
 * calls onActivityLaunch to bind the player's views and controls. rightButtonMode runs an edit,
 * select and delete cycle; deleting removes ids from preferences, rows from newsList and entries
 * from the player's lists, while the handler lets the player report automatic advances so play
 * counts rise here.
 */
package com.ixberix.cnwest.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.fragment.FragmentHelperListen;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsAudioBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.ExchangeBeanUtil;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.AudioPlayer;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyListenNewsActivity extends BaseActivity {

	/**
	 * Suffix appended to CommonData.SPREFRESHTIME to form both the preference file name and the
	 * key under which this screen's last refresh time is stored.
	 */
	private final String MYHelperListen = "MYHelperListen";
	// 页面上的UI
	private View activityTopbar; // 主布局的标题栏
	private View customTopbar; // 子布局的标题栏
	private RelativeLayout RLmylist;
	private RelativeLayout rlreload;
	private RelativeLayout rlloading;
	// 播放器控件
	private ImageButton btnPlayOrPause, btnNext;
	private TextView tvTime;
	private SeekBar seekBar;
	private TextView tvAudioTitle;

	// 标题TopBar
	private TextView tvCenterTitle;
	private ImageView btnLeft;

	// 编辑、删除、取消
	private Button btnRight;
	/**
	 * The three right-button states form a cycle: EDIT shows no checkboxes; CANCEL shows them with
	 * none checked; DELETE shows them with at least one checked.
	 */
	private static final int RIGHT_EDIT_MODE = 0x01;
	private static final int RIGHT_DELETE_MODE = 0x02;
	private static final int RIGHT_CANCEL_MODE = 0x03;
	private int rightButtonMode = RIGHT_EDIT_MODE; // 记录右边按钮的模式

	/*************** 页面上的数据 ***************/

	// 页面上的列表
	private PullToRefreshListView mPullRefreshListView; // 可刷新列表
	private ListView newmainlist;
	private NewsAdapter newsAdapter;
	/**
	 * Rows shown by the adapter; every element is cast to NNewsBean throughout, so only NNewsBean
	 * instances may be stored here.
	 */
	private List<BaseBean> newsList = new ArrayList<BaseBean>();

	// 控制变量
	private ProgressDialog progressDialog; // 删除数据时弹出的进度对话框

	// 获取数据控制变量
	DisplayImageOptions optionslist;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private int pageIndex = 1; // 列表页数
	private RelativeLayout loadingFooter; // 加载更多
	/**
	 * Created lazily by initHandler and handed to AudioPlayer, which posts message 0 when it moves
	 * on by itself.
	 */
	private Handler handler = null; // 用于播放器自动下一首时递增播放次数
	private boolean isClear = false; // 是否清空列表数据,在手动刷新数据时改变
	private boolean showPic = true;

	// 进度条控制
	private int mProgress = 0;

	// 是否删除列表
	private List<Boolean> deleteList = new ArrayList<Boolean>();
	// 被我听过的新闻id列表
	private String myNewsIds = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same placeholder for loading, empty URI and failure; RGB_565 uses two bytes per pixel,
		// half of ARGB_8888, at the cost of transparency.
		optionslist = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// newmainlist must already have been assigned by initView when this line runs, otherwise
		// this call throws a NullPointerException.
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The pull-to-refresh list places its header at position 0, so row k of newsList
				// sits at position k+1 and the header click is ignored.
				if (position == 0) {
					return;
				}

				// In CANCEL or DELETE mode a click only toggles the row's checkbox and its
				// deleteList flag, then re-derives the button mode from whether any flag is set.
				if (rightButtonMode != RIGHT_EDIT_MODE) {
					if (deleteList.get(position - 1)) {
						deleteList.set(position - 1, false);
						((CheckBox) view.findViewById(R.id.checkbDelete))
								.setChecked(false);
					} else {
						deleteList.set(position - 1, true);
						((CheckBox) view.findViewById(R.id.checkbDelete))
								.setChecked(true);
					}
					boolean hasDelete = false;
					for (int i = 0; i < deleteList.size(); i++) {
						if (deleteList.get(i)) {
							hasDelete = true;
							break;
						}
					}
					if (hasDelete) {
						btnRight.setText("删除");
						rightButtonMode = RIGHT_DELETE_MODE;
					} else {
						btnRight.setText("取消");
						rightButtonMode = RIGHT_CANCEL_MODE;
					}
					return;
				}

				NNewsBean bean = (NNewsBean) newsList.get(position - 1);
				if (bean != null) {

					// Clicking the item already current opens its detail view; any other item
					// swaps in the prepared playlist and its state, then starts that item.
					if (AudioPlayer.mCurNewsId != null
							&& AudioPlayer.mCurNewsId.equals(bean.getId())) { // 查看是否要跳转
						JumpTools.JumpToShowView(
								aContext,
								false,
								bean,
								null,
								null,
								String.valueOf(CommonNewsType.TYPE_LISTEN));
					} else { // 切换播放列表
						AudioPlayer.mNewsList = AudioPlayer.mReadyNewsList;
						AudioPlayer.playListState = AudioPlayer.tempPlayListState;
						playListAudio(position - 1);
					}
					// Redraws rows so the playing highlight and animation move to the new current
					// item.
					newsAdapter.notifyDataSetChanged();
				}
			}
		});

		onRefreshData();
	} // end onCreate

	@Override
	protected void initView() {

		// Layout must be set first because every findViewById below depends on it.
		setContentView(R.layout.activity_mylistennews);
		activityTopbar = this.findViewById(R.id.activity_topbar);
		customTopbar = this.findViewById(R.id.custom_topbar);

		// 标题TopBar
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnRight = (Button) findViewById(R.id.btnRight);

		// 播放器
		tvAudioTitle = (TextView) findViewById(R.id.tvAudioTitle);
		btnPlayOrPause = (ImageButton) findViewById(R.id.btnPlayOrPause);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		tvTime = (TextView) findViewById(R.id.tvTime);
		seekBar = (SeekBar) findViewById(R.id.seekBar);

		// 正在加载布局，重新加载布局
		rlreload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		rlloading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		// The inner ListView receives the footer, adapter and item clicks; the wrapper only
		// handles pulling and last-item events.
		newmainlist = mPullRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0); // 设置无渐变效果
		// 添加列表尾
		loadingFooter = ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
		newmainlist.addFooterView(loadingFooter);

		/** 标题栏 */
		tvCenterTitle.setVisibility(View.VISIBLE);
		tvCenterTitle.setText("我的列表");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});

		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("编辑");
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// EDIT goes to CANCEL and redraws so setDeleteCheckBox shows the checkboxes;
				// DELETE asks for confirmation; CANCEL returns to EDIT and hides them.
				switch (rightButtonMode) {
				case RIGHT_EDIT_MODE:
					rightButtonMode = RIGHT_CANCEL_MODE;
					btnRight.setText("取消");
					if (newsAdapter != null) {
						newsAdapter.notifyDataSetChanged();
					}
					break;
				case RIGHT_DELETE_MODE:
					deleteItemNotice();
					break;
				case RIGHT_CANCEL_MODE:
					rightButtonMode = RIGHT_EDIT_MODE;
					btnRight.setText("编辑");
					if (newsAdapter != null) {
						newsAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			}
		});

		/** 重新加载layout */
		rlreload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The retry layout is hidden again by onRequestServerBegin once the request
				// actually starts.
				rlreload.setVisibility(View.VISIBLE);
				onRefreshData(); // 数据加载失败后的刷新重试，即重新加载数据
			}
		}); // end rlreload.setListioner

		/** 下拉时更新上次刷新时间 */
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 更新刷新时间
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						aContext, CommonData.SPREFRESHTIME + MYHelperListen,
						CommonData.SPREFRESHTIME + MYHelperListen,
						"从未刷新"); // 读取上一次刷新时间
				mPullRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));
				return false;
			}
		});
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				onRefreshData();
			}
		});

		// 如果满足条件则加载更多
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					public void onLastItemVisible() {
						// Both reaching the last row and tapping the footer request the next page;
						// each call increments pageIndex once before it sends.
						onLoadMore();
					}
				});

		loadingFooter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});

	} // end initView()

	// 用于播放器自动下一首反馈
	private void initHandler() {
		// Message 0 means the player advanced by itself; the current position is read from
		// AudioPlayer.mCurNewsPos at handling time, not from the message.
		handler = new Handler() {
			public void handleMessage(Message message) {
				super.handleMessage(message);
				switch (message.what) {
				case 0: // 递增播放次数
					MyListenNewsActivity.this.riseListenCount(AudioPlayer.mCurNewsPos);
					break;
				}
			}
		};
	}

	/**
	 * 递增当前播放新闻的播放次数
	 */
	public void riseListenCount(int position) {
		// 刷新列表
		if (AudioPlayer.playListState != 2) {
			for (int i = 0; i < newsList.size(); i++) {
				NNewsBean bean = (NNewsBean) newsList.get(i);
				if (bean != null && bean.getId().equals(AudioPlayer.mCurNewsId)) {
					bean.setPlaytimes(bean.getPlaytimes() + 1);
					break;
				}
			}
			// 刷新首页列表
			if (FragmentHelperListen.newsList != null
					&& FragmentHelperListen.newsList.size() > position) {
				NNewsBean bean = (NNewsBean) FragmentHelperListen.newsList
						.get(position);
				bean.setPlaytimes(bean.getPlaytimes() + 1);
			}
		} else {
			if (newsList != null && position < newsList.size()) {
				NNewsBean bean = (NNewsBean) newsList.get(position);
				((NNewsBean) newsList.get((position))).setPlaytimes(bean
						.getPlaytimes() + 1);
			}
		}
		// The adapter must exist by now; it is created in onRequestServerEnd before
		// onActivityLaunch binds this handler to the player.
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化AudioPlayer(传入播放列表等参数)
	 */
	public void initAudioPlayer() {
		if (handler == null) {
			initHandler();
		}
		// AudioPlayer.instance is static and survives this activity, so later launches only rebind
		// it to this screen's views, adapter and list. Playback that is already running keeps
		// going.
		if (AudioPlayer.instance == null) { // 只初始化一次，切换播放列表不要影响播放
			AudioPlayer.instance = new AudioPlayer(aContext,
					exchangeToNewsAudioList(newsList), newsAdapter,
					tvAudioTitle, seekBar, tvTime, btnPlayOrPause, handler,
					2);
		} else {
			// 恢复UI
			AudioPlayer.instance.restorePlayerView(
					exchangeToNewsAudioList(newsList), newsAdapter,
					tvAudioTitle, seekBar, tvTime, btnPlayOrPause, handler,
					2);
		}
	}

	private List<NewsAudioBean> exchangeToNewsAudioList(List<BaseBean> list) {
		List<NewsAudioBean> fList = new ArrayList<NewsAudioBean>();
		// A null list gives null, not an empty list; null beans are skipped, so output positions
		// match newsList only while it holds no null entries.
		if (list == null) {
			fList = null;
		} else {
			for (int i = 0; i < list.size(); i++) {
				NNewsBean bean = (NNewsBean) list.get(i);
				if (bean != null) {
					fList.add(ExchangeBeanUtil.toNewsAudioBean(bean));
				}
			}
		}
		return fList;
	}

	/**
	 * 初始化播放器(控制播放器)
	 */
	public void initAudioPlayerView() {
		btnPlayOrPause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A negative mCurNewsPos means nothing has been picked yet, so play, pause and
				// next do nothing until an item is chosen.
				if (AudioPlayer.mCurNewsPos >= 0) {
					if (AudioPlayer.mediaPlayer.isPlaying()) {
						AudioPlayer.instance.pauseNet();
					} else {
						AudioPlayer.instance.playNet();
					}
				}
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AudioPlayer.mCurNewsPos >= 0) {
					AudioPlayer.instance.playNext();
				}
			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				AudioPlayer.mediaPlayer.seekTo(mProgress);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Scales bar progress to media duration, e.g. duration 120000, progress 50, max
				// 100 gives 6000000 / 100 = 60000. The integer product is computed before
				// dividing.
				mProgress = (AudioPlayer.mediaPlayer.getDuration() * progress)
						/ seekBar.getMax();
			}
		});

	}

	/**
	 * Exceptions from player setup are printed and swallowed so a failure here leaves the loaded
	 * list usable.
	 */
	public void onActivityLaunch() {
		try {
			initAudioPlayer();
			initAudioPlayerView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据新闻在列表中的位置，获得其音频的播放地址
	 * 
	 * @param position
	 * @return
	 */
	public String getListAudioUrl(int position) {
		String audiourl = null;

		// Splits the audio field on "{$}" and returns the first piece that is not the empty
		// string; null when the field is null or every piece is empty.
		NNewsBean bean = (NNewsBean) newsList.get(position);
		if (bean.getNewsaudiourl() != null) {
			List<String> audios = NStringTools.nSplit(bean.getNewsaudiourl(),
					"{$}");
			for (int i = 0; i < audios.size(); i++) { // 返回第一个非空的url
				if (!"".equals(audios.get(i))) {
					audiourl = audios.get(i);
					break;
				}
			}
		}
		return audiourl;
	}

	// 播放列表新闻
	public void playListAudio(int position) {
		NNewsBean bean = (NNewsBean) newsList.get(position);
		// Position and id are stored before playNewsItem so that getView highlights the right row
		// and riseListenCount finds it.
		AudioPlayer.mCurNewsPos = position;
		AudioPlayer.mCurNewsId = bean.getId();
		AudioPlayer.instance.playNewsItem(position);
	}

	/**
	 * 设置删除选项
	 */
	public void setDeleteCheckBox(CheckBox checkBox, int position) {
		// Checkboxes are visible in CANCEL and DELETE modes and show the row's deleteList flag;
		// convertView reuse makes setting both states on every bind necessary.
		if (rightButtonMode != RIGHT_EDIT_MODE) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setChecked(deleteList.get(position));
		} else {
			checkBox.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除相关提示
	 */
	private void deleteItemNotice() {
		ViewTools.showConfirm(aContext, "提示信息", "确定要删除所选新闻吗？", "确定", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						progressDialog = ViewTools.showLoading(aContext, null,
								"正在删除中...");
						List<Boolean> tempDeleteList = new ArrayList<Boolean>();
						List<BaseBean> tempDelNewsList = new ArrayList<BaseBean>();
						// Stored ids look like ",12,34,". Removing 12 replaces ",12," with "," to
						// give ",34,"; removing the last id leaves "," which is stored as null so
						// later refreshes load nothing. Preferences are re-read for each id so
						// earlier removals in this loop are kept.
						if (newsList.size() > 0) {
							try {
								for (int i = 0; i < deleteList.size(); i++) {
									NNewsBean bean = (NNewsBean) newsList
											.get(i);
									if (deleteList.get(i)) {
										String ids = UtilTools
												.getStringSharedPreferences(
														aContext,
														CommonData.SP_LISTENNEWS,
														CommonData.KEY_LISTENNEWS_MYIDS,
														null);
										String idDel = bean.getId().toString();
										if (ids != null) {
											ids = ids.replace("," + idDel + ",",
													",");
										}
										if (",".equals(ids)) {
											ids = null;
										}
										UtilTools
												.setStringSharedPreferences(
														aContext,
														CommonData.SP_LISTENNEWS,
														CommonData.KEY_LISTENNEWS_MYIDS,
														ids);
										tempDelNewsList.add(bean); // 添加被删除的新闻
										// Stops the player when the item being deleted is the
										// current one, before its row disappears from the
										// playlist.
										if (isPlayingNewsAudio(idDel)) {
											AudioPlayer.instance.stop(); // 停止播放，防止崩溃
										}
									} else {
										// Only unchecked rows add a false flag here; the while
										// loop below pads the list to newsList's new size, so
										// deleteList ends up all false.
										tempDeleteList.add(false);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Rows are removed by id rather than by index, so earlier removals in this
						// loop do not shift which bean is matched.
						for (int i = 0; i < tempDelNewsList.size(); i++) {
							int delId = ((NNewsBean) tempDelNewsList.get(i))
									.getId();
							for (int j = 0; j < newsList.size(); j++) {
								int id = ((NNewsBean) newsList.get(j)).getId();
								if (id == delId) {
									newsList.remove(j);
									break;
								}
							}
						}
						while (tempDeleteList.size() < newsList.size()) {
							tempDeleteList.add(false);
						}
						deleteList = tempDeleteList;
						progressDialog.dismiss();
						// 更新列表
						newsAdapter.notifyDataSetInvalidated();
						newsAdapter.notifyDataSetChanged();
						// 更新播放列表
						AudioPlayer.mNewsList = exchangeToNewsAudioList(newsList);
						AudioPlayer.mReadyNewsList = AudioPlayer.mNewsList;
						// Stays in selection mode with nothing checked, so the user can pick
						// further rows or leave with the button.
						rightButtonMode = RIGHT_CANCEL_MODE;
						btnRight.setText("取消");
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	private boolean isPlayingNewsAudio(String idDel) {
		boolean isPlaying = false;
		if (AudioPlayer.mCurNewsId.toString().equals(idDel)) {
			isPlaying = true;
		}
		return isPlaying;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (handler == null) {
			initHandler();
		}
		// On return from another screen the player is rebound only if it already exists; first
		// creation happens after the first successful load.
		if (AudioPlayer.instance != null) {
			// 恢复UI
			AudioPlayer.instance.restorePlayerView(
					exchangeToNewsAudioList(newsList), newsAdapter,
					tvAudioTitle, seekBar, tvTime, btnPlayOrPause, handler,
					2);
			initAudioPlayerView();
		}
		if (newsAdapter != null) {
			newsAdapter.notifyDataSetChanged();
		}

	}

	/** 适配器 */
	public class NewsAdapter extends BaseAdapter {

		private Context context;
		private List<BaseBean> list;

		public NewsAdapter(Context context, List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}

		public int getCount() {
			// A null list counts as zero rows; the list reference is the same object as newsList,
			// so adds and removals there show up after a notify call.
			return list != null ? list.size() : 0;
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Inflates and looks up child views only for new rows and reuses the tagged holder for
			// recycled ones.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_listennews,
						null, false);
				holder.LLItem = (LinearLayout) convertView
						.findViewById(R.id.LLItem);
				holder.newstitle = (TextView) convertView
						.findViewById(R.id.newstitle);
				holder.newsCommentnum = (TextView) convertView
						.findViewById(R.id.newsCommentnum);
				holder.newsCommentnumPic = (ImageView) convertView
						.findViewById(R.id.newsCommentnumPic);
				holder.tvListenNum = (TextView) convertView
						.findViewById(R.id.tvListenNum);
				holder.ivMark = (ImageView) convertView
						.findViewById(R.id.ivMark);
				holder.checkbDelete = (CheckBox) convertView
						.findViewById(R.id.checkbDelete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.size() > 0) {
				NNewsBean bean = (NNewsBean) list.get(position);
				holder.newstitle.setText(bean.getNewstitle());

				// With no comment count the icon is made INVISIBLE, which keeps its space in the
				// row, while a play count of null or 0 hides the count with GONE.
				if (bean.getCommentnum() == null) {
					holder.newsCommentnum.setText("");
					holder.newsCommentnumPic
							.setVisibility(ImageView.INVISIBLE);
				} else {
					holder.newsCommentnum
							.setText(bean.getCommentnum().toString());
					holder.newsCommentnumPic.setVisibility(ImageView.VISIBLE);
				}

				// 设置播放次数
				if (bean.getPlaytimes() == null || bean.getPlaytimes() == 0) {
					holder.tvListenNum.setVisibility(View.GONE);
				} else {
					holder.tvListenNum.setVisibility(View.VISIBLE);
					holder.tvListenNum.setText(bean.getPlaytimes() + "人听过"); // 设置值
				}

				// The row of the current item gets the pressed background and a started frame
				// animation; other rows get the normal selector and a hidden mark, since recycled
				// views may carry the old state.
				if (AudioPlayer.mCurNewsId.equals(bean.getId())) {
					holder.LLItem.setBackgroundResource(R.drawable.listnews_press);
					// 默认设置当前列表内播放的新闻为激活状态
					holder.ivMark.setVisibility(ImageView.VISIBLE);
					holder.ivMark.setBackgroundResource(R.anim.fram_play);
					AnimationDrawable rocketAnimation = (AnimationDrawable) holder.ivMark
							.getBackground();
					rocketAnimation.start();
				} else {
					holder.LLItem
							.setBackgroundResource(R.drawable.listnews_selector_item);
					holder.ivMark.setVisibility(ImageView.GONE);
				}

				setDeleteCheckBox(holder.checkbDelete, position);
			}
			return convertView;
		}

		private class ViewHolder {
			LinearLayout LLItem;
			TextView newstitle;
			TextView newsCommentnum;
			ImageView newsCommentnumPic;
			TextView tvListenNum;
			ImageView ivMark;
			CheckBox checkbDelete;
		}

	}

	/** 获取已经播放过的新闻的id拼接串，方便在删除新闻时把对应id清除 */
	public String getSendedIdsFromSP() {
		String s = null;
		SharedPreferences sp = aContext.getSharedPreferences(
				CommonData.SP_LISTENNEWS, Context.MODE_PRIVATE);
		// The stored string has a leading and a trailing comma, e.g. ",12,34,", and the substring
		// strips them to give "12,34" for the request.
		String ids = sp.getString(CommonData.KEY_LISTENNEWS_MYIDS, null);
		if (ids != null) {
			ids = ids.substring(1, ids.length() - 1); // 去两边的,
			s = ids;
		}
		return s;
	}

	/**
	 * 刷新数据(下拉刷新时)
	 */
	public void onRefreshData() {
		showPic = NetTools.checkOutShowPic(aContext); // 检查是否开启联网显示图片
		// isClear makes the response replace the list instead of extending it; pageIndex restarts
		// at 1.
		isClear = true; // 是否清空数据
		pageIndex = 1; // 设置为第一页

		myNewsIds = getSendedIdsFromSP(); // 拼接串形式的新闻id字符串

		if (myNewsIds != null) {
			JSONObject params = new JSONObject();
			try {
				params.put("ids", myNewsIds);
				params.put("newstypeid", 5);
				params.put("pageindex", pageIndex);
				params.put("pagesize", 8);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetNewsList().execute(params);
		} else {
			// With no stored ids no request is made; the overlays are hidden and the current rows
			// stay as they are.
			rlreload.setVisibility(View.GONE);
			rlloading.setVisibility(View.GONE);
			return;
		}
	}

	/**
	 * 加载更多(列表拉到底部时)
	 */
	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(aContext); // 检查是否开启联网显示图片
		isClear = false; // 是否清空数据

		if (myNewsIds != null) {
			JSONObject params = new JSONObject();
			try {
				// Incremented before the request; onRequestServerEnd rolls it back on a null
				// result or an exception so the same page is asked for again.
				pageIndex++;
				params.put("ids", myNewsIds);
				params.put("newstypeid", 5);
				params.put("pageindex", pageIndex);
				params.put("pagesize", 8);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetNewsList().execute(params);
		}
	}

	/**
	 * 获取新闻列表
	 */
	private class GetNewsList extends GetNewsListService {
		public GetNewsList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				public void onRequestServerBegin() {
					rlreload.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 1, loadingFooter);
				}

				public void onRequestServerEnd(Object result) {
					// Ends the pull animation and resets the footer before parsing, so both happen
					// even when the result is null or parsing fails.
					mPullRefreshListView.onRefreshComplete(); // 结束刷新
					// 加载成功将加载进度条隐藏
					rlloading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
					try {
						if (result != null) { // 不为空说明有新的数据
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) { // 加载到数据
								// A refresh clears the list, so the branch below builds a new list
								// and a new adapter and records the refresh time. A load-more
								// appends to the existing list instead.
								if (isClear) {
									newsList.clear();
								}
								// 列表为空时重新创建适配器
								if (newsList == null || newsList.size() == 0) {
									// newsList gets a new object here and the new adapter takes
									// that reference, so any adapter holding the old list no
									// longer sees later changes.
									newsList = UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("list"),
											new NNewsBean(), NNewsBean.class);
									newsAdapter = new NewsAdapter(aContext,
											newsList);
									newmainlist.setAdapter(newsAdapter);
									UtilTools
											.setStringSharedPreferences(
													aContext,
													CommonData.SPREFRESHTIME
															+ MYHelperListen,
													CommonData.SPREFRESHTIME
															+ MYHelperListen,
													DateHelper.getNow()); // 更新刷新时间
								} else {
									newsList.addAll(UtilTools
											.getListFromJSONArray(
													jsonObject.getJSONArray("list"),
													new NNewsBean(),
													NNewsBean.class));
								}
								newsAdapter.notifyDataSetChanged();
								// 更新删除列表
								deleteList.clear();
								// Every successful load resets all delete flags to false, one per
								// row, keeping deleteList parallel to newsList.
								for (int i = 0; i < newsList.size(); i++) {
									deleteList.add(false);
								}
								// 判断是否应该显示更多
								if (jsonObject.getInt("allcount") > newsList
										.size()) {
									ViewTools.getMoreFooterView(aContext,
											2,
											loadingFooter);
								} else {
									ViewTools.getMoreFooterView(aContext,
											4,
											loadingFooter);
								}
								// 新闻数据处理完成后，以下开始处理播放器相关逻辑
								onActivityLaunch();
							} else if (UtilTools
									.getJSONString("result", jsonObject)
									.equals("2")) { // 没有更多
								ViewTools.getMoreFooterView(aContext,
										4, loadingFooter);
							}
						} else { // 无数据时回退页数
							// A null result counts as a failed page, so the increment from
							// onLoadMore is undone, but never below page 1.
							if (pageIndex > 1) {
								pageIndex--;
							}
						} // ------> end if(result!=null)
					} catch (Exception e) {
						if (pageIndex > 1) {
							pageIndex--;
						}
						if (newsAdapter != null) {
							newsAdapter.notifyDataSetChanged();
						}
						e.printStackTrace();
					}
				} // ------> end onRequestServerEnd
			});
		}
	}

} // ---->>> end class
