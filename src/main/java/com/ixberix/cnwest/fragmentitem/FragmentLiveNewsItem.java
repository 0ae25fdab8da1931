/*
 * A news-list fragment that loads pages of 8 items from GetLiveNewsListService, with
 * pull-to-refresh and load-more triggered by a footer tap or by the last item coming into view.
 * onCreateView builds the views and an empty adapter. onActivityCreated adds the headers, wires
 * the listeners and starts the first refresh. The request callbacks share pageIndex, isClear, task
 * and newsList with onRefreshData and onLoadMore, which decide whether a reply replaces or extends
 * the list. A search bar header is hidden by negative padding and shown again by a downward drag.
 * For class "1", a header carousel advances itself through ImageHandler messages every 3000 ms.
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
import android.widget.Toast;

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
import com.solsano.own.request.GetLiveNewsListService;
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
 * 新闻（默认详细样式）样式展示
 */
@SuppressLint("ValidFragment")
public class FragmentLiveNewsItem extends BaseFragment {

	/**
	 * Argument keys read in onCreateView: ARG_OBJECT holds the class id and ARG_TYPE the content
	 * type, and both are sent with every request.
	 */
	public static final String ARG_OBJECT = "object";
	public static final String ARG_TYPE = "newstype";

	/**
	 * True while the search bar is revealed with zero padding; the pull view's touch listener sets
	 * it on a downward drag and the list's touch listener clears it on an upward drag.
	 */
	protected boolean isadd = false;
	// 新闻列表控件
	private PullToRefreshListView mPullRefreshListView;
	// 视图显示控件
	private ListView newmainlist;
	// 新闻列表数据集
	private List<BaseBean> newsList;
    /**
     * Carousel items, filled only for class "1" when the first page is rebuilt; the carousel click
     * handler reads items from this list.
     */
    private List<BaseBean> topNewsList;
	// 新闻列表对应适配器
	private NewsAdapter newsAdapter;
    private ToppicViewPagerAdapter toppicViewPagerAdapter;
	// 搜索栏
	private SearchBar searchBar;
	// 当前页索引
	private int pageIndex = 1;
	// 请求任务
	private AsyncTask<Object, Object, Object> task;
	// 是否清空列表后再加载
	private boolean isClear = false;
	// 列表底部加载更多视图
	private RelativeLayout loadingFooter;
	// 资讯列表ID
	private String requestClassid;
	// 栏目对应内容类型
	private String requestType;
	/**
	 * Raw Y of the last ACTION_DOWN; both touch listeners share it to tell the drag direction.
	 */
	private float firstY;
	// 重新加载控件
	private RelativeLayout reLayoutReload;
	// 加载中控件
	private RelativeLayout reLayoutLoading;
	private ImageView iv_loading_pic;
	/**
	 * The background of iv_loading_pic; it starts in onCreateView and stops when any request ends.
	 */
	private AnimationDrawable loadingAnim;
	/**
	 * Read again from NetTools before each request, but it only reaches NewsAdapter when a new
	 * adapter is built.
	 */
	private boolean showPic=true;
	// 根视图
	private View rootView;

	/**
	 * 获取信息列表请求
	 *
	 */
	private class GetNewsList extends GetLiveNewsListService {

