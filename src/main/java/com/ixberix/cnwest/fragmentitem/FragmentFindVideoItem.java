/*
 * Loads one page of video classes from the server and shows it in a pull-to-refresh list, with the
 * items grouped three to a row. A refresh starts in three ways: from onActivityCreated, from a
 * pull gesture, or from a tap on the reload overlay. Each of these goes through onRefreshData,
 * which resets the paging state and starts a new GetNewsList task. The task's listener hides the
 * loading and reload overlays. On success it rebuilds newsList and its adapter and saves the
 * refresh time, which the touch listener reads back to label the pull header.
 */
package com.ixberix.cnwest.fragmentitem;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.VideoClassAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NVideoclassBean;
import com.solsano.own.bean.NVideoclassListBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetSXVideoClassRequest;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFindVideoItem extends BaseFragment {
	public static final String ARG_OBJECT = "object";
	private View rootView;
	
	private RelativeLayout reLayoutReload;
	
	private RelativeLayout reLayoutLoading;

	private VideoClassAdapter adapter;

	/**
	 * Each element is one list row, an NVideoclassListBean holding up to three NVideoclassBean
	 * items, not one item per row.
	 */
	private List<BaseBean> newsList;

	private ListView listview;

	private PullToRefreshListView pullToRefreshListView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions optionslist;

	private ImageView iv_loading_pic;

	private AnimationDrawable loadingAnim;
	
	private int pageIndex = 1;
	
	private String requestClassid = null;

	/**
	 * Tells the result handler to empty newsList before filling it; onRefreshData sets it to true
	 * and nothing here sets it back.
	 */
	private boolean isClear = false;

	
	public FragmentFindVideoItem(String requestClassid)
	{
		this.requestClassid = requestClassid;
	}
	
	public FragmentFindVideoItem(){}
	
	@Override
	public void initData() {
		newsList = new ArrayList<BaseBean>();
		adapter =  new VideoClassAdapter(mInflater, getActivity(),newsList, false);
		optionslist = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_150x200)
				.showImageForEmptyUri(R.drawable.image_load_150x200).showImageOnFail(R.drawable.image_load_150x200)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initData has to run first because it creates newsList and the adapter that the response
		// handler later clears and replaces.
		initData();
		
		rootView = inflater.inflate(R.layout.fragment_second_item_fdvideo,
				container, false);
		
		reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
		
		pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		listview = pullToRefreshListView.getRefreshableView();
		// An empty BitmapDrawable as the selector means a pressed row shows no highlight.
		listview.setSelector(new BitmapDrawable());
		iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		// The background of iv_loading_pic must be an AnimationDrawable or this cast throws; the
		// result handler stops this same instance once loading ends.
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();
		
		pullToRefreshListView.setShowIndicator(false);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});
		
		 pullToRefreshListView.setOnTouchListener(new View.OnTouchListener() {
				//记录上次刷新事件
				String oldRefreshTime = "";
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The key is CommonData.SPREFRESHTIME plus "findvideo", and the result handler
					// writes it on each successful load; before any load the default string is
					// returned.
					oldRefreshTime = UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME+"findvideo", 
							CommonData.SPREFRESHTIME+"findvideo", "从未刷新");
					pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
				// Returning false leaves the touch unconsumed, so the pull-to-refresh view still
				// handles the gesture after the label is updated.
				return false;
				}
			});
		listview.setFadingEdgeLength(0);
		
		reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Removes the cached root view from its old parent so that this view is not still attached
		// elsewhere.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load starts here, after onCreateView has set up every view the listener
		// touches.
		onRefreshData();
		
		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the loading overlay at once on tap, before the task's begin callback runs.
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
				
			}
		});
	}

	public void onRefreshData() {
		isClear = true;
		// A refresh always asks for the first page, with at most 8 items, of news type 7.
		pageIndex = 1;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("newstypeid", 7);
			jsonObject.put("pageindex", pageIndex);
			jsonObject.put("pagesize", 8);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Each call builds a new task, because an AsyncTask can be executed only once.
		new GetNewsList().execute(jsonObject);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class GetNewsList extends GetSXVideoClassRequest {

		public GetNewsList(){
			super(getActivity(),new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					// A pull-driven refresh already shows its own header, so both overlays are
					// hidden; any other start shows the reload and loading overlays.
					if(pullToRefreshListView.isRefreshing()){
						reLayoutLoading.setVisibility(View.GONE);
						reLayoutReload.setVisibility(View.GONE);
					}else{
						reLayoutReload.setVisibility(View.VISIBLE);
						reLayoutLoading.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Ends the pull header's refreshing state and clears both overlays whether the
					// request succeeded or not.
					pullToRefreshListView.onRefreshComplete();
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					loadingAnim.stop();
					try {
						if(result!=null){
							// Only a "result" value of "1" fills the list; any other value leaves
							// newsList as it was.
							if (UtilTools.getJSONString("result",(JSONObject)result).equals("1")) {
								if(isClear){
									newsList.clear();
								}
								// After the clear above, the list is empty, so this branch runs on
								// every successful refresh.
								if(newsList == null || newsList.size() == 0){
									List mynewsList =   UtilTools.getListFromJSONArray(((JSONObject) result).getJSONArray("list"), new NVideoclassBean(), NVideoclassBean.class);
									NVideoclassListBean listBean = new NVideoclassListBean();
									for (int x = 0; x < mynewsList.size(); x++) {
										listBean.getList().add((NVideoclassBean) mynewsList.get(x));
										// 如果给定的数据3条一组还需要 分组
										if(x%3==2||x==mynewsList.size()-1){ 
											newsList.add(listBean);
											listBean = new NVideoclassListBean();
										}
									}
									// A new adapter is made over the same newsList and set on the
									// list view, replacing the one made in initData.
									adapter =  new VideoClassAdapter(mInflater, getActivity() ,newsList, false);
									listview.setAdapter(adapter);
									// Saves the current time under the key the touch listener
									// reads, so the next pull shows how long ago this load
									// happened.
									UtilTools.setStringSharedPreferences(aContext,CommonData.SPREFRESHTIME+"findvideo",CommonData.SPREFRESHTIME+"findvideo",DateHelper.getNow());
								}
								adapter.notifyDataSetChanged();
							}else if(UtilTools.getJSONString("result",(JSONObject)result).equals("2")){
							}
						}else{
							// A null result undoes a page advance; onRefreshData has just set
							// pageIndex to 1, so here it stays at 1.
							if(pageIndex>1){
								pageIndex--;
							}
						}
					} catch (Exception e) {
						// Any parse or cast failure leaves the reload overlay showing so the user
						// can tap to retry.
						reLayoutReload.setVisibility(View.VISIBLE);
						e.printStackTrace();
					}
				}
			});
		}
	}
}
