/*
 * Shows a pull-to-refresh news list for one category at a time and loads it page by page from the
 * server. A category is picked from one of two drawer menus or from the two header tabs; each path
 * stores the category code in requestClassid and then starts a refresh. onCreateView must run
 * before onActivityCreated: the first builds the views and both menus, and the second wires the
 * listeners and fires the first load. onRefreshData and onLoadMore share pageIndex, isClear and
 * task with the GetNewsList callback, which fills newsList and sets the footer state. ImageHandler
 * and ToppicViewPagerAdapter drive an endlessly wrapping picture pager.
 */
package com.ixberix.cnwest.fragmentitem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.ixberix.cnwest.ui.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetHotPhoneNewsListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.SearchBar;
import com.solsano.own.view.TopPicViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问政 舆情反馈界面
 */
@SuppressLint("ValidFragment")
public class FragmentHotPhoneNewsItem extends BaseFragment{
	private ListView newmainlist;
	public DrawerLayout drawerLayout;
	private RelativeLayout left_xiaoxi_layout,right_xiaoxi_layout;
	/**
	 * Backing list for newsAdapter; the request callback may replace it with a new list, so code
	 * must not keep an older reference to it.
	 */
	private List<BaseBean> newsList;
	/**
	 * True while the search bar header is expanded (top padding 0), false while it is pushed up
	 * out of view by negative padding.
	 */
	protected boolean isadd = false;
	private NewsAdapter newsAdapter;
	private int pageIndex = 1;
	/**
	 * Set from the server's allcount after each page; when false, the last-item listener stops
	 * asking for further pages.
	 */
	private boolean hasMore = true;
	/**
	 * Tells the request callback whether to empty newsList first (refresh) or to append (load
	 * more).
	 */
	private boolean isClear = false;
	private TextView tv_net,tv_reply,tv_report,tv_help, tv_car; 
	private ImageView iv_upload,iv_report, iv_help, iv_car,iv_new;
	private TextView tv_new;
	private SearchBar searchBar;
	private View rootView;
	/**
	 * Category code sent as "cate" with every request; it also forms part of the preference key
	 * for that category's last refresh time.
	 */
	private String requestClassid="yqfankui";
	private String requestType;
	private boolean showPic = true;
	private ToppicViewPagerAdapter toppicViewPagerAdapter;
	private RelativeLayout loadingFooter;
	/**
	 * Most recent request; checked so a scroll to the end does not start a second page load while
	 * one is running, and cancelled in onDestroy.
	 */
	private AsyncTask<Object, Object, Object> task;
    private RelativeLayout reLayoutReload;
    private RelativeLayout reLayoutLoading;
    private List<BaseBean> topNewsList;
    private TopPicViewPager vpToppic;
    private ImageView iv_loading_pic;
    private AnimationDrawable loadingAnim;
	/** 左右侧菜单开启按钮 */
	private ImageView iv_left_menu,iv_right_menu;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * Holds only a weak reference to this fragment, so pending delayed messages do not keep a
     * destroyed fragment alive.
     */
    private ImageHandler handler = new ImageHandler(new WeakReference<FragmentHotPhoneNewsItem>(this));
	public static final String ARG_OBJECT = "object";
	public static final String ARG_TYPE="newstype";
	private LinearLayout ll_close_menu;
	/** 反馈按钮TYPE */
	public static final int REPLY_MENU_TYPE = 1;
	/** 网络投诉按钮TYPE */
	public static final int NET_MENU_TYPE = 2;
	/**
	 * Raw Y of the last ACTION_DOWN, shared by both touch listeners to decide whether the finger
	 * moved up or down.
	 */
	private float firstY;
	/**
	 * Records which drawer was opened last (1 left, 2 right, -1 none yet) so onDrawerClosed knows
	 * which menu button to show again.
	 */
	private int nowOpen=-1;

