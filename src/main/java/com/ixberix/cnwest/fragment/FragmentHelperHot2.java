/*
 * Shows one page of up to eight hot-topic titles inside a pull-to-refresh scroll view and opens
 * the topic whose row is tapped. onCreateView reads the page index and builds the views, including
 * a separately inflated panel whose eight title sizes scale with screen height. onActivityCreated
 * wires the listeners and sends the first request. Every request, whether from first load, a
 * reload tap or a pull, runs a GetHotnewslist task whose end callback attaches the panel once,
 * ends the refresh, stores the parsed list in the list field and fills the titles that onClick
 * later reads.
 */
package com.ixberix.cnwest.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetHotnewslistService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FragmentHelperHot2 extends TwowaysBaseFragment implements
		View.OnClickListener {
	/**
	 * Zero-based page index, read from the arguments in onCreateView; it stays 0 when there are no
	 * arguments.
	 */
	private int id;
	/**
	 * Suffix of the shared-preferences key under which the last refresh time is read on pull and
	 * written after a successful load.
	 */
	private String requestClassid;

	private View activityTopbar;// 顶部标题栏
	private View customTopbar;// 顶部标题栏
	private TextView tvCenterTitle;// 栏目名称
	private ImageView btnLeft;

	private RelativeLayout reLayoutLoading;// 正在加载
	private RelativeLayout reLayoutReload;// 加载错误
	private PullToRefreshScrollView refreshView;
	// 新闻列表
	private List<BaseBean> list;
	/**
	 * Row n (1 to 8) shows list entry n-1 in tv_hot_n, and a tap on rl_hot_n opens that same
	 * entry.
	 */
	private TextView tv_hot_1;
	private TextView tv_hot_2;
	private TextView tv_hot_3;
	private TextView tv_hot_4;
	private TextView tv_hot_5;
	private TextView tv_hot_6;
	private TextView tv_hot_7;
	private TextView tv_hot_8;
	private RelativeLayout rl_hot_1;
	private RelativeLayout rl_hot_2;
	private RelativeLayout rl_hot_3;
	private RelativeLayout rl_hot_4;
	private RelativeLayout rl_hot_5;
	private RelativeLayout rl_hot_6;
	private RelativeLayout rl_hot_7;
	private RelativeLayout rl_hot_8;
	// 加载好数据后显示
	private View view_show;
	/* 是否显示过 */
	private boolean isnotFirst;

	public FragmentHelperHot2() {
		super();
	}

	/**
	 * id is the zero-based page index. The request asks for page id + 1, so the no-argument
	 * constructor (id 0) loads the first page. The index is kept in the arguments, so a page the
	 * system re-creates keeps it.
	 */
	public FragmentHelperHot2(int id) {
		super();
		Bundle args = new Bundle();
		args.putInt("id", id);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_helperhot, null);
		activityTopbar = view.findViewById(R.id.activity_topbar);
		activityTopbar.setVisibility(View.GONE);
		customTopbar = view.findViewById(R.id.custom_topbar);
		customTopbar.setVisibility(View.GONE);
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);
		// Arguments are present only when the int constructor was used; otherwise id keeps 0,
		// which requests the first page.
		if (getArguments() != null) {
			id = getArguments().getInt("id");
		}
		initViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData and setListeners run here because they need the row views that initViews
		// created in onCreateView, and the request needs refreshView and reLayoutLoading already
		// found.
		initData();
		setListeners();
		getHotnewslist();
	}

	@Override
	public void initData() {
		super.initData();
	}

	private void initViews(View view) {
		reLayoutLoading = (RelativeLayout) view
				.findViewById(R.id.reLayoutLoading);
		reLayoutReload = (RelativeLayout) view
				.findViewById(R.id.reLayoutReload);
		// A reload tap shows the loading panel again and re-requests the same page;
		// onRequestServerBegin then hides the reload panel.
		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				getHotnewslist();
			}
		});
		refreshView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_list);
		refreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// 获取上次更新时间,设置刷新时间
						String oldRefreshTime = UtilTools
								.getStringSharedPreferences(aContext,
										CommonData.SPREFRESHTIME
												+ requestClassid,
										CommonData.SPREFRESHTIME
												+ requestClassid, "从未刷新");
						// Labels the pull indicator with the time elapsed since the stored refresh
						// time, or with the default string when none has been saved for this key.
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								DateHelper.cntTimeDifference(oldRefreshTime,
										"前"));
						// The pull is finished later, in onRequestServerEnd, through
						// onRefreshComplete.
						getHotnewslist();
					}
				});
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		int height_screen = (int) outMetrics.heightPixels;
		float density = outMetrics.density;
		// The panel is inflated apart from the fragment layout and only added to refreshView when
		// the first response arrives, so empty rows are not shown while loading.
		view_show = LayoutInflater.from(aContext).inflate(
				R.layout.fragment_helperhot_show2, null);
		rl_hot_1 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_1);
		rl_hot_2 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_2);
		rl_hot_3 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_3);
		rl_hot_4 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_4);
		rl_hot_5 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_5);
		rl_hot_6 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_6);
		rl_hot_7 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_7);
		rl_hot_8 = (RelativeLayout) view_show.findViewById(R.id.rl_hot_8);
		tv_hot_1 = (TextView) view_show.findViewById(R.id.tv_hot_1);
		tv_hot_2 = (TextView) view_show.findViewById(R.id.tv_hot_2);
		tv_hot_3 = (TextView) view_show.findViewById(R.id.tv_hot_3);
		tv_hot_4 = (TextView) view_show.findViewById(R.id.tv_hot_4);
		tv_hot_5 = (TextView) view_show.findViewById(R.id.tv_hot_5);
		tv_hot_6 = (TextView) view_show.findViewById(R.id.tv_hot_6);
		tv_hot_7 = (TextView) view_show.findViewById(R.id.tv_hot_7);
		tv_hot_8 = (TextView) view_show.findViewById(R.id.tv_hot_8);
		// Converts the height from pixels to dp; for example, 1920 px at density 3.0 gives 640 dp.
		height_screen=(int) (height_screen/density);
		// Each size is a configured integer scaled by dp height over 640, with integer division; a
		// value of 24 stays 24 at 640 dp and becomes 18 at 480 dp. The string must parse as an
		// integer, or Integer.valueOf throws.
		int size_1=(Integer.valueOf(getResources().getString(R.string.size_1))*height_screen)/640;
		int size_2=(Integer.valueOf(getResources().getString(R.string.size_2))*height_screen)/640;
		int size_3=(Integer.valueOf(getResources().getString(R.string.size_3))*height_screen)/640;
		int size_4=(Integer.valueOf(getResources().getString(R.string.size_4))*height_screen)/640;
		// Row 1 has its own size; rows 2 and 4 share size_2, rows 3 and 5 share size_3, and rows 6
		// to 8 share size_4.
		tv_hot_1.setTextSize(size_1);
		tv_hot_2.setTextSize(size_2);
		tv_hot_3.setTextSize(size_3);
		tv_hot_4.setTextSize(size_2);
		tv_hot_5.setTextSize(size_3);
		tv_hot_6.setTextSize(size_4);
		tv_hot_7.setTextSize(size_4);
		tv_hot_8.setTextSize(size_4);
	}

	private void setListeners() {
		reLayoutReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				getHotnewslist();
			}
		});
		// All eight rows share this fragment's onClick, which tells them apart by view id.
		rl_hot_1.setOnClickListener(this);
		rl_hot_2.setOnClickListener(this);
		rl_hot_3.setOnClickListener(this);
		rl_hot_4.setOnClickListener(this);
		rl_hot_5.setOnClickListener(this);
		rl_hot_6.setOnClickListener(this);
		rl_hot_7.setOnClickListener(this);
		rl_hot_8.setOnClickListener(this);
	}

	/*************************************************************************************
	 * 获取追热点内容，每页8条
	 ************************************************************************************/
	private void getHotnewslist() {
		JSONObject params = new JSONObject();
		try {
			// The server pages are one-based, so index 0 asks for page 1; with 8 per page, page
			// index id covers items 8*id to 8*id+7.
			params.put("pageindex", id + 1);
			params.put("pagesize", 8);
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
						// 显示新闻标题滚动
						if (!isnotFirst) {
							refreshView.addView(view_show);
							isnotFirst = true;
						}
						// Runs before the result is checked, so the pull indicator stops even when
						// the response is null or unsuccessful.
						refreshView.onRefreshComplete();
						reLayoutLoading.setVisibility(View.GONE);
						// A null response or a result other than "1" keeps the old titles and
						// shows no reload panel; only an exception below shows it.
						if (o != null) {
							JSONObject jsonObject = (JSONObject) o;
							if ("1".equals(UtilTools.getJSONString("result",
									jsonObject))) {
								// 解析获取到的文章列表
								list = UtilTools.getListFromJSONArray(
										jsonObject.getJSONArray("list"),
										new NTopicBean(), NTopicBean.class);
								// The refresh time is stored only after a successful parse, so a
								// failed load leaves the previous time on the pull label.
								UtilTools.setStringSharedPreferences(aContext,
										CommonData.SPREFRESHTIME
												+ requestClassid,
										CommonData.SPREFRESHTIME
												+ requestClassid,
										DateHelper.getNow());
								showHotnewslist();
							}
						}
					} catch (Exception e) {
						// Any failure here, such as a missing "list" array, hides the loading
						// panel and shows the reload panel.
						e.printStackTrace();
						reLayoutLoading.setVisibility(View.GONE);
						reLayoutReload.setVisibility(View.VISIBLE);
					}
				}

			});
		}
	}

	/*************************************************************************************
	 * 显示追热点内容
	 ************************************************************************************/
	public void showHotnewslist() {
		// 显示标题内容
		try {
			// Rows are filled in order; with only 5 entries, get(5) throws and is caught, so rows
			// 1 to 5 get new text and rows 6 to 8 keep their previous text.
			tv_hot_1.setText(((NTopicBean) list.get(0)).getTopictitle());
			tv_hot_2.setText(((NTopicBean) list.get(1)).getTopictitle());
			tv_hot_3.setText(((NTopicBean) list.get(2)).getTopictitle());
			tv_hot_4.setText(((NTopicBean) list.get(3)).getTopictitle());
			tv_hot_5.setText(((NTopicBean) list.get(4)).getTopictitle());
			tv_hot_6.setText(((NTopicBean) list.get(5)).getTopictitle());
			tv_hot_7.setText(((NTopicBean) list.get(6)).getTopictitle());
			tv_hot_8.setText(((NTopicBean) list.get(7)).getTopictitle());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Taps before the first successful load do nothing.
		if (list != null) {
			String id;
			String url;
			String title;
			int position = 0;
			// Maps the tapped row's id to its zero-based list position; an unknown id falls back
			// to 0.
			switch (v.getId()) {
			case R.id.rl_hot_1:
				position = 0;
				break;
			case R.id.rl_hot_2:
				position = 1;
				break;
			case R.id.rl_hot_3:
				position = 2;
				break;
			case R.id.rl_hot_4:
				position = 3;
				break;
			case R.id.rl_hot_5:
				position = 4;
				break;
			case R.id.rl_hot_6:
				position = 5;
				break;
			case R.id.rl_hot_7:
				position = 6;
				break;
			case R.id.rl_hot_8:
				position = 7;
				break;
			default:
				position = 0;
				break;
			}
			try {
				// A position past the end of the list throws and is caught, so no jump happens for
				// a row without data.
				id = ((NTopicBean) list.get(position)).getId() + "";
				url = ((NTopicBean) list.get(position)).getTopicpicurl();
				title = ((NTopicBean) list.get(position)).getTopictitle();
				// Passes the topic id as a string, with its picture URL and title, to open that
				// single topic.
				JumpTools.JumpToOneTopic(aContext,
						String.valueOf(id), url, title);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
