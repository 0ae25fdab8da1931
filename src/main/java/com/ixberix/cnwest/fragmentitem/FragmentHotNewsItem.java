/*
 * Shows the hot video feed: a pull-to-refresh list with an image slider as its header and a
 * tappable footer that loads more. A refresh (onRefreshData) runs GetNewsList, which replaces both
 * newsList and newspagerList with the response's "topnews" and "slider" arrays and builds new
 * adapters over them. Load-more (onLoadMore) increments pageIndex and runs GetMoreNewsList, which
 * appends that page's "data" array to the current newsList; it starts from the last item becoming
 * visible or from a footer tap. Only one load-more task runs at a time, and a failed page load
 * steps pageIndex back. ToppicViewPagerAdapter presents the slider list as a near-endless loop by
 * mapping every position back with modulo.
 */
package com.ixberix.cnwest.fragmentitem;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.VideoHotNewsAdapter;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.TopPageItemDto;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetSXHotVideoRequest;
import com.solsano.own.request.GetSXMoreHotVideoRequest;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.TopPicViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHotNewsItem extends BaseFragment {
	public static final String ARG_OBJECT = "object";
	private View rootView;
	
	private RelativeLayout reLayoutReload;
	
	private RelativeLayout reLayoutLoading;

	private VideoHotNewsAdapter adapter;

	private ListView newmainlist;

	/**
	 * Backs the main list; a refresh swaps this field to a freshly parsed list, and load-more
	 * appends to whichever list it points to at that time.
	 */
	private List<TopPageItemDto> newsList;
	
	/**
	 * Slides for the header pager; it is replaced on each successful refresh.
	 */
	private List<TopPageItemDto> newspagerList;
	
	private ToppicViewPagerAdapter hotadapter;
	
	private TopPicViewPager pager;

	private PullToRefreshListView mPullRefreshListView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions optionslist;

	private ImageView iv_loading_pic;

	private AnimationDrawable loadingAnim;
	
	/**
	 * The most recent load-more task, kept so onLoadMore can refuse to start another while this
	 * one has not finished.
	 */
	private GetMoreNewsList task;
	/**
	 * The page last requested: 1 after a refresh, raised by onLoadMore, lowered again when a
	 * load-more fails.
	 */
	private int pageIndex = 1; 

	private String requestClassid = null;

	/**
	 * Set by onRefreshData so that GetNewsList empties newsList before repopulating it.
	 */
	private boolean isClear = false;
	
	private RelativeLayout loadingFooter;

	private LinearLayout llIndicator;

	public FragmentHotNewsItem(String requestClassid)
	{
		this.requestClassid = requestClassid;
	}
	
	public FragmentHotNewsItem(){}
	
	@Override
	public void initData() {
		newsList = new ArrayList<TopPageItemDto>();
		newspagerList = new ArrayList<TopPageItemDto>();
		adapter =  new VideoHotNewsAdapter(mInflater, getActivity(),newsList);
		
		optionslist = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_150x200)
				.showImageForEmptyUri(R.drawable.image_load_150x200).showImageOnFail(R.drawable.image_load_150x200)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initData must run before the views are built, since it creates the adapter and lists the
		// callbacks use.
		initData();
		
		rootView = inflater.inflate(R.layout.fragment_videoandaudio_listnews,
				container, false);
		
		reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
		
		iv_loading_pic = (ImageView) rootView.findViewById(R.id.iv_loading_pic);
		loadingAnim = (AnimationDrawable) iv_loading_pic.getBackground();
		loadingAnim.start();
		
		reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);
		
		mPullRefreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						onRefreshData();
					}
				});
		
		
		mPullRefreshListView.setShowIndicator(false);

		newmainlist = mPullRefreshListView.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);
		
		// Builds the footer in state 2; the load-more callbacks switch this same view to state 1
		// while a page loads and back to 2 afterwards.
		loadingFooter = ViewTools.getMoreFooterView(getActivity(), 2, loadingFooter);
		// The header and footer are added here, before onActivityCreated calls setAdapter, because
		// older ListView versions reject header or footer views added after an adapter is set.
		newmainlist.addFooterView(loadingFooter);
		
		//添加viewpager
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Inflated against the list's parent only for layout resolution, without attaching; the
		// AbsListView.LayoutParams set below are the type ListView requires for header views.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.layout_main_viewpager, mPullRefreshListView, false);
		pager =  (TopPicViewPager)view.findViewById(R.id.vpToppic);
		view.setLayoutParams(lp);
		newmainlist.addHeaderView(view);


		// Reaching the end of the list asks for the next page; onLoadMore itself drops the call if
		// a load-more task is still running.
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				onLoadMore();
			}

		});
		
		 mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
			//记录上次刷新事件
			String oldRefreshTime = "";
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The key is CommonData.SPREFRESHTIME plus "hotvideo", which GetNewsList writes
				// after each successful refresh; the default string is shown until then.
				oldRefreshTime = UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME+"hotvideo", 
						CommonData.SPREFRESHTIME+"hotvideo", "从未刷新");
				mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
			// Returning false lets the pull-to-refresh view still handle the touch.
			return false;
			}
		});
		
		loadingFooter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onLoadMore();
			}
		});
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Detaches the root view from its parent before releasing the reference.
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
		// The adapter is set before the first request so the header slider and footer appear at
		// once; a successful refresh replaces it with a new one.
		newmainlist.setAdapter(adapter);
		onRefreshData();
		
		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
				
			}
		});
	}
	

	public void onRefreshData() {
		isClear = true;
		// A refresh always restarts at page 1, so later load-more calls go on from page 2.
		pageIndex = 1;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageindex", pageIndex);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		new GetNewsList().execute(jsonObject);
	}
	
	public void onLoadMore() {
		// A task that is pending or running blocks a new load-more, so repeated last-item
		// callbacks cannot skip pages or append the same page twice.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		// The page is advanced before the task is built, so both the JSON body and the constructor
		// argument of GetMoreNewsList carry the new page number.
		pageIndex++;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("pageindex", pageIndex);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		task = new GetMoreNewsList();
		task.execute(jsonObject);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private class GetMoreNewsList extends GetSXMoreHotVideoRequest {

		public GetMoreNewsList(){
			// pageIndex is read here when the task is constructed, after onLoadMore has already
			// incremented it.
			super(getActivity(),new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
					ViewTools.getMoreFooterView(getActivity(),1,loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					// The footer goes back to state 2 whether the page loaded or not, so tapping
					// it can retry.
					ViewTools.getMoreFooterView(getActivity(),2,loadingFooter);
					if(result!=null){
						try {
							Type type = new TypeToken<ArrayList<TopPageItemDto>>() {}.getType();
							// Appends the items under list.data to newsList. If a refresh has
							// swapped newsList, they go to the new list, which the current adapter
							// shows.
							newsList.addAll((ArrayList<TopPageItemDto>)UtilTools.json2Obj(((JSONObject)result).getJSONObject("list").getJSONArray("data").toString(), type));
							
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							// Undoes the increment from onLoadMore, so the next attempt asks for
							// the same page again.
							if(pageIndex>1){
								pageIndex--;
							}
							reLayoutLoading.setVisibility(View.GONE);
							reLayoutReload.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}
					}else{
						// A null result also rolls back the page, keeping pageIndex equal to the
						// last page that loaded.
						if(pageIndex>1){
							pageIndex--;
						}
					}
				}
			},pageIndex);
		}
	}

	private class GetNewsList extends GetSXHotVideoRequest {

		public GetNewsList(){
			super(getActivity(),new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerBegin() {
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Clears the pull header's refreshing state and both overlays before the
					// result is examined, so they go away even on failure.
					mPullRefreshListView.onRefreshComplete();
					reLayoutReload.setVisibility(View.GONE);
					reLayoutLoading.setVisibility(View.GONE);
					loadingAnim.stop();
					try {
						if(result!=null){
							JSONObject jsonObject = (JSONObject)result;
								if(isClear){
									newsList.clear();
								}
								// isClear is always true after onRefreshData and the list was just
								// cleared, so a non-null result always goes through this rebuild.
								if(newsList == null || newsList.size() == 0){
									Type type = new TypeToken<ArrayList<TopPageItemDto>>() {}.getType();
									newsList = (ArrayList<TopPageItemDto>)UtilTools.json2Obj(jsonObject.getJSONObject("topnews").getJSONArray("data").toString(), type);
									newspagerList = (ArrayList<TopPageItemDto>)UtilTools.json2Obj(jsonObject.getJSONObject("slider").getJSONArray("data").toString(), type);
									// New adapters are bound to the newly parsed lists, because
									// the old adapter still holds the list object that was
									// replaced.
									adapter = new VideoHotNewsAdapter(mInflater, getActivity() ,newsList);
									hotadapter = new ToppicViewPagerAdapter(newspagerList);
									newmainlist.setAdapter(adapter);
									pager.setAdapter(hotadapter);
									// Saves the refresh time that the touch listener turns into
									// the "last updated" label.
									UtilTools.setStringSharedPreferences(aContext,CommonData.SPREFRESHTIME+"hotvideo",CommonData.SPREFRESHTIME+"hotvideo",DateHelper.getNow());
								}
								adapter.notifyDataSetChanged();
								hotadapter.notifyDataSetChanged();
						}else{
							if(pageIndex>1){
								pageIndex--;
							}
						}
					} catch (Exception e) {
						// On a parse failure the adapter is refreshed with whatever newsList
						// holds, and the reload overlay is shown for a retry.
						adapter.notifyDataSetChanged();
						reLayoutLoading.setVisibility(View.GONE);
						reLayoutReload.setVisibility(View.VISIBLE);
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**头条*/
	public class ToppicViewPagerAdapter extends PagerAdapter {
		/**
		 * Uses its own options: memory and disk caching with the 640x360 placeholder for slides,
		 * separate from the list's optionslist.
		 */
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options;
		private List<TopPageItemDto> list;

		public ToppicViewPagerAdapter(List<TopPageItemDto> list) {
			this.list = list;
			initData();
		}
		
		private void initData() {
			options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_640x360)
					.showImageForEmptyUri(R.drawable.image_load_640x360).showImageOnFail(R.drawable.image_load_640x360)
					.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			
			// Inflates a new page view on every call; views are not recycled between positions.
			View convertView = mInflater.inflate(R.layout.frg_video_hot_pager_item, null);
			ViewHold holder = new ViewHold();
			holder.iv_toppic = (ImageView) convertView.findViewById(R.id.iv_toppic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvTopnews = (TextView) convertView.findViewById(R.id.tvTopnews);
			holder.tvTopnewsCounts = (TextView) convertView.findViewById(R.id.tvTopnewsCounts);
			
			// Positions run up to size*9999, so modulo maps them back onto the slides. For
			// example, with 5 slides position 12 shows slide 2, with the counter text "3" and
			// "/5".
			TopPageItemDto dto = list.get(position%list.size());
			imageLoader.displayImage(dto.getPICLINKS(), holder.iv_toppic, options);
			
			holder.tv_title.setText(dto.getTITLE());
			holder.tvTopnews.setText(""+((position%list.size())+1));
			holder.tvTopnewsCounts.setText("/"+list.size());
			ViewParent vp = convertView.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(convertView);
			}
			container.addView(convertView);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The item is found again from the final position at click time, so a tap
					// opens the slide that this page shows.
					TopPageItemDto baseBean = list
							.get(position % list.size());
					JumpTools.JumpToShowHotListVideo(getActivity(), baseBean, "推荐");
				}
			});
			return convertView;
		}

		@Override
		public int getCount() {
			// Multiplying by 9999 gives enough positions for swiping to feel endless; an empty
			// list gives 0 pages, so instantiateItem never reaches a modulo by zero.
			return list!=null?(list.size()*9999):0;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((TopPicViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its view itself, since instantiateItem returns
			// convertView.
			return arg0 == arg1;
		}

		/**
		 * Only groups the looked-up child views while one page is filled in; it is not stored on
		 * the view or reused.
		 */
		private class ViewHold {
			private ImageView iv_toppic;
			private TextView tv_title;
			private TextView tvTopnews;
			private TextView tvTopnewsCounts;
		}
	}
}