	@Override
	public void initData() {
		newsList = new ArrayList<BaseBean>();
		// The adapter starts on an empty list; the first successful response may swap in a new
		// adapter.
		newsAdapter = new NewsAdapter(getActivity(), newsList, mInflater, showPic);
	}     

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initData();
		// Sent on to the detail screen together with the category when a list item is opened.
		requestType="rexian";
		rootView = inflater.inflate(
				R.layout.fragment_list_news_hotphone, container, false);
		reLayoutReload=(RelativeLayout)rootView.findViewById(R.id.reLayoutReload);
		reLayoutLoading=(RelativeLayout)rootView.findViewById(R.id.reLayoutLoading);
		tv_net = (TextView) rootView.findViewById(R.id.tv_net);
		tv_reply = (TextView) rootView.findViewById(R.id.tv_reply);
		mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		newmainlist = mPullRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);
		// The footer doubles as a tap-to-load-more control; it is added before setAdapter in
		// onActivityCreated.
		loadingFooter = ViewTools.getMoreFooterView(getActivity(), 2 ,
				loadingFooter);
		newmainlist.addFooterView(loadingFooter);
		iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		iv_upload = (ImageView) rootView.findViewById(R.id.iv_upload);
		iv_left_menu = (ImageView) rootView.findViewById(R.id.iv_left_menu);
		iv_right_menu = (ImageView) rootView.findViewById(R.id.iv_right_menu);
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		// The loading animation runs until the first request ends, when the callback stops it.
		loadingAnim.start();
		// Both menu builders assign the same tv_ and iv_ menu fields, so after initrightMenu the
		// fields refer to the views inflated for the right drawer.
		initleftMenu();
		initrightMenu(); 
		return rootView;
	}
	
	/** 初始化左侧菜单数据 */
	public void initleftMenu() {
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.main_drawer_layout);
        // A scrim color of 0 keeps the content under an open drawer undimmed.
        drawerLayout.setScrimColor(0);
		drawerLayout.setClipChildren(true);
        // Locked closed so swipes cannot open a drawer; only the menu buttons open and close them
        // through openDrawer and closeDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        left_xiaoxi_layout = (RelativeLayout)rootView.findViewById(R.id.main_left_drawer_layout);
        View testView = getActivity().getLayoutInflater().inflate(R.layout.act_hot_phone_menu,null);
        tv_new=(TextView) testView.findViewById(R.id.tv_new);
        tv_report=(TextView) testView.findViewById(R.id.tv_report);
        tv_help=(TextView) testView.findViewById(R.id.tv_help);
        tv_car=(TextView) testView.findViewById(R.id.tv_car);
        tv_car=(TextView) testView.findViewById(R.id.tv_car);
        iv_new=(ImageView) testView.findViewById(R.id.iv_new);
        iv_report=(ImageView) testView.findViewById(R.id.iv_report);
        iv_help=(ImageView) testView.findViewById(R.id.iv_help);
        iv_car=(ImageView) testView.findViewById(R.id.iv_car);
        left_xiaoxi_layout.addView(testView);
        // The left button relabels the shared menu views for the feedback categories before
        // opening the drawer, because the same fields serve both menus.
        iv_left_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
    			updateMenu(REPLY_MENU_TYPE);
                openLeftLayout();
            }
        });
        
        iv_right_menu.setVisibility(View.GONE);
        updateMenu(REPLY_MENU_TYPE);
	}
	
	/** 初始化右侧菜单数据 */
	public void initrightMenu() {
        // The drawer setup is repeated here so the right menu can also be built on its own.
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.main_drawer_layout);
        drawerLayout.setScrimColor(0);
		drawerLayout.setClipChildren(true);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        right_xiaoxi_layout = (RelativeLayout)rootView.findViewById(R.id.main_right_drawer_layout);
        View testView = getActivity().getLayoutInflater().inflate(R.layout.act_hot_phone_menu,null);
        tv_new=(TextView) testView.findViewById(R.id.tv_new);
        tv_report=(TextView) testView.findViewById(R.id.tv_report);
        tv_help=(TextView) testView.findViewById(R.id.tv_help);
        tv_car=(TextView) testView.findViewById(R.id.tv_car);
        iv_new=(ImageView) testView.findViewById(R.id.iv_new);
        iv_report=(ImageView) testView.findViewById(R.id.iv_report);
        iv_help=(ImageView) testView.findViewById(R.id.iv_help);
        iv_car=(ImageView) testView.findViewById(R.id.iv_car);
        right_xiaoxi_layout.addView(testView);
        iv_right_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			updateMenu(NET_MENU_TYPE);
            	openRightLayout();
            }
        });
        
        updateMenu(REPLY_MENU_TYPE); 
        // When a drawer closes, the button hidden by openLeftLayout or openRightLayout is shown
        // again; any value of nowOpen other than 1, including the initial -1, restores the right
        // button.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if(nowOpen==1){
                	iv_left_menu.setVisibility(View.VISIBLE);
        		}else{
        			iv_right_menu.setVisibility(View.VISIBLE);
        		}
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        });
	}
	/** 点击侧边栏 更新页面 */
	public void updateMenu(int type) {
		if(type == REPLY_MENU_TYPE) {
			//反馈页面左侧按钮 点击事件
			tv_new.setText("最新回复");
			tv_report.setText("深度关注");
			tv_help.setText("问政报告");
			tv_car.setText("每日有回应"); 
			tv_new.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="yqfankui";
					openLeftLayout();
					tv_reply.setText("最新回复");
					// setRefreshing makes the pull-to-refresh view call its refresh listener,
					// which runs onRefreshData with the new requestClassid.
					mPullRefreshListView.setRefreshing(); 
				}
			});
			tv_report.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="shendu";
					openLeftLayout();
					tv_reply.setText("深度关注");
					mPullRefreshListView.setRefreshing(); 
				}
			});
			tv_help.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="wenzheng";
					openLeftLayout();
					tv_reply.setText("问政报告");
					mPullRefreshListView.setRefreshing(); 
				}
			});
			tv_car.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="huiying";
					openLeftLayout();
					tv_reply.setText("每日有回应");
					mPullRefreshListView.setRefreshing(); 
				}
			});
			//默认选中
			showMenuSelect(tv_reply.getText().toString());
			tv_reply.setText("舆情反馈");
		}else{
			//网络投诉的右侧菜单 初始化事件
			tv_new.setText("投诉举报");
			tv_report.setText("咨询求助");
			tv_help.setText("建言献策");
			tv_car.setText("汽车维权");
			
			tv_help.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="jianyan";
					openRightLayout();
					tv_net.setText("建言献策");
					mPullRefreshListView.setRefreshing();
				}
			});
			tv_new.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="tousu";
					openRightLayout();
					tv_net.setText("投诉举报");
					mPullRefreshListView.setRefreshing(); 
				}
			});
			tv_report.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="zixun";
					openRightLayout();
					tv_net.setText("咨询求助");
					mPullRefreshListView.setRefreshing(); 
				}
			});
			tv_car.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestClassid="qiche";
					openRightLayout();
					tv_net.setText("汽车维权");
					mPullRefreshListView.setRefreshing(); 
				}
			});
			//默认选中
			showMenuSelect(tv_net.getText().toString());
			tv_net.setText("网友投诉");
		}
	}
	/** 打开右侧菜单 */
	public void openRightLayout() {
		if(drawerLayout.isDrawerOpen(right_xiaoxi_layout)){
			iv_right_menu.setVisibility(View.VISIBLE);
			drawerLayout.closeDrawer(right_xiaoxi_layout);
		}else{
			iv_right_menu.setVisibility(View.GONE);
			drawerLayout.openDrawer(right_xiaoxi_layout);
			nowOpen = 2;
		}
	}
	/** 打开左侧菜单  */
	public void openLeftLayout() {
		if(drawerLayout.isDrawerOpen(left_xiaoxi_layout)){
			iv_left_menu.setVisibility(View.VISIBLE);
			drawerLayout.closeDrawer(left_xiaoxi_layout);
		}else{
			iv_left_menu.setVisibility(View.GONE);
			drawerLayout.openDrawer(left_xiaoxi_layout);
			nowOpen = 1; 
		}  
	}
	/** 根据textView选中 进行选中效果的显示  */
	public void showMenuSelect(String reText) {
		if(reText.equals("最新回复") || reText.equals("投诉举报") ){
			if(reText.equals("最新回复")) {
				showLeftMenuSelect(R.id.tv_new);
			}else{
				showRightMenuSelect(R.id.tv_new);
			}
		}else if(reText.equals("深度关注") || reText.equals("咨询求助")) {
			if(reText.equals("深度关注")) {
				showLeftMenuSelect(R.id.tv_report); 
			}else{
				showRightMenuSelect(R.id.tv_report);
			}
		}else if(reText.equals("问政报告") || reText.equals("建言献策")) {
			if(reText.equals("问政报告")) {
				showLeftMenuSelect(R.id.tv_help); 
			}else{
				showRightMenuSelect(R.id.tv_help);
			}
		}else if(reText.equals("每日有回应") || reText.equals("汽车维权")) {
			if(reText.equals("每日有回应")) {
				showLeftMenuSelect(R.id.tv_car); 
			}else{
				showRightMenuSelect(R.id.tv_car);
			}
		}
	}
	/** 右侧菜单被选中的View */
	public void showRightMenuSelect(int menuId) {
		TextView[] tvIds = new TextView[]{tv_new, tv_report, tv_help, tv_car};
		ImageView[] ivIds = new ImageView[]{iv_new, iv_report, iv_help, iv_car};
		int count = tvIds.length - 1;
		for(int i = 0; i <= count; i++) {
			if(menuId == tvIds[i].getId()) {
				tvIds[i].setTextColor(Color.parseColor("#039cec"));
				ivIds[i].setVisibility(View.VISIBLE);
			}else{
				tvIds[i].setTextColor(Color.parseColor("#000000"));
				ivIds[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	/** 左侧菜单被选中的View */
	public void showLeftMenuSelect(int menuId) {
		int[] tvIds = new int[]{R.id.tv_new, R.id.tv_report, R.id.tv_help, R.id.tv_car};
		int[] ivIds = new int[]{R.id.iv_new, R.id.iv_report, R.id.iv_help, R.id.iv_car};
		int count = tvIds.length - 1;
		for(int i = 0; i <= count; i++) {
			if(menuId == tvIds[i]) {
				((TextView)rootView.findViewById(tvIds[i])).setTextColor(Color.parseColor("#039cec"));
				((ImageView)rootView.findViewById(ivIds[i])).setVisibility(View.VISIBLE);
			}else{
				((TextView)rootView.findViewById(tvIds[i])).setTextColor(Color.parseColor("#000000"));
				((ImageView)rootView.findViewById(ivIds[i])).setVisibility(View.INVISIBLE);
			}
		}
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		searchBar = new SearchBar(aContext);
		// The header must be added before setAdapter; it sits above the pull-to-refresh header, so
		// list positions are shifted by getHeaderViewsCount.
		newmainlist.addHeaderView(searchBar);
		newmainlist.setAdapter(newsAdapter);
		// Measures with UNSPECIFIED specs to get the bar's natural height before layout. A
		// negative top padding of that size hides it; for example, a 48 px bar gets top padding
		// -48.
		int w = View.MeasureSpec.makeMeasureSpec(0,      
				View.MeasureSpec.UNSPECIFIED);      
		int h = View.MeasureSpec.makeMeasureSpec(0,      
				View.MeasureSpec.UNSPECIFIED);      
		searchBar.measure(w, h);
		int height =searchBar.getMeasuredHeight();
		searchBar.setPadding(0, -1 * height, 0, 0); 
	    searchBar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpTools.JumpToSearch(aContext);
			}
		});
	    //跳转到投诉
	    iv_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), WebActivity.class);
				NNewsBean nNewsBean = new NNewsBean();
				nNewsBean.setBbsurl("http://hotline.example/data/html/message.html");
				nNewsBean.setTitle("民生热线反馈");
				intent.putExtra("data", nNewsBean);
				startActivity(intent);
			}
		}); 
	    //重新加载
	    tv_reply.setOnClickListener(new OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {     
				if(tv_reply.getText().equals("舆情反馈"))
				{
					requestClassid="yqfankui";
				}else if(tv_reply.getText().equals("最新回复"))
				{
					requestClassid = "yqfankui"; 
				}else if(tv_reply.getText().equals("深度关注"))
				{
					requestClassid="shendu";
				}else if(tv_reply.getText().equals("问政报告"))
				{
					requestClassid="wenzheng";
				}else if(tv_reply.getText().equals("每日有回应"))
				{
					requestClassid="huiying";
				}
				Drawable publicop_press = getResources().getDrawable(R.drawable.btn_publicop_press);
				publicop_press.setBounds(0, 0, publicop_press.getMinimumWidth(), publicop_press.getMinimumHeight());
				Drawable complaints_nor = getResources().getDrawable(R.drawable.btn_complaints_nor);
				// The height used for the normal icon's bounds is taken from the pressed icon.
				complaints_nor.setBounds(0, 0, complaints_nor.getMinimumWidth(), publicop_press.getMinimumHeight());
				tv_reply.setTextColor(Color.parseColor("#039cec"));
				tv_reply.setCompoundDrawables(publicop_press, null, null, null);
		        tv_net.setTextColor(Color.BLACK);
		        tv_net.setCompoundDrawables(complaints_nor, null, null, null);
		        iv_right_menu.setVisibility(View.GONE);
		        iv_left_menu.setVisibility(View.VISIBLE);
				mPullRefreshListView.setRefreshing();
			}
		});
	    //重新加载
	    tv_net.setOnClickListener(new OnClickListener() {
	    	  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void onClick(View v) {
					if(tv_net.getText().equals("网友投诉"))
					{
						requestClassid="wytousu";
					}else if(tv_net.getText().equals("咨询求助"))
					{
						requestClassid = "zixun"; 
					}else if(tv_net.getText().equals("建言献策"))
					{
						requestClassid="jianyan";
					}else if(tv_net.getText().equals("投诉举报"))
					{
						requestClassid="tousu";
					}else if(tv_net.getText().equals("汽车维权"))
					{
						requestClassid="qiche";
					}
					Drawable complaints_press = getResources().getDrawable(R.drawable.btn_complaints_press);
					complaints_press.setBounds(0, 0, complaints_press.getMinimumWidth(), complaints_press.getMinimumHeight());
					Drawable publicop_nor = getResources().getDrawable(R.drawable.btn_publicop_nor);
					publicop_nor.setBounds(0, 0, publicop_nor.getMinimumWidth(), publicop_nor.getMinimumHeight());
					tv_net.setTextColor(Color.parseColor("#039cec"));
					tv_net.setCompoundDrawables(complaints_press, null, null, null);
			        tv_reply.setTextColor(Color.BLACK);
			        tv_reply.setCompoundDrawables(publicop_nor, null, null, null);
			        iv_right_menu.setVisibility(View.VISIBLE);
			        iv_left_menu.setVisibility(View.GONE);
					mPullRefreshListView.setRefreshing();
				}
			});

		// The first load runs here, after the adapter and the footer are attached.
		onRefreshData();
		reLayoutReload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The loading overlay is shown again before retrying a failed first page.
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});
		loadingFooter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});
		newmainlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the first header row; other positions are shifted by the header
				// count. For example, with 2 headers, position 5 opens newsList index 3.
				// Out-of-range positions fall into the catch block and are only printed.
				if(position!=0){
					try {
						if(requestClassid!=null&&requestClassid.equals("1")){
							handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
						}
						JumpTools.JumpToShowView(getActivity(), true,
								(NNewsBean)newsList.get(position -
										newmainlist.getHeaderViewsCount()), ((NNewsBean)newsList.get(position - 
												newmainlist.getHeaderViewsCount())).getTopicid(), requestClassid, requestType);
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}
		});

		// Hides the search bar again when the finger moves up more than 10 px from where it went
		// down, but only if it is currently expanded.
		newmainlist.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					if (firstY - event.getRawY() > 10) {
						if (isadd) {
	
							int w = MeasureSpec.makeMeasureSpec(0,
									MeasureSpec.UNSPECIFIED);
							int h = MeasureSpec.makeMeasureSpec(0,
									MeasureSpec.UNSPECIFIED);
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
				// Returning false lets the list keep handling the same touch for scrolling.
				return false;
			}
		});
		newmainlist.setSelector(new BitmapDrawable());
		
		
		// On every touch, updates the pull header's last-updated label from this category's stored
		// refresh time, with a fallback text when none has been stored. It also expands the search
		// bar when the finger moves down from where it went down.
		mPullRefreshListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						getActivity(), CommonData.SPREFRESHTIME+requestClassid, 
						CommonData.SPREFRESHTIME+requestClassid, "从未刷新");
				mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference
						(oldRefreshTime, "前"));
				searchBar.setVisibility(View.VISIBLE);
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					firstY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					if (firstY < event.getRawY()) {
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
		
		// A pull, or a call to setRefreshing, reloads the first page of the current category.
		mPullRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				onRefreshData();
			}
		});
		mPullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener(){
			 @Override
			 public void onLastItemVisible(){
				 // Skips the automatic load when the server has reported no more items or a
				 // request is still running, so pages are not requested twice.
				 if (!hasMore || (task != null && task.getStatus() == AsyncTask.Status.RUNNING)) {
					 return;
				 }
				 onLoadMore();
			 }
		});
	}

	/**
	 * 下拉刷新数据
	 */
	public void onRefreshData() {
		// showPic is re-read before each request, but the adapter gets the new value only when the
		// callback builds a new adapter.
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = true;
		// A refresh always restarts at page 1, and isClear makes the callback replace the list
		// instead of appending to it.
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("cate", requestClassid);
			params.put("pageindex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task = new GetNewsList().execute(params);
	}

	/**
	 * 加载更多时候
	 */
	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			// The page index is advanced before the request; the callback steps it back on a null
			// result or an exception, so a failed page 3 returns it to 2 and the next try asks for
			// page 3 again.
			pageIndex++;
			params.put("cate", requestClassid);
			params.put("pageindex", pageIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task = new GetNewsList().execute(params);
	}

	/**
	 * 从服务器获取新闻列表
	 */
	private class GetNewsList extends GetHotPhoneNewsListService {

		public GetNewsList() {
			super(getActivity(), new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerEnd(Object result) {
					// Runs on every outcome: it ends the pull animation, hides both overlays and
					// stops the loading animation before the result is checked.
					mPullRefreshListView.onRefreshComplete();
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					loadingAnim.stop();
					ViewTools.getMoreFooterView(getActivity(), 2 ,
							loadingFooter);
					try {
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							// A result of "1" carries a page in "data"; "2" means no further
							// items; any other code changes nothing but the overlays and the
							// footer set above.
							if (UtilTools.getJSONString("result",
									jsonObject).equals(
									"1")) {
								if (isClear) {
									newsList.clear();
								}
								// An empty list, as after the clear on a refresh, is replaced by
								// the parsed list and a new adapter, and only then is the
								// category's refresh time saved. A non-empty list gets the page
								// appended.
								if ( newsList !=null  &&  newsList.size() != 0 ) {
									newsList.addAll(UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("data"), new NNewsBean(),
											NNewsBean.class));
								} else {
									newsList = UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("data"), new NNewsBean(),
											NNewsBean.class);
									Log.d("tag",newsList.size()+"--");
									newsAdapter = new NewsAdapter(
											getActivity(), newsList, mInflater, showPic);
									newmainlist.setAdapter(newsAdapter);
									UtilTools.setStringSharedPreferences(
											getActivity(), 
											CommonData.SPREFRESHTIME+requestClassid, 
											CommonData.SPREFRESHTIME+requestClassid, DateHelper.getNow());
								}
								newsAdapter.notifyDataSetChanged();
								// allcount is the server's total count. For example, allcount 45
								// with 40 items loaded keeps hasMore true, while 40 of 40 ends it
								// and puts the footer in its no-more state.
								hasMore = jsonObject.getInt("allcount") > newsList.size();
								if ( jsonObject.getInt("allcount") > newsList.size()) {
									ViewTools.getMoreFooterView(getActivity(), 2 ,
											loadingFooter);
								} else {
									ViewTools.getMoreFooterView(getActivity(), 4 ,
											loadingFooter);
								}
							} else if ( UtilTools.getJSONString("result",
									jsonObject).equals("2") ) {
								hasMore = false;
								ViewTools.getMoreFooterView(getActivity(), 4 ,
										loadingFooter);
							}
						} else {
							// A null result is treated as a failed page, so the index is stepped
							// back and the lost page is requested again next time.
							if (pageIndex > 1) {
								pageIndex -- ;
							}
						}
					} catch (Exception e) {
						if (pageIndex > 1) {
							pageIndex -- ;
						}
						// The reload overlay covers the screen only when at most one item is
						// loaded; otherwise the existing list stays visible and only a toast
						// reports the failure.
						if( newsList.size() > 1 ) {
							reLayoutReload.setVisibility(View.GONE);
						} else {
							reLayoutReload.setVisibility(View.VISIBLE);
						}
						ViewTools.showShortToast(BaseApplication.getSelf(), 
								"获取数据失败");
						e.printStackTrace();
					}
				}

				@Override
				public void onRequestServerBegin() {
                    // The full-screen loading overlay is used only for a first page that was not
                    // started by a pull; pulls and later pages rely on the pull header or the
                    // footer.
                    if (pageIndex == 1 && !mPullRefreshListView.isRefreshing()) {
                        reLayoutReload.setVisibility(ViewGroup.VISIBLE);
                        reLayoutLoading.setVisibility(ViewGroup.VISIBLE);
                    } else {
                    	reLayoutReload.setVisibility(ViewGroup.GONE);
                    	reLayoutLoading.setVisibility(ViewGroup.GONE);
                    }
					ViewTools.getMoreFooterView(getActivity(), 1 ,
						loadingFooter);
				}

			});
		}

	}

	/**
	 * Pager adapter for the top pictures. It reports list.size() times 9999 pages and maps each
	 * page back to an item by modulo, so the pager can keep moving forward as if it wrapped
	 * around.
	 */
	public class ToppicViewPagerAdapter extends PagerAdapter{
		private List<BaseBean> list;
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options;

		/**
		 * Display options are built once per adapter and reused for every page image.
		 */
		public ToppicViewPagerAdapter(List<BaseBean> list) {
			
			this.list = list;
			initData();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
		}
		private void initData() {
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
		@Override
		public Object instantiateItem(ViewGroup container, final int position){
			View view = mInflater.inflate(R.layout.frg_video_hot_pager_item, null);
			ViewHold holder = new ViewHold();
			holder.ivPic = (ImageView) view.findViewById(R.id.iv_toppic);
			holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			holder.ivMark = (TextView) view.findViewById(R.id.tvTopnews);
			holder.ivCount = (TextView) view.findViewById(R.id.tvTopnewsCounts);
			// A page maps to item position % size. For example, with 5 items, page 12 shows item 2
			// with the counter "3" and "/5".
			if(list != null && list.size() > 0){
				NNewsBean item = (NNewsBean)list.get(position % list.size());
				holder.ivMark.setText((position%list.size()+1)+"");
				holder.ivCount.setText("/"+list.size());
				holder.tv_title.setText(item.getNewstitle());
				
				// Only the first URL in the item's picture list is shown; with no URL the loader
				// gets an empty string and shows the placeholder from options.
				List<String> listpics = UtilTools.getListUrls(NStringTools.GetResultString(item.getListpicurl(),""));
				if(listpics != null &&listpics.size()>0){
					imageLoader.displayImage(listpics.get(0), holder.ivPic, options);
				}else {
					imageLoader.displayImage("", holder.ivPic, options);
				}
				
				// A tap sends message 2 (MSG_KEEP_SILENT) to pause the carousel, opens the item
				// and records it as read; the item is taken from topNewsList at the same modulo
				// index.
				holder.ivPic.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						handler.sendEmptyMessage(2);	
						JumpTools.JumpToShowView(getActivity(), true,
								(NNewsBean)topNewsList.get(position % list.size()), ((NNewsBean)topNewsList.get(position % list.size())).getTopicid(), requestClassid, requestType);
						// 加入阅读ID
						UtilTools.addReadId(getActivity(), 
								((NNewsBean)topNewsList.get(position % list.size())).getId().toString());
					}
				});
			}
			// A View can have only one parent, so the page is detached from any earlier parent
			// before it is added to the pager container.
			ViewParent vp = view.getParent(); 
			if (vp != null) { 
				ViewGroup parent = (ViewGroup) vp; 
				parent.removeView(view); 
			} 
			container.addView(view);
			return view;
		}
		@Override
		public int getCount() {
			// With a null list the pager has no pages at all.
			return list != null ? list.size() * 9999 : 0;
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		/**
		 * Holds the views found in one inflated pager page.
		 */
		private class ViewHold{
			private ImageView ivPic;
			private TextView ivMark;
			private TextView ivCount;
			private TextView tv_title;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling with interruption stops a request that is still running once the fragment is
		// destroyed; any error from the cancel is only printed.
		if (task != null) {
			if (task != null) {
				try {
					task.cancel(true);
				} catch (Throwable e) {
					e.printStackTrace();
				} 
			}
		}
							
	}

	/**
	 * 轮播器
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
		 * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。
		 * 例如当用户从第3页手动滑动到第2页时，应该把记录页号置为1。
		 */
		protected static final int MSG_PAGE_CHANGED = 4;

		// 轮播间隔时间
		protected static final long MSG_DELAY = 3000;

		// 使用弱引用避免Handler泄露
		private WeakReference<FragmentHotPhoneNewsItem> weakReference;
		/**
		 * Index of the pager page shown last; it only grows on each tick unless MSG_PAGE_CHANGED
		 * resets it.
		 */
		private int currentItem = 0;

		protected ImageHandler(WeakReference<FragmentHotPhoneNewsItem> wk) {
			weakReference = wk;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages that arrive after the fragment has been collected are dropped.
			FragmentHotPhoneNewsItem mFragment = weakReference.get();
			if (mFragment == null) {
				// Fragment已经回收，无需再处理UI了
				return;
			}
			// 检查消息队列并移除未发送的消息，这主要是避免在复杂环境下消息出现重复等问题。
			if (mFragment.handler.hasMessages(MSG_UPDATE_IMAGE)) {
				mFragment.handler.removeMessages(MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
			case MSG_UPDATE_IMAGE:{
				// Advances one page with animation and queues the next tick MSG_DELAY (3000 ms)
				// later, so the carousel keeps running until a pause message arrives.
				currentItem++;
				mFragment.vpToppic.setCurrentItem(currentItem,true);
				// 准备下次播放
				mFragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
				break;
			}
			case MSG_KEEP_SILENT:{
				// 只要不发送消息就暂停了
				break;
			}
			case MSG_BREAK_SILENT:{
				// Resuming only queues a delayed tick, so the first page change happens 3000 ms
				// after resume.
				mFragment.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
				break;
			}
			case MSG_PAGE_CHANGED:{
				// 记录当前的页号，避免播放的时候顺序混乱。
				currentItem = msg.arg1;
				break;
				}
			default:{
				break;
				}	
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// The carousel is started and paused only while requestClassid is "1".
		if(requestClassid!=null&&requestClassid.equals("1")){
		// 开始轮播效果 
		handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
		}
	}

	@Override
	public void onPause() {
		// 停止轮播
		super.onPause();
		if(requestClassid!=null&&requestClassid.equals("1")){
		handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);
		}
	}
	
	@Override
	public void onDestroyView() {
		// The root view is removed from its parent so the container is not left holding it, and
		// the field is cleared so no reference to it remains after the view is destroyed.
		ViewGroup parent = (ViewGroup) rootView.getParent();  
		if (parent != null) {  
			parent.removeView(rootView);  
		}  
		rootView = null;
		super.onDestroyView();
	}
}
