/*
 * Shows a fixed grid of ten hot-topic tiles, fetched from the server and opened on tap. The layout
 * is inflated in onCreateView, and onActivityCreated then picks a top bar, wires the clicks and
 * starts the first request. Each GetHotnewslist response attaches the tile grid once, fills the
 * shared list field and copies titles and summaries into the slots through showHotnewslist. Slot
 * order is fixed: the Nth tile shows and opens list element N, for N from 0 to 9, both when
 * filling and when clicking.
 */
package com.ixberix.cnwest.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.bean.NTopicBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.HelperFragmentTools;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetHotnewslistService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.List;

import org.json.JSONObject;

public class FragmentHelperHot extends TwowaysBaseFragment implements OnClickListener {

	private TextView tvCenterTitle;
	private ImageView btnLeft;
	private RelativeLayout rl_hot_1, rl_hot_2, rl_hot_3_left,
			rl_hot_3_right_1, rl_hot_3_right_2, rl_hot_4_left, rl_hot_4_right,
			rl_hot_5_left_1, rl_hot_5_left_2, rl_hot_5_right;
	private TextView tv_1_title, tv_2_title, tv_3_left_title,
			tv_3_right_1_title, tv_3_right_2_title, tv_4_left_title,
			tv_4_right_title, tv_5_left_left_title, tv_5_left_right_title,
			tv_5_right;
	private TextView tv_1_content, tv_2_content, tv_3_left_content;
	private View view_show;
	private View activityTopbar, customTopbar;

