/*
 * Shows one news category as a paged pull-to-refresh list, with a search bar header hidden by
 * negative padding and, when requestClassid is "1", an auto-advancing picture pager as a second
 * header. onCreateView reads the category id and type from the arguments and builds the views.
 * onActivityCreated then adds the headers, wires the touch, click and refresh listeners and starts
 * the first load. onRefreshData and onLoadMore build a JSON request and run GetNewsList, whose
 * listener either replaces newsList or appends to it, then sets the footer state from allcount.
 * pageIndex, isClear and task are shared between those calls and the callback, while ImageHandler
 * drives the pager through delayed messages that are paused and resumed by touches and lifecycle
 * calls.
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
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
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
import com.solsano.own.tools.FixedSpeedScroller;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.SearchBar;
import com.solsano.own.view.TopPicViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面新闻Fragment子项
 */
@SuppressLint("ValidFragment")
public class FragmentNewsItem extends BaseFragment {

	/**
	 * Kept so onDestroyView can detach the view from its parent before the reference is dropped.
	 */
	private View rootView;
	private SearchBar searchBar;

	/**
	 * True while the search bar is padded into view; both touch listeners check it so the padding
	 * changes only once per direction.
	 */
	protected boolean isadd = false;

	private RelativeLayout reLayoutReload, reLayoutLoading;

	private PullToRefreshListView mPullRefreshListView;

	private ListView newmainlist;

	/**
	 * One-based page number: refresh resets it to 1, load more increments it, and a failed request
	 * steps it back.
	 */
	private int pageIndex = 1;
	/**
	 * Set by onRefreshData so the callback empties newsList before filling it; onLoadMore clears
	 * it so new items are appended.
	 */
	private boolean isClear = false;
	/**
	 * Re-read from NetTools before every request and passed to NewsAdapter whenever the adapter is
	 * rebuilt.
	 */
	private boolean showPic = true;

	private ImageView iv_loading_pic;
	private AnimationDrawable loadingAnim;

	private RelativeLayout loadingFooter;

	private NewsAdapter newsAdapter;

	/**
	 * Latest request; onLoadMore does nothing while it is unfinished, and onDestroy cancels it.
	 */
	private AsyncTask<Object, Object, Object> task;
	/**
	 * 请求分类id
	 */
	private String requestClassid;

	/**
	 * 请求分类属性
	 */
	private String requestType;

	/*
	 * 新闻列表
	 */
	private List<BaseBean> newsList;

	/*
	 * 置顶新闻列表
	 */
	private List<BaseBean> topNewsList;
	/**
	 * Created only when requestClassid is "1"; every use of it sits behind the same check.
	 */
	private TopPicViewPager vpToppic;
	private ToppicViewPagerAdapter toppicViewPagerAdapter;
	public static final String ARG_OBJECT = "object";
	public static final String ARG_TYPE = "newstype";

	/**
	 * Holds the fragment only weakly, so queued carousel messages do not keep it reachable.
	 */
	private ImageHandler handler=new ImageHandler(new WeakReference<FragmentNewsItem>(this));
	
	/**
	 * The id given here is overwritten in onCreateView from the ARG_OBJECT argument, so arguments
	 * must be supplied either way.
	 */
	public FragmentNewsItem(String requestClassid) {
    	this.requestClassid = requestClassid;
    }
	public FragmentNewsItem(){}
	
	

