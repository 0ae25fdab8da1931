/*
 * Shows one category of news as a paged list inside a pull-to-refresh view, with a hidden search
 * bar as a list header and a "more" footer. onRefreshData starts again from page 1 and onLoadMore
 * asks for the next page. Both build the same JSON parameters and run a GetNewsList request. Its
 * listener throws away any reply whose sequence number is no longer current, then merges the
 * items, removes duplicate ids and sets the footer state. The two touch listeners share firstY and
 * isadd to show the search bar on a downward drag and hide it on an upward swipe.
 */
package com.ixberix.cnwest.fragmentitem;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.SearchBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FragmentNewsPicsItem extends BaseFragment {

	/**
	 * Argument keys read in onCreateView, so a Bundle with both keys must be set before the view
	 * is created.
	 */
	public static final String ARG_OBJECT = "object";
	public static final String ARG_TYPE =  "newstype";
	private PullToRefreshListView mPullRefreshListView;
	private ListView newmainlist;
	private RelativeLayout reLayoutReload;
	private RelativeLayout reLayoutLoading;
	private RelativeLayout loadingFooter;
	private List<BaseBean> newsList;
	private NewsAdapter newsAdapter;

	private float lastY;
	private float firstY;
	protected boolean isadd = false;
	// 顶部的搜索框
	private SearchBar searchBar;
	/**
	 * 1-based page number sent as "pageindex". It is reset by a refresh and moved back by one when
	 * a page request fails.
	 */
	private int pageIndex = 1;
	private String requestClassid;
	private String requestType;
	private ImageView iv_loading_pic;
	private AnimationDrawable loadingAnim;
	/**
	 * Set by onRefreshData so that a successful reply replaces the list rather than appending to
	 * it.
	 */
	private boolean isClear = false;
	private boolean showPic = true;
	/**
	 * Raised before each request and captured by that request's listener, so only the newest
	 * request's reply is applied.
	 */
	private int requestSeq = 0;
	/**
	 * Blocks onLoadMore while a request runs. It is cleared only when the current request's reply
	 * arrives.
	 */
	private boolean isLoading = false;

	public FragmentNewsPicsItem() {
	}

	/**
	 * requestClassid set here is overwritten in onCreateView by the ARG_OBJECT argument.
	 */
	public FragmentNewsPicsItem(String requestClassid) {
		super();
		this.requestClassid = requestClassid;
	}

	@Override
	public void initData() {
		newsList = new ArrayList<BaseBean>();
		newsAdapter = new NewsAdapter(aContext, newsList, mInflater, showPic);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Creates the list and adapter before any view is wired, because onActivityCreated
		// attaches this adapter.
		initData();
		Bundle args = this.getArguments();
		// getArguments() is dereferenced directly, so the fragment needs an arguments Bundle.
		requestClassid = args.getString(FragmentNewsPicsItem.ARG_OBJECT);
		requestType = args.getString(FragmentNewsPicsItem.ARG_TYPE);
		View rootView = inflater.inflate(R.layout.fragment_list_news, container,
				false);
		reLayoutReload = (RelativeLayout) rootView
				.findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) rootView
				.findViewById(R.id.reLayoutLoading);

		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		newmainlist = mPullRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);

		iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		// The loading animation runs from view creation until the first current reply stops it in
		// onRequestServerEnd.
		loadingAnim.start();
		// add footer view
		loadingFooter = ViewTools.getMoreFooterView(aContext,
				2, loadingFooter);
		newmainlist.addFooterView(loadingFooter);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		newmainlist.setAdapter(newsAdapter);
		// ListView顶部的搜索框
		searchBar = new SearchBar(aContext);
		newmainlist.addHeaderView(searchBar);
		// The adapter is set again after the search bar header is added.
		newmainlist.setAdapter(newsAdapter);
		// 将搜索框隐藏
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		searchBar.measure(w, h);
		int height = searchBar.getMeasuredHeight();
		searchBar.setPadding(0, -1 * height, 0, 0);
		searchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转搜索
				JumpTools.JumpToSearch(aContext);
			}
		});

		onRefreshData();
		// 点击重新加载
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});

		// 点击查看更多
		loadingFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The index subtracts 2, so the first list positions are treated as non-news rows
				// such as the search bar header. Position 0 is skipped, and any lookup or cast
				// exception is caught and printed.
				if (position != 0) {
					try {
						JumpTools
								.JumpToShowView(
										aContext,
										true,
										(NNewsBean) newsList.get(position - 2),
										((NNewsBean) newsList.get(position - 2))
												.getTopicid(), requestClassid,
										requestType);
						UtilTools.addReadId(
								aContext,
								((NNewsBean) newsList.get(position - 2)).getId()
										.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		newmainlist.setSelector(new BitmapDrawable());
		newmainlist.setOnTouchListener(new View.OnTouchListener() {
			// 滚动时隐藏searchbar
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = ev.getRawY();
					lastY = firstY;
					break;
				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					// Hides the bar only if it is shown and the finger has moved more than 10
					// pixels up from where it went down.
					if (firstY - ev.getRawY() > 10 && isadd) {
						// 将搜索框隐藏
						int w = View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED);
						int h = View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED);
						searchBar.measure(w, h);
						int height = searchBar.getMeasuredHeight();
						searchBar.setPadding(0, -1 * height, 0, 0);
						isadd = false;
					}
					break;

				default:
					break;
				}
				return false;
			}
		});
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			// 下拉时显示searchbar
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On every touch, reads the last refresh time stored under SPREFRESHTIME plus the
				// class id, falling back to a "never refreshed" text. The pull header label then
				// shows the elapsed time.
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						aContext, CommonData.SPREFRESHTIME + requestClassid,
						CommonData.SPREFRESHTIME + requestClassid,
						"从未刷新");
				mPullRefreshListView
						.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = event.getRawY();
					lastY = firstY;
					break;
				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					// Any downward move from the touch-down point shows the bar again by clearing
					// its padding.
					if (firstY < event.getRawY() && isadd == false) {
						searchBar.setPadding(0, 0, 0, 0);
						isadd = true;
					}
					break;
				default:
					break;
				}
				return false;
			}
		});
		
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						onLoadMore();
					}
				});
	}

	/**
	 * 刷新数据
	 */
	public void onRefreshData() {
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = true;
		pageIndex = 1;
		requestSeq++;
		isLoading = true;
		JSONObject params = new JSONObject();
		try {
			params.put("newsclassid", requestClassid);
			params.put("newstypeid", requestType);
			params.put("pageindex", pageIndex);
			params.put("pagesize",
					8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 如果是本地新闻，另外添加服务器端必需的参数cityname 作为获取本地新闻的关键参数
		if (requestClassid != null && requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		new GetNewsList().execute(params);
	}

	/**
	 * Moves pageIndex forward before the reply arrives; a failed reply moves it back. Example: on
	 * page 2, a load sends pageindex 3, and a null result sets it to 2 again.
	 */
	public void onLoadMore() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		requestSeq++;
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			pageIndex += 1;
			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			params.put("pagesize",
					8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 如果是本地新闻，另外添加服务器端必需的参数cityname 作为获取本地新闻的关键参数
		if (requestClassid != null && requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		new GetNewsList().execute(params);
	}

	/**
	 * 如果是本地新闻，另外添加服务器端必需的参数cityname 作为获取本地新闻的关键参数
	 */
	private void convertToLocalNewsParams(JSONObject params) {
		try {
			// A null or empty detected city falls back to a fixed default city name.
			if (CommonStaticData.LOCATION_CITY == null
					|| CommonStaticData.LOCATION_CITY.equals("")) {
				params.put("cityname", "西安市");
			} else {
				params.put("cityname",
						CommonStaticData.LOCATION_CITY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void gotoListViewTop() {
		newmainlist.setSelection(0);
	}

	private class GetNewsList extends GetNewsListService {
		public GetNewsList() {
			super(FragmentNewsPicsItem.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {
				// Initialised when GetNewsList is constructed, which is after the caller has
				// raised requestSeq. This value therefore identifies this request.
				private final int seq = requestSeq;

				@Override
				public void onRequestServerBegin() {
					// 首页且不在下拉刷新时显示加载panel，否则隐藏，并更新footer状态
					if (pageIndex != 1
							|| mPullRefreshListView.isRefreshing() == true) {
						reLayoutReload.setVisibility(View.GONE);
						reLayoutLoading.setVisibility(View.GONE);
					} else {
						reLayoutReload.setVisibility(View.VISIBLE);
						reLayoutLoading.setVisibility(View.VISIBLE);
					}
					ViewTools.getMoreFooterView(FragmentNewsPicsItem.this.aContext,
							1, loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// A stale reply returns before anything else. It leaves isLoading, the refresh
					// spinner and the panels to the newer request.
					if (seq != requestSeq) {
						return;
					}
					isLoading = false;

					mPullRefreshListView.onRefreshComplete();
					// 当请求回来的时候，隐藏读取数据panel loadingpic
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					loadingAnim.stop();
					ViewTools.getMoreFooterView(FragmentNewsPicsItem.this.aContext,
							2, loadingFooter);
					try {
						// 如果result为null，即网络错误，回退页码
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString(
									"result", jsonObject)
									.equals("1")) {
								// After a refresh the cleared list is empty, so the else branch
								// below rebuilds the adapter and records the refresh time.
								if (isClear) {
									newsList.clear();
								}
								// 如果结果集合不为空，直接将返回的数据加入到NewsList中
								if (newsList != null && newsList.size() != 0) {
									newsList.addAll(UtilTools
											.getListFromJSONArray(
													jsonObject
															.getJSONArray("list"),
													new NNewsBean(),
													NNewsBean.class));
									// 判断并且去掉列表中重复的数据
									for (int i = 0; i < newsList.size(); i++) {
										for (int j = newsList.size() - 1; j > i; j--) {
											if (((NNewsBean) newsList.get(i))
													.getId()
													.equals(((NNewsBean) newsList
															.get(j)).getId())) {
												newsList.remove(j);
											}
										}
									}
								}
								// 如果结果集合为空，新建列表和适配器并设置到ListView上
								else {
									// Replaces the list object and the adapter together. The
									// item-click handler reads the field, so it sees the new list.
									newsList = UtilTools
											.getListFromJSONArray(
													jsonObject
															.getJSONArray("list"),
													new NNewsBean(),
													NNewsBean.class);
									newsAdapter = new NewsAdapter(FragmentNewsPicsItem.this.aContext,
											newsList, mInflater, showPic);
									newmainlist.setAdapter(newsAdapter);
									// 记录此次刷新时间
									UtilTools
											.setStringSharedPreferences(
													FragmentNewsPicsItem.this.aContext,
													CommonData.SPREFRESHTIME
															+ requestClassid,
													CommonData.SPREFRESHTIME
															+ requestClassid,
													DateHelper.getNow());
								}
								newsAdapter.notifyDataSetChanged();
								// Compares the server's "allcount" with the items held. Example:
								// allcount 20 with 8 items gives footer state 2; with 20 items it
								// gives state 4.
								if (jsonObject
										.getInt("allcount") > newsList
										.size()) {
									ViewTools.getMoreFooterView(FragmentNewsPicsItem.this.aContext,
											2,
											loadingFooter);
								} else {
									ViewTools
											.getMoreFooterView(
													FragmentNewsPicsItem.this.aContext,
													4,
													loadingFooter);
								}
							}
							// 如果返回结果为2
							else if (UtilTools.getJSONString(
									"result", jsonObject)
									.equals("2")) {
								ViewTools
										.getMoreFooterView(
												FragmentNewsPicsItem.this.aContext,
												4,
												loadingFooter);
							}
						} else {
							// A null result is handled as a network error. The reload panel
							// appears only when the list has at most one item, so existing content
							// stays visible.
							if (pageIndex > 1) {
								pageIndex--;
							}
							if (newsList.size() <= 1) {
								reLayoutReload.setVisibility(View.VISIBLE);
							}
						}
					} catch (Exception e) {
						// Parsing or casting failures move the page back like a null result, show
						// the reload panel only for a list of at most one item, and show a failure
						// toast.
						if (pageIndex > 1) {
							pageIndex--;
						}
						if (newsList.size() > 1) {
							reLayoutReload.setVisibility(View.GONE);
						} else {
							reLayoutReload.setVisibility(View.VISIBLE);
						}
						ViewTools
								.showShortToast(FragmentNewsPicsItem.this.aContext,
										"获取数据失败");
						e.printStackTrace();
					}
				}
			});
		}
	}// - >end GetNewsList

}