	private PullToRefreshScrollView refreshView;
	private RelativeLayout reLayoutLoading, reLayoutReload;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The tiles are not in this layout; they live in view_show, which is built in initViews
		// and attached to the scroll view after the first server response.
		View view = inflater.inflate(R.layout.fragment_helperhot, null);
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
		// isActivity comes from the base class and picks the header. As its own screen, the page
		// gets a title and a back button that finishes the host. Otherwise the custom top bar asks
		// for confirmation before calling HelperFragmentTools.GotoHelperMain.
		if (isActivity) {
			activityTopbar.setVisibility(View.VISIBLE);
			customTopbar.setVisibility(View.GONE);
			tvCenterTitle.setVisibility(View.VISIBLE);
			tvCenterTitle.setText("追热点");
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					aContext.finish();
				}
			});
		} else {
			activityTopbar.setVisibility(View.GONE);
			customTopbar.setVisibility(View.VISIBLE);
			customTopbar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ViewTools.showConfirm(aContext, "提示",
							"确定要更换定制的栏目吗？", "确定", "取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									HelperFragmentTools.GotoHelperMain(
											aContext, mContext);
								}
							}, new DialogInterface.OnClickListener() {

								// Cancel only dismisses the dialog; nothing changes.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
				}
			});
		}

		// Runs after initViews, because the tile views it binds are found there.
		setListeners();
		// 联网请求数据
		getHotnewslist();
	}

	@Override
	public void initData() {
		super.initData();
	}
	
	/**
	 * Topics from the last successful response, in server order; null until one arrives. onClick
	 * relies on that null to ignore taps before data exists.
	 */
	private List<BaseBean> list;
	private void initViews(View view) {
		reLayoutLoading = (RelativeLayout) view
				.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view
				.findViewById(R.id.reLayoutReload);
		reLayoutReload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				getHotnewslist();
			}
		});

		refreshView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_list);
		
		// Before it refetches, the pull header shows how long ago the last refresh happened. It
		// reads the time stored under CommonData.SPREFRESHTIME + requestClassid, which is the same
		// key the success path writes. Until a first save, it falls back to "从未刷新".
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + requestClassid,
						CommonData.SPREFRESHTIME + requestClassid, "从未刷新");

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						DateHelper.cntTimeDifference(oldRefreshTime, "前"));
				getHotnewslist();
			}
		});
		
			// Only the screen height and density are used, to scale the text below.
			DisplayMetrics outMetrics = new DisplayMetrics();
			// 获得WindowManager对象
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(outMetrics);
		int height_screen = outMetrics.heightPixels;// 获取屏幕高度
		float density =  outMetrics.density;

		// Inflated separately and held in a field. The callback adds it to refreshView on the
		// first response.
		view_show = LayoutInflater.from(aContext).inflate(
				R.layout.fragment_helperhot_show, null);

		rl_hot_1 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_1);
		rl_hot_2 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_2);
		rl_hot_3_left = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_3_left);
		rl_hot_3_right_1 = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_3_right_1);
		rl_hot_3_right_2 = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_3_right_2);
		rl_hot_4_left = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_4_left);
		rl_hot_4_right = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_4_right);
		rl_hot_5_left_1 = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_5_left_1);
		rl_hot_5_left_2 = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_5_left_2);
		rl_hot_5_right = (RelativeLayout) view_show
				.findViewById(R.id.rl_hot_5_right);

		tv_1_title = (TextView) view_show.findViewById(R.id.tv_1_title);
		tv_1_content = (TextView) view_show.findViewById(R.id.tv_1_content);
		tv_2_title = (TextView) view_show.findViewById(R.id.tv_2_title);
		tv_2_content = (TextView) view_show.findViewById(R.id.tv_2_content);
		tv_3_left_title = (TextView) view_show
				.findViewById(R.id.tv_3_left_title);
		tv_3_left_content = (TextView) view_show
				.findViewById(R.id.tv_3_left_content);
		tv_3_right_1_title = (TextView) view_show
				.findViewById(R.id.tv_3_right_1_title);
		tv_3_right_2_title = (TextView) view_show
				.findViewById(R.id.tv_3_right_2_title);
		tv_4_left_title = (TextView) view_show
				.findViewById(R.id.tv_4_left_title);
		tv_4_right_title = (TextView) view_show
				.findViewById(R.id.tv_4_right_title);
		tv_5_left_left_title = (TextView) view_show
				.findViewById(R.id.tv_5_left_left_title);
		tv_5_left_right_title = (TextView) view_show
				.findViewById(R.id.tv_5_left_right_title);
		tv_5_right = (TextView) view_show.findViewById(R.id.tv_5_right_title);
		// 按屏幕高度（以640dp为基准）缩放文字大小
		
		height_screen = (int)(height_screen/density);
		// Each base size from the string resources is scaled by dp height / 640, so a 640 dp
		// screen keeps the base value. The multiply comes before the integer divide; on 569 dp,
		// base 40 gives 22760/640 = 35. Integer.valueOf throws if the resource is not a plain
		// integer.
		int size_40 = Integer.valueOf(getResources().getString(R.string.size_40))*height_screen/640;
		int size_32 = Integer.valueOf(getResources().getString(R.string.size_32))*height_screen/640;
		int size_24 = Integer.valueOf(getResources().getString(R.string.size_24))*height_screen/640;
		int size_22 = Integer.valueOf(getResources().getString(R.string.size_22))*height_screen/640;
		int size_20 = Integer.valueOf(getResources().getString(R.string.size_20))*height_screen/640;
		int size_16 = Integer.valueOf(getResources().getString(R.string.size_16))*height_screen/640;
		int size_14 = Integer.valueOf(getResources().getString(R.string.size_14))*height_screen/640;

		// setTextSize with one argument takes scaled pixels (sp).
		tv_1_title.setTextSize(size_40);
		tv_1_content.setTextSize(size_20);
		tv_2_title.setTextSize(size_32);
		tv_2_content.setTextSize(size_16);
		tv_3_left_title.setTextSize(size_24);
		tv_3_left_content.setTextSize(size_14);
		tv_3_right_1_title.setTextSize(size_20);
		tv_3_right_2_title.setTextSize(size_14);
		tv_4_left_title.setTextSize(size_24);
		tv_4_right_title.setTextSize(size_22);
		tv_5_left_left_title.setTextSize(size_14);
		tv_5_left_right_title.setTextSize(size_14);
		tv_5_right.setTextSize(size_14);
	}
	/**
	 * Stays false until the first response has added view_show to refreshView. The add must happen
	 * only once, since a ScrollView holds a single direct child.
	 */
	private boolean isnotFirst;
	private void setListeners() {
		reLayoutReload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				getHotnewslist();
			}
		});
		// All ten tiles share this fragment's onClick, which maps the view id to a list position.
		rl_hot_1.setOnClickListener(this);
		rl_hot_2.setOnClickListener(this);
		rl_hot_3_left.setOnClickListener(this);
		rl_hot_3_right_1.setOnClickListener(this);
		rl_hot_3_right_2.setOnClickListener(this);
		rl_hot_4_left.setOnClickListener(this);
		rl_hot_4_right.setOnClickListener(this);
		rl_hot_5_left_1.setOnClickListener(this);
		rl_hot_5_left_2.setOnClickListener(this);
		rl_hot_5_right.setOnClickListener(this);
	}


	/**
	 * Suffix of the SharedPreferences key that stores the last refresh time; the same value is
	 * used for reading and writing.
	 */
	private String requestClassid;
	/**
	 * 联网请求热点的新闻列表
	 */
	private void getHotnewslist() {
		// 联网请求数据 参数是JSON类型
		JSONObject params = new JSONObject();
		try {
			// Requests the first page of ten items, one for each tile slot filled by
			// showHotnewslist.
			params.put("pageindex", 1);
			params.put("pagesize", 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new GetHotnewslist().execute(params);
	}

	class GetHotnewslist extends GetHotnewslistService {

		public GetHotnewslist() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerEnd(Object result) {
					try {
						// Runs for every outcome, including a null or failed result, so the pull
						// header and loading view are always cleared.
						if (!isnotFirst) {
							refreshView.addView(view_show);
							isnotFirst=true;
						}
						
						refreshView.onRefreshComplete();
						reLayoutLoading.setVisibility(View.GONE);
						// 解析
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							// Only a "result" field equal to "1" counts as success. Any other
							// value, or a null result, leaves list, the stored time and the tile
							// texts unchanged.
							if ("1".equals(UtilTools.getJSONString("result",
									jsonObject))) {
								// Replaces the shared list that onClick reads, so taps after this
								// point open the new topics.
								list = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NTopicBean(), NTopicBean.class);
								
								// The refresh time is saved only after a successful parse; the
								// pull header reads it on the next refresh.
								UtilTools.setStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + requestClassid,
										CommonData.SPREFRESHTIME + requestClassid,
										DateHelper.getNow());
								
								showHotnewslist();
								
							}
						}
					} catch (Exception e) {
						// A parse or cast failure hides the loading view and shows the reload
						// layout. Tapping reload shows the loading view again and refetches.
						e.printStackTrace();
						reLayoutLoading.setVisibility(View.GONE);
						reLayoutReload.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onRequestServerBegin() {
					// Hides a reload layout left over from an earlier failure while the new
					// request runs.
					reLayoutReload.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 显示热点新闻的各个热点的内容
	 */
	public void showHotnewslist() {
		// Fills the slots in index order. If the list is shorter than ten, list.get throws and the
		// catch stops the fill there. For example, seven topics fill slots 0 to 6, and the last
		// three tiles keep their earlier text.
		try {
			tv_1_title.setText(((NTopicBean) list.get(0)).getTopictitle());
			tv_1_content.setText(((NTopicBean) list.get(0)).getSummary());

			tv_2_title.setText(((NTopicBean) list.get(1)).getTopictitle());
			tv_2_content.setText(((NTopicBean) list.get(1)).getSummary());

			tv_3_left_title.setText(((NTopicBean) list.get(2)).getTopictitle());
			tv_3_left_content.setText(((NTopicBean) list.get(2)).getSummary());

			tv_3_right_1_title
					.setText(((NTopicBean) list.get(3)).getTopictitle());

			tv_3_right_2_title
					.setText(((NTopicBean) list.get(4)).getTopictitle());

			tv_4_left_title.setText(((NTopicBean) list.get(5)).getTopictitle());

			tv_4_right_title.setText(((NTopicBean) list.get(6)).getTopictitle());

			tv_5_left_left_title.setText(((NTopicBean) list.get(7))
					.getTopictitle());

			tv_5_left_right_title.setText(((NTopicBean) list.get(8))
					.getTopictitle());

			tv_5_right.setText(((NTopicBean) list.get(9)).getTopictitle());
		} catch (Exception e) {

			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		// Taps before the first successful response do nothing.
		if (list == null) {
			return;
		}
		// An id not matched below keeps position 0 and opens the first topic.
		int position = 0;
		switch (v.getId()) {
		case R.id.rl_hot_1:
			position = 0;
			break;
		case R.id.rl_hot_2:
			position = 1;
			break;
		case R.id.rl_hot_3_left:
			position = 2;
			break;
		case R.id.rl_hot_3_right_1:
			position = 3;
			break;
		case R.id.rl_hot_3_right_2:
			position = 4;
			break;
		case R.id.rl_hot_4_left:
			position = 5;
			break;
		case R.id.rl_hot_4_right:
			position = 6;
			break;
		case R.id.rl_hot_5_left_1:
			position = 7;
			break;
		case R.id.rl_hot_5_left_2:
			position = 8;
			break;
		case R.id.rl_hot_5_right:
			position = 9;
			break;
		}
		try {
			// An index past the end of a short list throws IndexOutOfBoundsException. The catch
			// below swallows it, so the tap does nothing.
			int id = ((NTopicBean)list.get(position)).getId();
			String url = ((NTopicBean)list.get(position)).getTopicpicurl();
			String title = ((NTopicBean)list.get(position)).getTopictitle();

			// Opens the topic with its numeric id as a string, plus its picture URL and title.
			JumpTools.JumpToOneTopic(aContext, String.valueOf(id), url,title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
