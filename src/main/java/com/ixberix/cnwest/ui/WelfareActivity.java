/*
 * Shows a paged list of welfare items (news type 9) with pull-to-refresh and load-more.
 * onRefreshData resets to page 1 and flags the list for clearing, while onLoadMore advances
 * pageIndex, and both send the same request through GetNewsList. Its callback replaces or extends
 * newsList, rebuilds the adapter when the list was empty, and sets the footer state from allcount.
 * pageIndex, isClear and showPic are shared between the triggers and the callback, so each reply
 * is handled with the values left by the most recent call.
 */
package com.ixberix.cnwest.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分福利
 * 
 */
public class WelfareActivity extends BaseActivity {
	/**
	 * Appended to CommonData.SPREFRESHTIME to form the preferences file and key holding this
	 * screen's last refresh time.
	 */
	private final String welfare = "welfare";
	
	private ImageView btnLeft;
	private TextView tvCenterTitle;
	private RelativeLayout reLayoutLoading;
	private RelativeLayout reLayoutReload;
	private PullToRefreshListView mPullRefreshListView;
	private ListView welfareList;
	private RelativeLayout loadingFooter;
	private NewsAdapter welfareAdapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions optionslist;

	private List<BaseBean> newsList;
	private int pageIndex = 1;
	private boolean isClear = false;
	private boolean showPic = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses welfareList, loadingFooter and newsList, which initView and initData must already
		// have set.
		welfareAdapter = new NewsAdapter(aContext, newsList, mInflater,
				showPic);
		welfareList.setAdapter(welfareAdapter);
		// 加载更多
		welfareList.addFooterView(loadingFooter);

		welfareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is skipped and the rest shifted by one, matching a single header row
				// ahead of the data; position 3 opens newsList.get(2).
				if (arg2 != 0) {
					NNewsBean bean = (NNewsBean) newsList.get(arg2 - 1);
					if (bean != null) {
						JumpTools.JumpToShowView(aContext, false, bean, null,
								null, String.valueOf(CommonNewsType.TYPE_FULI));
					}
				}
			}
		});
		onRefreshData();
	}

	@Override
	protected void initData() {
		newsList = new ArrayList<BaseBean>();

		optionslist = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_welfare);
		// 标题栏
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				aContext.finish();
			}
		});
		// 设置标题
		tvCenterTitle.setText("积分福利");
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		welfareList = mPullRefreshListView.getRefreshableView();
		loadingFooter = ViewTools.getMoreFooterView(aContext, 2,
				loadingFooter);

		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});

		// Every touch recomputes the last-updated label from the stored time, or from the default
		// text when none is stored. Returning false lets the pull-to-refresh view still handle the
		// touch.
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						aContext, CommonData.SPREFRESHTIME + welfare,
						CommonData.SPREFRESHTIME + welfare, "从未刷新");
				mPullRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));
				return false;
			}
		});

		// 刷新
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});

		// 加载更多
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						onLoadMore();
					}
				});

		loadingFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});

	}

	public void onRefreshData() {
		showPic = NetTools.checkOutShowPic(aContext);
		// isClear makes the callback empty newsList before adding page 1, so a refresh replaces
		// the rows instead of appending to them.
		isClear = true;
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("newstypeid", 9);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}

	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			// Incremented before the request; the callback steps it back on a null reply or an
			// error, so the failed page is asked for again next time.
			pageIndex++;
			params.put("newstypeid", 9);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}
	
	private class GetNewsList extends GetNewsListService {
		public GetNewsList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					reLayoutReload.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 1,
							loadingFooter);
				}
				
				@Override
				public void onRequestServerEnd(Object jsonObject) {
					// Runs on every reply, success or not: it ends the pull animation and hides
					// the loading cover.
					mPullRefreshListView.onRefreshComplete();
					reLayoutLoading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(aContext, 2,
							loadingFooter);
					try {
						if (jsonObject != null) {
							JSONObject object = (JSONObject) jsonObject;
							if (UtilTools.getJSONString("result", object).equals(
									"1")) {
								if (isClear) {
									newsList.clear();
								}
								// After a clear, or on the first load, the parsed list is a new
								// object. A new adapter is therefore built around it, since the
								// old one still holds the previous list. The refresh time is
								// stored only on this path.
								if (newsList == null || newsList.size() == 0) {
									newsList = UtilTools.getListFromJSONArray(
											object.getJSONArray("list"),
											new NNewsBean(), NNewsBean.class);
									welfareAdapter = new NewsAdapter(aContext,
											newsList, mInflater,showPic);
									welfareList.setAdapter(welfareAdapter);
									UtilTools.setStringSharedPreferences(aContext,
											CommonData.SPREFRESHTIME + welfare,
											CommonData.SPREFRESHTIME + welfare,
											DateHelper.getNow());
								} else {
									// Later pages are appended to the same list object, so
									// notifyDataSetChanged on the existing adapter is enough.
									newsList.addAll(UtilTools
											.getListFromJSONArray(
													object.getJSONArray("list"),
													new NNewsBean(),
													NNewsBean.class));
								}
								welfareAdapter.notifyDataSetChanged();
								// Footer state 2 while rows remain, 4 once all are loaded. With
								// allcount 20 and 8 per page, sizes 8 and 16 give 2, and page 3
								// brings 20 and gives 4.
								if (object.getInt("allcount") > newsList.size()) {
									ViewTools.getMoreFooterView(aContext, 2,
											loadingFooter);
								} else {
									ViewTools.getMoreFooterView(aContext, 4,
											loadingFooter);
								}
							} else if (UtilTools.getJSONString("result", object)
									.equals("2")) {
								// Result "2" sets the end state without touching the list.
								ViewTools.getMoreFooterView(aContext, 4,
										loadingFooter);
							}
						} else {
							// Undoes the page step of a failed load-more; page 1 is never
							// decremented. The reload cover appears only when the list holds at
							// most one row.
							if (pageIndex > 1) {
								pageIndex--;
							}
							if (newsList.size() <= 1) {
								reLayoutReload.setVisibility(View.VISIBLE);
							}
						}
					} catch (Exception e) {
						// Applies the same rollback and one-row threshold as a null reply, and
						// also shows a toast.
						if (pageIndex > 1) {
							pageIndex--;
						}
						if (newsList.size() > 1) {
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
}
