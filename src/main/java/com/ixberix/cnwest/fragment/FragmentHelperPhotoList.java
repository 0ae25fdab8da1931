/*
 * Shows a paged list of hand-photo news items (newstypeid 3, eight per page) in a pull-to-refresh
 * list, under a sliding drawer whose button opens a publish popup for logged-in users or a login
 * prompt otherwise. onActivityCreated builds data and views in a fixed order, wires the listeners
 * and starts the first refresh. onRefreshData and onLoadMore each set pageIndex and isClear, then
 * start a GetNewsList request whose callback reads those fields to clear, append to or replace
 * newsList and the adapter, and to set the footer state. When not hosted as an activity, a
 * one-time guide image appears after a delay.
 */
package com.ixberix.cnwest.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.ixberix.cnwest.ui.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.HelperFragmentTools;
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
 * 随手拍列表界面
 * 
 */
public class FragmentHelperPhotoList extends TwowaysBaseFragment {
	public static final String ARG_OBJECT = "object";
	// 标题栏
	private View activityTopbar;
	private View customTopbar;
	private TextView tvCenterTitle; // 标题文字
	private ImageView btnLeft;

	// 下拉滑动
	private SlidingDrawer sdBroken;

	// 列表
	private ImageView ibtnwenzi, pointFlag;
	private ImageView ivOther;

	private RelativeLayout reLayoutReload, reLayoutLoading;// 重新加载的部分、加载中
	private PullToRefreshListView mPullRefreshListView;
	private ListView newmainlist;

	// 专用于每次点击加载更多按钮
	private RelativeLayout loadingFooter;
	private PopupWindow mPopupWindow;
	private PopupWindow popupWindow; // 功能引导弹窗
	private Handler guideHandler; // 功能引导延时显示

	/**
	 * Rows shown by newsAdapter; the request callback may replace this list object, so code must
	 * read the field each time instead of keeping its own reference.
	 */
	private List<BaseBean> newsList;

	DisplayImageOptions optionslist;

	private NewsAdapter newsAdapter;

	private String requestClassid;
	private String broken = "broken";