		/**
		 * One instance is created per request and executed once by onRefreshData or onLoadMore.
		 */
		public GetNewsList() {
			super(getActivity(), new BaseRequestAsyncTask.RequestServerListener() {

				// 请求前
				@Override
				public void onRequestServerBegin() {
					// The full-screen overlays appear only for a first page that no pull gesture
					// started; a pull refresh shows its own header and load-more uses the footer.
					if (pageIndex == 1
							&& !mPullRefreshListView.isRefreshing()) {
						reLayoutReload.setVisibility(View.VISIBLE);
						reLayoutLoading.setVisibility(View.VISIBLE);
					} else {
						reLayoutReload.setVisibility(View.GONE);
						reLayoutLoading.setVisibility(View.GONE);
					}
					// 等待加载图标
					ViewTools.getMoreFooterView(getActivity(),
							1, loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object result) {

					// Ends the pull animation and hides the overlays before parsing, so the UI
					// settles even when parsing fails.
					mPullRefreshListView.onRefreshComplete();
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					loadingAnim.stop();
					// 载入更多图标
					ViewTools.getMoreFooterView(getActivity(),
							2, loadingFooter);
					JSONObject jsonObject;
					try {
						// A null result counts as a failed page: pageIndex rolls back so the next
						// load-more asks for the same page again (page 3 fails → 2, next
						// onLoadMore → 3).
						if (result != null) {
							jsonObject = (JSONObject) result;
							// "1" means data; "2" means the server message is shown as a toast and
							// the footer moves to state 4.
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// isClear comes from onRefreshData; emptying the list sends
								// control into the rebuild branch below rather than the append
								// branch.
								if (isClear) {
									newsList.clear();
								}
								// 已有数据则新增，否则初始化
								if (newsList == null || newsList.size() == 0) {
									// 初始化新闻列表信息
									newsList = UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("data"),
											new NNewsBean(), NNewsBean.class);
									// Class "1" fills its carousel with the reply's top news.
									if (requestClassid != null && requestClassid.equals("1")) {
										// optJSONArray returns null instead of throwing when
										// "toutulist" is absent.
										topNewsList = UtilTools.getListFromJSONArray(jsonObject.optJSONArray("toutulist"),
												new NNewsBean(), NNewsBean.class);
										toppicViewPagerAdapter = new ToppicViewPagerAdapter(topNewsList);
										vpToppic.setAdapter(toppicViewPagerAdapter);
									}
									// A new adapter is needed because newsList now points to a new
									// list object that the adapter from initData does not hold.
									newsAdapter = new NewsAdapter(getActivity(),
											newsList, mInflater,showPic);
									newmainlist.setAdapter(newsAdapter);
									// 缓存更新时间
									UtilTools.setStringSharedPreferences(
											getActivity(),
											CommonData.SPREFRESHTIME
													+ requestClassid,
											CommonData.SPREFRESHTIME
													+ requestClassid,
											DateHelper.getNow());
								} else {
									// Later pages are appended to the same list object the adapter
									// holds, so notifyDataSetChanged is enough.
									newsList.addAll(UtilTools
											.getListFromJSONArray(jsonObject
													.getJSONArray("data"),
													new NNewsBean(),
													NNewsBean.class));
								}
								newsAdapter.notifyDataSetChanged();

								// Footer state 2 offers more while allcount exceeds what is
								// loaded; with allcount 20, 16 loaded gives state 2 and 24 loaded
								// gives state 4.
								if (jsonObject.getInt("allcount") > newsList
										.size()) {
									ViewTools
											.getMoreFooterView(
													getActivity(),
													2,
													loadingFooter);
								} else {
									ViewTools.getMoreFooterView(getActivity(),
											4,
											loadingFooter);
								}
							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {
								Toast.makeText(
										getActivity(),
										UtilTools.getJSONString("message",
												jsonObject), 0).show();
								ViewTools.getMoreFooterView(getActivity(),
										4,
										loadingFooter);
							}
						} else {
							if (pageIndex > 1) {
								pageIndex--;
							}
						}
					} catch (Exception e) {
						// A parse failure also rolls back the page number, so a retry asks for the
						// same page.
						if (pageIndex > 1) {
							pageIndex--;
						}
						if (newsList.size() > 1)
							reLayoutReload.setVisibility(View.GONE);
						else
							reLayoutReload.setVisibility(View.VISIBLE);
						ViewTools.showShortToast(BaseApplication.getSelf(), "获取数据失败");
						e.printStackTrace();
					}

				}

			});
		}
	}

	/**
	 * requestClassid set here is replaced in onCreateView by the ARG_OBJECT argument.
	 */
	public FragmentLiveNewsItem(String requestClassid) {
		super();
		this.requestClassid = requestClassid;
	}

	public FragmentLiveNewsItem() {
		super();
	}

