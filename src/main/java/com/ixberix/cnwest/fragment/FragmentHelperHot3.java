/*
 * Pages through all hot topics, eight per page. A one-item request reads the total count, and one
 * FragmentHelperHot2 page is created for each group of eight. onActivityCreated sets up the page
 * list, configures the top bar by isActivity, schedules a first-run guide when embedded, and then
 * sends the count request. The pager adapter serves the prebuilt pages from fragment_list by
 * position. The guide overlay is a full-screen popup shown after a delay; tapping it sets a
 * preference so it is not shown again.
 */
package com.ixberix.cnwest.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.HelperFragmentTools;
import com.solsano.own.request.GetHotnewslistService;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentHelperHot3 extends TwowaysBaseFragment {
	private View activityTopbar;// 顶部标题栏
	private View customTopbar;// 顶部标题栏
	private TextView tvCenterTitle;// 栏目名称
	private ImageView btnLeft;

	private ViewPager viewPager;
	/**
	 * Guide overlay; null when it is not showing, and onDestroy dismisses any that is still open.
	 */
	private PopupWindow popupWindow;
	/**
	 * Created only when the guide is still pending; its pending callbacks are cleared in
	 * onDestroyView.
	 */
	private Handler guideHandler; // 向导图片延时显示

	private RelativeLayout reLayoutLoading;// 正在加载
	private RelativeLayout reLayoutReload;// 加载错误

	private InitPagerAdapter adapter;
	/**
	 * Page fragments; the one at index i loads server page i+1. It is created in initData, which
	 * must run before the count response arrives.
	 */
	private ArrayList<Fragment> fragment_list;

	/**
	 * Total topic count from the "allcount" field.
	 */
	private int quantity;// 总数
	private String requestClassid;

	public FragmentHelperHot3() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_helperhot3, null);
		activityTopbar = view.findViewById(R.id.activity_topbar);
		customTopbar = view.findViewById(R.id.custom_topbar);
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		// The guide is scheduled only when the fragment is embedded, not hosted in its own
		// activity.
		if (!isActivity) {
			showGuide();
		}
		if (isActivity) {
			activityTopbar.setVisibility(View.VISIBLE);
			customTopbar.setVisibility(View.GONE);
			tvCenterTitle.setVisibility(View.VISIBLE);
			tvCenterTitle.setText("追热点");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In activity mode the back button closes the hosting activity.
					aContext.finish();
				}
			});
		} else {
			activityTopbar.setVisibility(View.GONE);
			customTopbar.setVisibility(View.VISIBLE);
			customTopbar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Changing the customized column asks for confirmation first; the negative
					// button does nothing.
					ViewTools.showConfirm(aContext, "提示", "确定要更换定制的栏目吗？",
							"确定", "取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									HelperFragmentTools.GotoHelperMain(aContext,
											mContext);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
				}
			});
		}
		// Sent after initData so fragment_list exists when addChild runs.
		getHotnewslist();
	}

	@Override
	public void initData() {
		super.initData();
		fragment_list = new ArrayList<Fragment>();
	}

	private void initViews(View view) {
		reLayoutLoading = (RelativeLayout) view
				.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view
				.findViewById(R.id.reLayoutReload);
		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				getHotnewslist();
			}
		});
		viewPager = (ViewPager) view.findViewById(R.id.fragment_hot_viewpager);
		// The pages are nested, so they live in this fragment's child manager and go with it.
		adapter = new InitPagerAdapter(getChildFragmentManager());
	}
	/*************************************************************************************
	 * 获取追热点总数，按每页8条分页
	 ************************************************************************************/
	private void getHotnewslist() {
		JSONObject params = new JSONObject();
		try {
			// Only the "allcount" field is needed, so a single item is requested.
			params.put("pageindex", 1);
			params.put("pagesize", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GetHotnewslist getHotnewslist = new GetHotnewslist();
		getHotnewslist.execute(params);
	}

	class GetHotnewslist extends GetHotnewslistService {
		public GetHotnewslist() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					reLayoutReload.setVisibility(View.GONE);
				}

				@Override
				public void onRequestServerEnd(Object o) {
					try {
						reLayoutLoading.setVisibility(View.GONE);
						if (o != null) {
							JSONObject jsonObject = (JSONObject) o;
							if ("1".equals(UtilTools.getJSONString("result",
									jsonObject))) {
								// "allcount" must parse as an integer; otherwise the exception
								// below shows the reload panel.
								quantity = Integer
										.valueOf(UtilTools.getJSONString(
												"allcount", jsonObject));
								// Rounds up to whole pages: 16 topics give 2 pages, 17 give 3, and
								// 0 gives none.
								if (quantity % 8 == 0) {
									addChild(quantity / 8);
								} else {
									addChild(quantity / 8 + 1);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						reLayoutLoading.setVisibility(View.GONE);
						reLayoutReload.setVisibility(View.VISIBLE);
					}
				}

				// The parameter is the page count, not the topic count. Pages are appended first
				// and the adapter is set afterwards, so getCount already reflects every page.
				private void addChild(int quantity) {
					for (int i = 0; i < quantity; i++) {
						Fragment fragment = new FragmentHelperHot2(i);
						fragment_list.add(fragment);
					}
					viewPager.setAdapter(adapter);
				}
			});
		}
	}
	class InitPagerAdapter extends FragmentStatePagerAdapter {
		public InitPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			System.out.println("arg0----------"+arg0);
			// Returns the prebuilt page for this position instead of creating a new one.
			return fragment_list.get(arg0);

		}

		@Override
		public int getCount() {
			return fragment_list.size();
		}

		@Override
		public void destroyItem(android.view.ViewGroup container, int position,
				Object object) {
		}

		@Override
		public void finishUpdate(android.view.ViewGroup container) {
			super.finishUpdate(container);
		}

		@Override
		public void startUpdate(android.view.ViewGroup container) {
			super.startUpdate(container);
		}

		@Override
		public Object instantiateItem(android.view.ViewGroup arg0, int arg1) {
			return super.instantiateItem(arg0, arg1);
		}
	}

	/*************************************************************************************
	 * 显示向导图片
	 ************************************************************************************/
	public void showGuide() {
		// 第一次启动时
		if (!UtilTools.getBooleanSharedPreferences(aContext,
				CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_EDIT, false)) {
			// 延迟1秒显示向导图片
			guideHandler = new Handler();
			// Runs only while the guide preference is still false, and shows the guide 1000 ms
			// later.
			guideHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					addFeatureGuide();
				}
			}, 1000);
		}
	}

	private void addFeatureGuide() {
		// Dismisses any earlier overlay so repeated calls do not stack popups.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		ImageView iv_gift = new ImageView(getActivity());
		// -1 is MATCH_PARENT, so the image fills the popup, and FIT_XY stretches it to fill both
		// dimensions.
		iv_gift.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		iv_gift.setScaleType(ImageView.ScaleType.FIT_XY);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// IN_SAMPLE_INT decodes the image at an integer subsampling factor to keep the bitmap
		// smaller.
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		imageLoader.displayImage("drawable://2130837718", iv_gift,
				builder.build());
		popupWindow = new PopupWindow(iv_gift, -1, -1);
		// The top bar view is used only to reach the window; the popup is centered on screen.
		popupWindow.showAtLocation(activityTopbar, Gravity.CENTER, 0, 0);
		iv_gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap closes the overlay, clears the field and records the preference, so
				// showGuide schedules nothing next time.
				popupWindow.dismiss();
				popupWindow = null;
				// 记录向导已显示
				UtilTools.setBooleanSharedPreferences(aContext,
						CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_EDIT,
						true);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes a guide still waiting on its delay, so addFeatureGuide does not run after the
		// view is gone.
		if (guideHandler != null) {
			guideHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the overlay if it is still showing when the fragment is destroyed.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