	/**
	 * Starts each view creation with an empty list and an adapter bound to it; onCreateView calls
	 * this before reading arguments.
	 */
	@Override
	public void initData() {

		newsList = new ArrayList<BaseBean>();
		newsAdapter = new NewsAdapter(getActivity(), newsList, mInflater,
				showPic);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		initData();
		// Arguments are required: a null Bundle would throw on the next line.
		Bundle args = getArguments();
		requestClassid = args.getString(ARG_OBJECT);
		requestType = args.getString(ARG_TYPE);

		// 返回的视图
		rootView = inflater.inflate(R.layout.fragment_list_news, container,
				false);

		reLayoutReload = (RelativeLayout) rootView
				.findViewById(R.id.reLayoutReload);

		reLayoutLoading = (RelativeLayout) rootView
				.findViewById(R.id.reLayoutLoading);
		
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		
		newmainlist = mPullRefreshListView.getRefreshableView();
		
		 //不能加渐变效果
		newmainlist.setFadingEdgeLength(0); 


		// Builds the footer in mode 2; the same helper is called later with this footer to switch
		// its mode.
		loadingFooter = ViewTools.getMoreFooterView(getActivity(),
				2, loadingFooter);

		newmainlist.addFooterView(loadingFooter);

		iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		// Assumes the loading image's background is an AnimationDrawable; it keeps running until
		// the first request ends.
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// The search bar is the first header, so the header count is 1, or 2 when the pager header
		// is added.
		searchBar = new SearchBar(aContext);
		newmainlist.addHeaderView(searchBar);
		//----------------------------部门头条-------------------------------
		if(requestClassid != null && requestClassid.equals("1")){
			// A list header needs AbsListView layout params to fill the row width.
			AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			
			View header=getActivity().getLayoutInflater().inflate(R.layout.layout_main_viewpager, mPullRefreshListView,false);
			vpToppic = (TopPicViewPager)header.findViewById(R.id.vpToppic);
			// Reflection swaps ViewPager's private scroller for a FixedSpeedScroller so each page
			// change takes 500 ms; if the lookup fails, the trace is printed and the default
			// scroller stays.
			try {  
                Field mField = ViewPager.class.getDeclaredField("mScroller");  
                mField.setAccessible(true);  
                FixedSpeedScroller mScroller = new FixedSpeedScroller( vpToppic.getContext(), new AccelerateInterpolator());  
                mScroller.setmDuration(500);  
                mField.set(vpToppic, mScroller);  
            } catch (Exception e) {  
                e.printStackTrace();  
            }  
			
			header.setLayoutParams(layoutParams);
			newmainlist.addHeaderView(header);
			
			// Keeps the handler in step with the user: a selected page is recorded, dragging
			// pauses the carousel, and going idle schedules the next advance.
			vpToppic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {		
					handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, position, 0));				
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {		
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {		
					switch (state) {
					case 0:
						// State 0 is ViewPager's idle state and state 1 is dragging; state 2,
						// settling, is ignored.
						handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
						break;
					case 1:
						handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						break;
					default:
						break;
					}			
				}
			});
			// Starts the carousel; the first advance comes MSG_DELAY (6000 ms) after setup.
			handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
		}
		// Set only after the headers are added, which ListView on older Android versions requires.
		newmainlist.setAdapter(newsAdapter);
		
		//----------------------------部门头条-----------------------------

		/* 对搜索栏进行隐藏 */
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// UNSPECIFIED specs give the bar its natural height, and a top padding of minus that
		// height pushes it out of view; a 48 px bar gets padding -48.
		searchBar.measure(w, h);
		int height = searchBar.getMeasuredHeight();
		searchBar.setPadding(0, -1 * height, 0, 0);

		searchBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 跳转到搜索页面
				JumpTools.JumpToSearch(aContext);

			}
		});

		/* 默认情况先刷新一次 */
		onRefreshData();

		/*
		 * 点击重新加载按钮实现
		 */
		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shows the loading overlay again before retrying.
				reLayoutLoading.setVisibility(View.VISIBLE);

				onRefreshData();
			}
		});

		/*
		 * 点击加载更多实现
		 */
		loadingFooter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Takes the same path as reaching the last item.
				onLoadMore();
			}
		});
		/*
		 * 跳转到新闻详情
		 */
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 is the search bar. Other positions are mapped into newsList by
				// subtracting the header count; with the pager header the count is 2, so position
				// 2 maps to newsList[0].
				if (position != 0) {
					try {
						// Pauses the carousel before leaving for the detail screen.
						if(requestClassid != null && requestClassid.equals("1")){
							handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
					    }
						JumpTools.JumpToShowView(getActivity(), true,
								(NNewsBean) newsList.get(position - newmainlist.getHeaderViewsCount()), ((NNewsBean) newsList
										.get(position - newmainlist.getHeaderViewsCount()))
										.getTopicid(), requestClassid,
								requestType);

						// Records the opened item's id as read.
						UtilTools.addReadId(getActivity(), ((NNewsBean) newsList.get(
								position - newmainlist.getHeaderViewsCount())).getId()
								.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		/*
		 * 此处获取Y轴的坐标 实现滑动效果
		 */
		newmainlist.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent ev) {

				// firstY is shared with the pull-to-refresh touch listener, and both set it on
				// ACTION_DOWN.
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = ev.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					/* 上滑大于 10 自动隐藏 */
					if ((firstY - ev.getRawY()) > 10) {
						if (isadd) {
							int w = View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED);
							int h = View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED);

							searchBar.measure(w, h);

							int height = searchBar.getMeasuredHeight();
							searchBar.setPadding(0, -1 * height, 0, 0);
							isadd = false;
						}
					}
					break;
				default:
					break;
				}

				// Returning false leaves scrolling to the list.
				return false;
			}
		});

		// 忽略点击效果
		newmainlist.setSelector(new BitmapDrawable());

		/*
		 * 控制搜索栏
		 */
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {

				// On every touch the per-category last-refresh time is read (a fixed text if never
				// stored) and turned by DateHelper into the pull header's label.
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						getActivity(), CommonData.SPREFRESHTIME + requestClassid,
						CommonData.SPREFRESHTIME + requestClassid, "从未刷新");

				mPullRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));

				searchBar.setVisibility(View.VISIBLE);

				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = ev.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					// Any downward move since touch-down reveals the bar by clearing its padding.
					if (firstY < ev.getRawY()) {
						if (!isadd) {


							searchBar.setPadding(0, 0, 0, 0);

							isadd = true;
						}
					}

					break;
				default:
					break;
				}

				return false;
			}
		});
		/*
		 * 下拉刷新
		 */
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// A pull-down starts again from page 1.
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});

		// Reaching the last row asks for the next page; onLoadMore ignores this while a request is
		// still running.
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				onLoadMore();
			}
		});
	}

	/*
	 * 刷新数据方法
	 */
	public void onRefreshData() {

		showPic = NetTools.checkOutShowPic(getActivity());

		// Refresh mode: the callback will clear the list and rebuild the adapter.
		isClear = true;

		pageIndex = 1;

		JSONObject params = new JSONObject();
		// Page size is fixed at 8 for both refresh and load more.
		try {
			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 本地新闻 重新组装
		if (requestClassid != null && requestClassid.equals("54")) {
			// For class id "54" a cityname parameter is added.
			convertToLocalNewsParams(params);
		}

		// Unlike onLoadMore, a refresh does not wait for a running task; it starts a new one and
		// replaces the task reference.
		task = new GetNewsList().execute(params);

	}

	/*
	 * 重新加载更多
	 */
	public void onLoadMore() {

		// Only one page load at a time: an unfinished task stops this call before pageIndex
		// changes.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		showPic = NetTools.checkOutShowPic(getActivity());

		isClear = false;

		JSONObject params = new JSONObject();

		try {

			// Incremented before sending; a failure steps it back, so after page 3 fails the next
			// attempt asks for page 3 again.
			pageIndex++;

			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			params.put("pagesize", 8);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 本地新闻 重新组装
		if (requestClassid != null && requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		task = new GetNewsList().execute(params);

	}

	/**
	 * 检查坐标 判读view隐藏 显示
	 */
	private float firstY;

	/**
	 * 装配本地新闻
	 * 
	 * @param params
	 */
	private void convertToLocalNewsParams(JSONObject params) {

		try {

			// 拼接城市

			if (CommonStaticData.LOCATION_CITY != null
					&& !CommonStaticData.LOCATION_CITY.equals("")) {
				// Uses the located city when it is non-null and non-empty, otherwise a fixed
				// default city name.
				params.put("cityname", CommonStaticData.LOCATION_CITY);
			} else {

				params.put("cityname", "西安市");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	/**
	 * 列表回滚到顶部
	 */
	public void gotoListViewTop() {
		// Position 0 is the search bar header, so the list shows its very top.
		newmainlist.setSelection(0);
	}

	/**
	 * 
	 * 获取新闻列表实现类
	 * 
	 */
	private class GetNewsList extends GetNewsListService {

		/**
		 * Both listener methods read and update the fragment's views and fields, so they depend on
		 * onActivityCreated having run.
		 */
		public GetNewsList() {
			super(getActivity(), new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {

					// On the first page, when the request was not started by a pull, full-screen
					// overlays are shown; otherwise they are hidden, since the pull header or
					// footer shows progress.
					if (pageIndex == 1
							&& !mPullRefreshListView.isRefreshing()) {
						reLayoutReload.setVisibility(View.VISIBLE);
						reLayoutLoading.setVisibility(View.VISIBLE);
					} else {
						reLayoutReload.setVisibility(View.GONE);
						reLayoutLoading.setVisibility(View.GONE);
					}

					// The footer switches to mode 1 while the request runs.
					ViewTools.getMoreFooterView(getActivity(),
							1, loadingFooter);

				}

				@SuppressWarnings("deprecation")
				@Override
				public void onRequestServerEnd(Object result) {

					// Before parsing, the pull header, overlays and loading animation are all
					// reset and the footer returns to mode 2, so these happen even if parsing
					// fails.
					mPullRefreshListView.onRefreshComplete();

					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);

					loadingAnim.stop();

					ViewTools.getMoreFooterView(getActivity(),
							2, loadingFooter);

					try {
						if (result != null) {

							JSONObject jsonObject = ((JSONObject) result);
							// result "1" loads items; result "2" only sets the footer to mode 4;
							// any other value leaves the list unchanged.
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								if (isClear) {
									newsList.clear();
								}
								// An empty list, after a refresh or on first load, is replaced by
								// a new list object with a new adapter. The item click listener
								// reads the newsList field, so it sees the new list. The refresh
								// time is stored only on this path.
								if (newsList == null || newsList.size() == 0) {

									newsList = UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("list"),
											new NNewsBean(), NNewsBean.class);

									if(requestClassid != null && requestClassid.equals("1")){

										// The pager items come from the "toutulist" array;
										// topNewsList is also read by the pager's click handler.
										topNewsList = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("toutulist"),
												new NNewsBean(),
												NNewsBean.class);

										System.out.println("广告"+String.valueOf(topNewsList));
										toppicViewPagerAdapter = new ToppicViewPagerAdapter(topNewsList);
										vpToppic.setAdapter(toppicViewPagerAdapter);
										
									}
										newsAdapter = new NewsAdapter(
											getActivity(), newsList, mInflater,
											showPic);
									newmainlist.setAdapter(newsAdapter);
									UtilTools
											.setStringSharedPreferences(
													getActivity(),
													CommonData.SPREFRESHTIME
															+ requestClassid,
													CommonData.SPREFRESHTIME
															+ requestClassid,
													DateHelper.getNow());
								} else {
									// Appends the page, then removes later duplicates by id: for
									// each i, j scans from the end down to i+1, so removals never
									// shift unchecked items. Ids [a,b,c,b] become [a,b,c].
									newsList.addAll(UtilTools
											.getListFromJSONArray(jsonObject
													.getJSONArray("list"),
													new NNewsBean(),
													NNewsBean.class));

									// 去除分页产生的重复项
									for (int i = 0; i < newsList.size(); i++) {
										for (int j = newsList.size() - 1; j > i; j--) {
											if (((NNewsBean) newsList.get(i)).getId()
													.equals(((NNewsBean) newsList.get(j))
															.getId())) {
												newsList.remove(j);
											}
										}
									}

								}
								newsAdapter.notifyDataSetChanged();

								// allcount is the server's total. If it is above the loaded count
								// the footer stays in mode 2, otherwise mode 4; allcount 20 with
								// 16 loaded keeps mode 2.
								int allCount = jsonObject.getInt("allcount");

								if (allCount > newsList.size()) {

									ViewTools.getMoreFooterView(getActivity(),
											2,
											loadingFooter);
								} else {
									ViewTools.getMoreFooterView(getActivity(),
											4,
											loadingFooter);
								}

							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {

								ViewTools.getMoreFooterView(getActivity(),
										4,
										loadingFooter);
							}
						} else {
							// A null result rolls back the page number and shows the reload view
							// when at most one item is loaded.
							if (pageIndex > 1) {
								pageIndex--;
							}
							if (newsList.size() <= 1) {
								reLayoutReload.setVisibility(View.VISIBLE);
							}
						}

					} catch (Exception e) {
						// Any exception while parsing also rolls back the page, picks the reload
						// view by list size and shows a toast.
						if (pageIndex > 1) {
							pageIndex--;
						}

						if (newsList.size() > 1) {
							reLayoutReload.setVisibility(View.GONE);
						} else {
							reLayoutReload.setVisibility(View.VISIBLE);
						}

						ViewTools.showShortToast(BaseApplication.getSelf(),
								"获取数据失败");

						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 取消异步任务
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (task != null) {
			if (task != null) {
				try {
					// cancel(true) also interrupts the running request thread.
					task.cancel(true);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		 if(requestClassid != null && requestClassid.equals("1")){
			 // Resuming restarts the carousel after MSG_DELAY; onPause pauses it.
			 handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		 if(requestClassid != null && requestClassid.equals("1")){
			 handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
		 }
	}
	 @Override  
	    public void onDestroyView()   
	    {  
		 // Detaches the cached root so a later inflate into a parent does not find it already
		 // attached.
		 ViewGroup vg = (ViewGroup)rootView.getParent();  
		 if (vg!=null)  
	        {  
	            vg.removeView(rootView);  
	        }  
	        rootView = null;
	        super.onDestroyView();
	    }
	 //===========================================================================================
	 private class ImageHandler extends Handler{

		    /**
		     * 请求更新显示的View。
		     */
		    protected static final int MSG_UPDATE_IMAGE  = 1;
		    /**
		     * 请求暂停轮播。
		     */
		    protected static final int MSG_KEEP_SILENT   = 2;
		    /**
		     * 请求恢复轮播。
		     */
		    protected static final int MSG_BREAK_SILENT  = 3;
		    /**
		     * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。
		     * 例如当前如果在第一页，本来准备播放的是第二页，而这时候用户滑动到了末页，
		     * 则应该播放的是第一页，如果继续按照原来的第二页播放，则逻辑上有问题。
		     */
		    protected static final int MSG_PAGE_CHANGED  = 4;
		    
		    //轮播间隔时间
		    protected static final long MSG_DELAY = 6000;
		    
		    //使用弱引用避免Handler泄露
		    private WeakReference<FragmentNewsItem> weakReference;
		    /**
		     * Page index the carousel advances from; MSG_PAGE_CHANGED overwrites it with the page
		     * the user selected.
		     */
		    private int currentItem = 0;

		    protected ImageHandler(WeakReference<FragmentNewsItem> wk) {
		    	weakReference = wk;
		    }

		    @Override
		    public void handleMessage(Message msg) {
		        super.handleMessage(msg);
		        // The handler is created with the fragment, so it runs on the main thread's
		        // Looper.
		        FragmentNewsItem fragment = weakReference.get();
		        if (fragment == null) {
		            //Fragment已经回收，无需再处理UI了
		            return;
		        }
		        //检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
		        if (fragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
		        	fragment.handler.removeMessages(MSG_UPDATE_IMAGE);
		        }
		        switch (msg.what) {
		            case MSG_UPDATE_IMAGE:
		                // Smooth-scrolls one page forward; this fires onPageSelected, which sends
		                // MSG_PAGE_CHANGED with the same index, and the next advance is then
		                // scheduled.
		                currentItem++;
		                fragment.vpToppic.setCurrentItem(currentItem, true);
		                //准备下次播放
		                fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
		                break;
		            case MSG_KEEP_SILENT:
		                //只要不发送消息就暂停了
		                break;
		            case MSG_BREAK_SILENT:
		            	// Resumes by scheduling an advance after the delay.
		            	fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
		                break;
		            case MSG_PAGE_CHANGED:
		                //记录当前的页号，避免播放的时候页面显示不正确。
		                currentItem = msg.arg1;
		                break;
		            default:
		                break;
		        }
		    }
		}
	 //==========================================================================================
	public class ToppicViewPagerAdapter extends PagerAdapter{
			
		/**
		 * The same list as topNewsList, set from the callback.
		 */
		private List<BaseBean> list;
		
		DisplayImageOptions options;
		protected ImageLoader imageLoader = ImageLoader.getInstance();

		public ToppicViewPagerAdapter(List<BaseBean> list){
			
			this.list = list;
			
			initData();
			
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		/**
		 * One placeholder image covers loading, an empty URI and failure; images are cached in
		 * memory and on disk, and RGB_565 uses 2 bytes per pixel.
		 */
		private void initData() {
			
			  //异步载入图片
			options = new DisplayImageOptions.Builder()
	    	.showImageOnLoading(R.drawable.image_load_640x360)
			.showImageForEmptyUri(R.drawable.image_load_640x360)
			.showImageOnFail(R.drawable.image_load_640x360)
			.cacheInMemory(true)
	    	.cacheOnDisc(true)
	    	.considerExifParams(true)
	    	.bitmapConfig(Bitmap.Config.RGB_565)
	        .build();

		}


		
        private class ViewHold{
        	
        	private ImageView ivPic;
        	private TextView tv_title,ivMark,ivCount;
        }
        
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A fresh view is inflated for every page; destroyItem removes it and nothing is
			// reused.
			View convertView = mInflater.inflate(R.layout.frg_video_hot_pager_item, null);
			ViewHold holder = new ViewHold();
			holder.ivPic = (ImageView)convertView.findViewById(R.id.iv_toppic);
			holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.ivMark = (TextView)convertView.findViewById(R.id.tvTopnews);
			holder.ivCount = (TextView)convertView.findViewById(R.id.tvTopnewsCounts);
			if (list!=null && list.size()>0){
				// The virtual position is reduced modulo the real size: with 5 items, position 12
				// shows item 2 and the labels "3" and "/5".
				NNewsBean bean = (NNewsBean) list.get(position%list.size());
				holder.ivMark.setText((position%list.size()+1)+"");
				holder.ivCount.setText("/"+list.size());
				holder.tv_title.setText(bean.getNewstitle());
				// Shows the first URL from listpicurl; with no URLs the empty string gets the
				// empty-URI placeholder.
				List<String> listpics = UtilTools.getListUrls(NStringTools.GetResultString(bean.getListpicurl(), ""));
				if(listpics != null && listpics.size()>0){
					imageLoader.displayImage(listpics.get(0), holder.ivPic,options);
				}else{
					imageLoader.displayImage("", holder.ivPic,options);
				}
				
				holder.ivPic.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Pauses the carousel before opening the tapped item, found through the
						// same modulo.
						handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						JumpTools.JumpToShowView(getActivity(), true,
								(NNewsBean) topNewsList.get(position%list.size()), ((NNewsBean) topNewsList.get(position%list.size())).getTopicid(), requestClassid,requestType);
						UtilTools.addReadId(getActivity(), ((NNewsBean) topNewsList.get(position%list.size())).getId().toString());
					}
				});
			}
			ViewParent vp = convertView.getParent();
			if (vp != null){
				((ViewGroup)vp).removeView(convertView);
			}

			container.addView(convertView);
			return convertView;
		}
	
		@Override
		public int getCount() {
			// Reports size*9999 pages so the carousel can keep going forward, with the real items
			// repeating through the modulo; an empty or null list gives 0.
			return list != null?list.size()*9999:0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the page view itself, as returned by instantiateItem.
			return (view==object);
		}
	}
	 
}