	// 数据初始化
	@Override
	public void initData() {
		// An empty list and adapter exist before any reply, so onActivityCreated can attach the
		// adapter at once.
		newsList = new ArrayList<BaseBean>();
		newsAdapter = new NewsAdapter(getActivity(), newsList, mInflater,showPic);
	}

	// 视图创建
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		initData();
		Bundle args = getArguments();
        // getArguments() is dereferenced here, so the fragment needs its argument bundle before
        // its view is created.
        requestClassid=args.getString(ARG_OBJECT);
		requestType = args.getString(ARG_TYPE);
		rootView = inflater.inflate(R.layout.fragment_list_news, container, false);
		reLayoutReload = (RelativeLayout) rootView
				.findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) rootView
				.findViewById(R.id.reLayoutLoading);
		mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		newmainlist = mPullRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);

		// The footer starts in state 2 and is added before setAdapter is called.
		loadingFooter = ViewTools.getMoreFooterView(getActivity(),
				2, loadingFooter);
		newmainlist.addFooterView(loadingFooter);
		iv_loading_pic =  (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		// The layout must give iv_loading_pic an AnimationDrawable background for this cast to
		// hold.
		loadingAnim=(AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The search bar is added before the carousel header; this order sets getHeaderViewsCount,
		// which the item click uses to map positions.
		searchBar = new SearchBar(aContext);
		newmainlist.addHeaderView(searchBar);
		if(requestClassid != null && requestClassid.equals("1")) {
			//用来设置pagerview的布局参数
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			// Inflated against the list for layout params, but not attached; addHeaderView
			// attaches it.
			View header = getActivity().getLayoutInflater().inflate(R.layout.layout_main_viewpager, mPullRefreshListView, false);
			vpToppic = (TopPicViewPager) header.findViewById(R.id.vpToppic);
			try {
				// Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller with a
				// 500 ms duration; if that fails, the exception is caught and the default scroller
				// stays.
				Field mField = ViewPager.class.getDeclaredField("mScroller");
				mField.setAccessible(true);
				FixedSpeedScroller mScroller = new FixedSpeedScroller(vpToppic.getContext(), new AccelerateInterpolator());
				mScroller.setmDuration(500);
				mField.set(vpToppic, mScroller);
			} catch (Exception e) {
				e.printStackTrace();
			}
			header.setLayoutParams(layoutParams);
			newmainlist.addHeaderView(header);
			vpToppic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int i, float v, int i1) {

				}

				@Override
				public void onPageSelected(int position) {
					// Sends the selected position so the handler's currentItem follows manual
					// swipes.
					handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, position, 0));
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					switch (state) {
						case ViewPager.SCROLL_STATE_IDLE:
							// What 1 equals MSG_UPDATE_IMAGE, so autoplay resumes 3000 ms after a
							// swipe comes to rest.
							handler.sendEmptyMessageDelayed(1, 3000);
							break;
						case ViewPager.SCROLL_STATE_DRAGGING:
							// Any message clears the pending update, so dragging stops autoplay
							// until the pager is idle again.
							handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
							break;
						case ViewPager.SCROLL_STATE_SETTLING:

							break;
					}
				}
			});
			// Starts the autoplay loop that ImageHandler keeps going itself.
			handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
		}
		// The headers are added first, because older Android releases reject addHeaderView after
		// setAdapter.
		newmainlist.setAdapter(newsAdapter);
		// 获取searchbar的height值
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED gives the bar's natural height; a negative top padding of
		// that size hides it (48 px tall → top padding -48).
		searchBar.measure(w, h);
		int height = searchBar.getMeasuredHeight();
		searchBar.setPadding(0, height * -1, 0, 0);
		searchBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				JumpTools.JumpToSearch(aContext);
			}
		});

		/**
		 * 刷新数据
		 */
		onRefreshData();

		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position 0 is the search bar; other positions subtract the header count, so with
				// two headers position 2 maps to newsList index 0.
				if (position != 0) {
					try {
						// 跳转到详情页
						if(requestClassid != null && requestClassid.equals("1")) {
							// Pauses the carousel before leaving for the detail page; onResume
							// restarts it.
							handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						}
						JumpTools.JumpToShowView(
								getActivity(),
								true,
								((NNewsBean) newsList.get(position
										- newmainlist.getHeaderViewsCount())),
								((NNewsBean) newsList.get(position
										- newmainlist.getHeaderViewsCount()))
										.getTopicid(), requestClassid,requestType);
						// 保存已读列表
						UtilTools.addReadId(
								getActivity(),
								((NNewsBean) newsList.get(position
										- newmainlist.getHeaderViewsCount())).getId()
										.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		});

		newmainlist.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						firstY = event.getRawY();
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						// An upward drag of more than 10 px hides the search bar again, and only
						// while it is shown.
						if (firstY - event.getRawY() > 10 && isadd) {

							// 获取searchbar的height值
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
					default:
						break;
				}
				// Returning false leaves the event to the list, so scrolling still works.
				return false;
			}
		});
		// An empty BitmapDrawable as selector removes the pressed highlight on rows.
		newmainlist.setSelector(new BitmapDrawable());

		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {

				// Each touch reloads this class's last refresh time, saved on first-page load, and
				// defaults to "从未刷新" when none is stored.
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						getActivity(), CommonData.SPREFRESHTIME + requestClassid,
						CommonData.SPREFRESHTIME + requestClassid, "从未刷新");

				mPullRefreshListView
						.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));

				searchBar.setVisibility(View.VISIBLE);
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						firstY = event.getRawY();
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						// A downward drag reveals the bar by zeroing its padding, once per reveal.
						if (firstY < event.getRawY() && !isadd) {
							searchBar.setPadding(0, 0, 0, 0);
							isadd = true;
						}

						break;
					}
				}
				return false;
			}
		});

		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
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
		// Cancels the request in flight so an older page cannot land after the refresh.
		if (task != null) {
			task.cancel(true);
		}
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = true;
		// A refresh always restarts at page 1.
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Class "54" also sends a city name.
		if(requestClassid!=null&&requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		task = new GetNewsList()
				.execute(params);
	}

	/**
	 * 上拉事件
	 */
	public void onLoadMore() {
		// Load-more is ignored while a request runs, so pageIndex moves on at most once per reply.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			// Incremented before sending; the end handler rolls it back if the page fails.
			pageIndex += 1;
			params.put("newsclassid", requestClassid);
			params.put("pageindex", pageIndex);
			params.put("newstypeid", requestType);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(requestClassid!=null&&requestClassid.equals("54")) {
			convertToLocalNewsParams(params);
		}
		task = new GetNewsList()
				.execute(params);

	}
	//将params字段转化为本地化params
	private void convertToLocalNewsParams(JSONObject params){
		try {
			// Falls back to "西安市" when no location city is known or it is empty.
			if(CommonStaticData.LOCATION_CITY!=null&&!CommonStaticData.LOCATION_CITY.equals(""))
				params.put("cityname", CommonStaticData.LOCATION_CITY);
			else
				params.put("cityname", "西安市");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到顶部
	 */
	public void gotoListViewTop() {
		newmainlist.setSelection(0);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancels any pending request when the fragment is destroyed.
		if (task != null) {

			try {
				if (task != null) {
					task.cancel(true);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts carousel autoplay for class "1"; onPause stops it.
		if(requestClassid != null && requestClassid.equals("1")) {
			handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(requestClassid != null && requestClassid.equals("1")) {
			handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the root from its parent and drops the reference before the base class tears
		// down the view.
		ViewGroup vp = (ViewGroup) rootView.getParent();
		if (vp != null) {
			vp.removeView(rootView);
		}
		rootView = null;
		super.onDestroyView();
	}
/****************************头条图片****************************************/

	private TopPicViewPager vpToppic;
	/**
	 * Built at field init with a weak reference to this fragment, so queued messages do not keep a
	 * destroyed fragment reachable.
	 */
	private ImageHandler handler = new ImageHandler(new WeakReference<FragmentLiveNewsItem>(this));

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
		 * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使下一个视图偏移到原页号对应的位置。
		 */
		protected static final int MSG_PAGE_CHANGED = 4;
		// 发送的消息延时。
		protected static final long MSG_DELAY = 3000;
		// 使用弱引用避免Handler泄露
		private WeakReference<FragmentLiveNewsItem> weakReference;
		/**
		 * A page index that only grows during autoplay; manual swipes replace it through
		 * MSG_PAGE_CHANGED.
		 */
		private int currentItem = 0;

		protected ImageHandler(WeakReference<FragmentLiveNewsItem> wk) {
			weakReference = wk;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FragmentLiveNewsItem fragment = weakReference.get();
			if (fragment == null) {
				// Fragment已经回收，无需再处理UI了
				return;
			}
			// 检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
			if (fragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
				fragment.handler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
				case MSG_UPDATE_IMAGE:
					currentItem++;
					// Advances one page with animation; the adapter's large count leaves room for
					// thousands of steps.
					fragment.vpToppic.setCurrentItem(currentItem, true);
					// 准备下次播放
					fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_KEEP_SILENT:
					// 只要不发送消息就暂停了
					break;
				case MSG_BREAK_SILENT:
					fragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
					break;
				case MSG_PAGE_CHANGED:
					// 记录当前的页号，避免播放的时候页面显示不正确。
					currentItem = msg.arg1;
					break;
				default:
					break;
			}
		}
	}

	public class ToppicViewPagerAdapter extends PagerAdapter {
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		private List<BaseBean> list;
		DisplayImageOptions options ;
		public ToppicViewPagerAdapter(List<BaseBean> list) {
			super();
			this.list = list;
			initData();
		}
		private void initData() {
			options =  new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.image_load_640x360)
					.showImageForEmptyUri(R.drawable.image_load_640x360).showImageOnFail(R.drawable.image_load_640x360)
					.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		@Override
		public int getCount() {
			// Multiplying by 9999 makes a short list scroll a long way: 5 items give 49995 pages,
			// and instantiateItem maps each page back by modulo, so the carousel appears to loop.
			return list!=null?list.size() * 9999:0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View convertView;
			ViewHold holder;
			convertView = mInflater.inflate(
					R.layout.frg_video_hot_pager_item, null);
			holder = new ViewHold();

			holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_toppic);
			holder.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
			holder.ivMark=(TextView)convertView.findViewById(R.id.tvTopnews);
			holder.ivCount=(TextView)convertView.findViewById(R.id.tvTopnewsCounts);
			if(list!=null&&list.size()>0) {
				// Modulo picks the item and the "n/total" labels; with 5 items, position 7 shows
				// item 2 labelled "3" and "/5".
				NNewsBean bean = (NNewsBean) list.get(position%list.size());
				holder.ivMark.setText(""+(position%list.size()+1));
				holder.ivCount.setText("/"+list.size());
				holder.tv_title.setText(bean.getNewstitle());
				// Only the first URL in listpicurl is shown; with none, an empty URI shows the
				// placeholder set by showImageForEmptyUri.
				List<String> listpics=UtilTools.getListUrls(NStringTools.GetResultString(bean.getListpicurl() , ""));
				if(listpics!=null&&listpics.size()>0)
					imageLoader.displayImage(listpics.get(0),holder.ivPic, options);
				else
					imageLoader.displayImage("", holder.ivPic, options);
				holder.ivPic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						// Reads topNewsList, which is the same list object this adapter was built
						// with, so the modulo index matches.
						JumpTools.JumpToShowView(getActivity(),true,(NNewsBean) topNewsList.get(position%list.size()),((NNewsBean) topNewsList.get(position%list.size())).getTopicid() ,requestClassid,requestType);
						UtilTools.addReadId(getActivity(),((NNewsBean) topNewsList.get(position%list.size())).getId().toString());
					}
				});
			}
			// A freshly inflated view has no parent here, so this removal only matters if the view
			// already belongs to a parent.
			ViewParent vp = convertView.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(convertView);
			}
			// The page view itself is returned as the key, which isViewFromObject checks by
			// identity.
			container.addView(convertView);
			return convertView;
		}
		private class ViewHold {
			private ImageView ivPic;
			private TextView tv_title;
			private TextView ivMark,ivCount;

		}
	}
}