	/**
	 * Page last requested; onLoadMore raises it before sending and a failed request lowers it
	 * again.
	 */
	private int pageIndex = 1; // 当前页
	/**
	 * Read by the request callback: true after onRefreshData so the old rows are dropped, false
	 * after onLoadMore so new rows are appended.
	 */
	private boolean isClear = false; // 是否清空之前的内容
	private boolean showPic = true; // 列表内容是否显示图片内容

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_helperphotolist, null);

		// 标题
		activityTopbar = view.findViewById(R.id.topbar);
		customTopbar = view.findViewById(R.id.custom_topbar);
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		// 下拉滑动
		sdBroken = (SlidingDrawer) view.findViewById(R.id.slidingdrawerBroken);
		ibtnwenzi = (ImageView) view.findViewById(R.id.ibtnwenzi);
		pointFlag = (ImageView) view.findViewById(R.id.pointFlag);
		ivOther = (ImageView) view.findViewById(R.id.ivOther);
		// 列表的加载框
		reLayoutReload = (RelativeLayout) view
				.findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) view
				.findViewById(R.id.reLayoutLoading);
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setShowIndicator(false);
		newmainlist = mPullRefreshListView.getRefreshableView();

		// 点击加载更多按钮
		loadingFooter = ViewTools.getMoreFooterView(null,
				2, loadingFooter);
		newmainlist.addFooterView(loadingFooter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initData must run before setAdapter below, because it creates newsAdapter; initView also
		// calls setPopWindow, which the drawer button's click handler needs.
		initData();
		initView();
		// The guide is shown only when the fragment is not hosted as its own activity.
		if (false == isActivity) {
			showGuide();
		}
		// 重新加载按钮的点击事件
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});
		// 点击加载更多
		loadingFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});

		// Before each touch, the last-refresh label is rebuilt from the stored time ("从未刷新" when
		// nothing is stored); returning false lets the pull-to-refresh view still handle the
		// gesture.
		mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String oldRefreshTime = UtilTools
						.getStringSharedPreferences(BaseApplication.getSelf(),
								CommonData.SPREFRESHTIME + requestClassid,
								CommonData.SPREFRESHTIME + requestClassid,
								"从未刷新");
				mPullRefreshListView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));
				return false;
			}
		});
		// 下拉刷新
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});
		// 滑动到底部
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						onLoadMore();
					}
				});
		// 跳转到详情
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 maps list row 1 to newsList index 0; any cast or index error is
				// caught and only printed.
				try {
					JumpTools.JumpToShowView(BaseApplication.getSelf(), false,
							(NNewsBean) newsList.get(position - 1), null, null,
							String.valueOf(CommonNewsType.TYPE_HANDPHOTO));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// 动画打开
		sdBroken.animateOpen();
		// The drawer starts opening at once; these listeners switch pointFlag between the two
		// arrow images as it opens and closes.
		sdBroken.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				pointFlag.setImageResource(R.drawable.dowmup);
			}
		});
		sdBroken.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				pointFlag.setImageResource(R.drawable.updown);
			}
		});

		// 抽屉滑动监听
		sdBroken.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
			public void onScrollStarted() {
			}

			public void onScrollEnded() {
			}
		});

		ibtnwenzi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-in users get the popup built by setPopWindow, anchored at the bottom
				// centre of the activity view photo_ivTel; others are asked to log in, and "是"
				// starts LoginActivity.
				if (UtilTools.isLogin()) {
					mPopupWindow.showAtLocation((View) getActivity().findViewById(
							R.id.photo_ivTel), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					ViewTools
							.showConfirm(
									getActivity(),
									"提示信息",
									"您尚未登录，必须登录后才能发布随手拍内容，是否登录？",
									"是",
									"否",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													getActivity(),
													LoginActivity.class);
											startActivity(intent);
										}
									},
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
										}
									});
				}
			}
		});

		ivOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Placeholder image for loading, empty URI and failure, with memory and disk caching;
		// RGB_565 uses two bytes per pixel instead of four.
		optionslist = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		newmainlist.setAdapter(newsAdapter);
		// First load happens here, after the adapter is attached and the listeners are set.
		onRefreshData();
	}

	@Override
	public void initData() {
		super.initData();
		// Starts with an empty list; the first successful response replaces both list and adapter.
		newsList = new ArrayList<BaseBean>();
		newsAdapter = new NewsAdapter(getActivity(), newsList, mInflater,
				showPic);
	}

	/**
	 * In activity mode the standard top bar and back button are shown; otherwise the custom top
	 * bar asks for confirmation before going back to the helper main screen. It ends by building
	 * the publish popup.
	 */
	public void initView() {
		if (isActivity) {
			activityTopbar.setVisibility(View.VISIBLE);
			customTopbar.setVisibility(View.GONE);
			tvCenterTitle.setVisibility(View.VISIBLE);
			tvCenterTitle.setText("随手拍");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isActivity) {
						getActivity().finish();
					} else {
						HelperFragmentTools.GotoHelperMain(getActivity(),
								mContext);
					}
				}
			});
		} else {
			activityTopbar.setVisibility(View.GONE);
			customTopbar.setVisibility(View.VISIBLE);
			customTopbar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ViewTools.showConfirm(getActivity(),
							"提示",
							"确定要更换定制的栏目吗？",
							"确定", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									HelperFragmentTools.GotoHelperMain(
											getActivity(), mContext);
								}
							},
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									return;
								}
							});
				}
			});
		}
		setPopWindow();
	}

	/**
	 * Resets to page 1 and marks the list to be cleared, so a successful reply rebuilds the list
	 * from scratch.
	 */
	public void onRefreshData() {
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = true;
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("newstypeid", 3);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}

	/**
	 * Advances the page before sending, e.g. from pageIndex 2 it requests page 3 with pagesize 8;
	 * if that request fails, the callback steps back to 2, so the next call asks for page 3 again.
	 */
	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(getActivity());
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			pageIndex++;
			params.put("newstypeid", 3);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}

	public void setPopWindow() {
		View popupWindow = LayoutInflater.from(aContext).inflate(
				R.layout.popupwindow_select, null);

		// The local view named popupWindow is unrelated to the guide field of the same name.
		// Passing true as the last argument makes the popup focusable.
		mPopupWindow = new PopupWindow(popupWindow,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// ACTION_OUTSIDE touches dismiss the popup and are consumed; all other touches return
		// false and reach the popup's content.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean ret = false;
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWindow.dismiss();
					ret = true;
				}
				return ret;
			}
		});
	}

	public void showGuide() {
		// The guide is scheduled only while the SP_GUIDE_EDIT flag is still false; the delayed
		// post runs after 1000 ms.
		if (!UtilTools.getBooleanSharedPreferences(aContext,
				CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_EDIT, false)) {
			guideHandler = new Handler();
			guideHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					addFeatureGuide();
				}
			}, 1000);
		}
	}

	/**
	 * Dismisses any earlier guide, then covers the screen with a stretched image. Tapping it
	 * closes the guide and sets the flag, so showGuide will not schedule it again.
	 */
	private void addFeatureGuide() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		ImageView iv = new ImageView(getActivity());
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		// 区别加载方式
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		imageLoader.displayImage("drawable://2130837714", iv,
				builder.build());

		popupWindow = new PopupWindow(iv, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(activityTopbar, Gravity.CENTER, 0, 0);

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupWindow = null;
				UtilTools.setBooleanSharedPreferences(aContext,
						CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_EDIT,
						true);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the pending delayed guide so it does not run after the view is destroyed.
		if (guideHandler != null) {
			guideHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes a guide that is still showing when the fragment is destroyed.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/** 获取新闻列表的内部类 */
	private class GetNewsList extends GetNewsListService {
		/**
		 * One instance serves one request, because execute is called on a new object each time;
		 * its listener runs the before and after steps on the list UI.
		 */
		public GetNewsList() {
			super(getActivity(),
					new BaseRequestAsyncTask.RequestServerListener() {
						@Override
						public void onRequestServerBegin() {
							// Hides the reload panel and sets the footer to state 1 while the
							// request runs.
							reLayoutReload.setVisibility(View.GONE); // "重新加载"隐藏
							ViewTools.getMoreFooterView(getActivity(),
									1,
									loadingFooter);
						}

						@Override
						public void onRequestServerEnd(Object result) {
							// Both of these run on every outcome: the pull animation ends and the
							// loading overlay is hidden.
							mPullRefreshListView.onRefreshComplete();
							reLayoutLoading.setVisibility(View.GONE);
							try {
								if (result != null) { // 请求结果
									JSONObject jsonObject = (JSONObject) result;
									if (UtilTools.getJSONString("result",
											jsonObject).equals(
											"1")) { // "1"时解析列表
										// After a refresh the list is emptied, so the branch below
										// always takes the replace path.
										if (isClear) { // 清空之前的内容
											newsList.clear();
										}
										if ((newsList != null && newsList
												.size() != 0)) { // 已有内容则追加，否则新建列表和适配器
											newsList.addAll(UtilTools
													.getListFromJSONArray(
															jsonObject
																	.getJSONArray("list"),
															new NNewsBean(),
															NNewsBean.class));
										} else {
											// An empty list is replaced by the parsed rows and a
											// new adapter; the refresh time is then stored under
											// SPREFRESHTIME + "broken".
											newsList = UtilTools
													.getListFromJSONArray(
															jsonObject
																	.getJSONArray("list"),
															new NNewsBean(),
															NNewsBean.class);
											newsAdapter = new NewsAdapter(
													getActivity(), newsList,
													mInflater, showPic);
											newmainlist
													.setAdapter(newsAdapter);
											UtilTools
													.setStringSharedPreferences(
															getActivity(),
															CommonData.SPREFRESHTIME
																	+ broken,
															CommonData.SPREFRESHTIME
																	+ broken,
															DateHelper.getNow());
										}
										newsAdapter.notifyDataSetChanged();
										// 返回结果"1"时判断是否有更多
										if (jsonObject.getInt("allcount") > newsList
												.size()) {
											ViewTools
													.getMoreFooterView(
															getActivity(),
															2,
															loadingFooter);
										} else {
											ViewTools
													.getMoreFooterView(
															getActivity(),
															4,
															loadingFooter);
										}
									} else
										// "2"时不再加载更多
									if (UtilTools.getJSONString("result",
												jsonObject).equals(
												"2")) {
										// Result "2" only sets the footer to state 4; the list is
										// left unchanged.
										ViewTools.getMoreFooterView(
												getActivity(),
												4,
												loadingFooter);
									}
								} else { // 请求失败
									// A null result undoes the page advance; the reload panel
									// appears only when at most one row is held.
									if (pageIndex > 1)
										pageIndex--;
									if (newsList.size() <= 1) {
										reLayoutReload.setVisibility(View.VISIBLE);
									}
								}
							} catch (Exception e) {
								// A parse or cast error is handled like a failed request: the page
								// is stepped back, and the reload panel shows only when one row or
								// fewer is held.
								if (pageIndex > 1)
									pageIndex--;
								if (newsList.size() > 1) {
									reLayoutReload.setVisibility(View.GONE);
								} else {
									reLayoutReload.setVisibility(View.VISIBLE);
								}
								e.printStackTrace();
							}
						}
					});
		}
	}
}
