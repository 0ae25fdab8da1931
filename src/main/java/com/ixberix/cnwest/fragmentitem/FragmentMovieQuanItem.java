/*
 * Shows a paged, pull-to-refreshable list of news items, each with a title, summary and optional
 * picture, and opens a detail screen for a tapped item. A full refresh reloads page 1 and replaces
 * the list, while scrolling to the end or tapping the footer requests the next page and appends
 * it. Both paths go through one async request class whose end callback parses the JSON reply,
 * updates the shared list and adapter, and sets the footer state. The shared fields pageIndex,
 * isClear and task carry the paging mode from the request call to that callback.
 */
package com.ixberix.cnwest.fragmentitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.MovieQuanDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetNewsMovieListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 影视圈列表
 */

public class FragmentMovieQuanItem extends BaseFragment {
    public static final String ARG_OBJECT = "object";

    private PullToRefreshListView mPullRefreshListView;
    private ListView newmainlist;
    private RelativeLayout loadingFooter;
    private NewsAdapter newsAdapter;
    private RelativeLayout reLayoutReload, reLayoutLoading;

    /**
     * 新闻数据
     */
    private List<BaseBean> newsList;
    /**
     * One placeholder drawable covers loading, empty URI and failure, images are cached in memory
     * and on disk, and RGB_565 uses two bytes per pixel instead of four.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions optionslist;

    /**
     * Suffix of the preferences key that stores the last refresh time, so each list instance keeps
     * its own timestamp; with the no-argument constructor it stays null and the key ends in "null"
     * through string concatenation.
     */
    private String requestClassid;

    /**
     * Page to request next; it starts at 1, is reset to 1 on refresh and is raised by load-more.
     */
    private int pageIndex = 1;
    /**
     * Set before each request and read in the callback: true replaces the list contents, false
     * appends the new page.
     */
    private boolean isClear = false;
    /**
     * Latest request; load-more checks its status so that only one page request runs at a time.
     */
    private AsyncTask<Object, Object, Object> task;
    private boolean showPic = true;

    public FragmentMovieQuanItem(){}
    public FragmentMovieQuanItem(String requestClassid){
        this.requestClassid = requestClassid;
    }

    @Override
    public void initData() {
        newsList = new ArrayList<BaseBean>();
        newsAdapter = new NewsAdapter(aContext, newsList);
        optionslist = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_load_320x240)
                .showImageForEmptyUri(R.drawable.image_load_320x240)
                .showImageOnFail(R.drawable.image_load_320x240)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list, adapter and image options are built before any view exists, so the adapter is
        // ready when onActivityCreated attaches it.
        initData();
        View rootView = inflater.inflate(R.layout.fragment_list_news, container, false);
        reLayoutReload = (RelativeLayout) rootView.findViewById(R.id.reLayoutReload);
        reLayoutLoading = (RelativeLayout) rootView.findViewById(R.id.reLayoutLoading);

        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setShowIndicator(false);
        newmainlist = mPullRefreshListView.getRefreshableView();
        newmainlist.setFadingEdgeLength(0);
        // Mode 2 is the same footer state that is set again after each request ends.
        loadingFooter = ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
        newmainlist.addFooterView(loadingFooter);
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newmainlist.setAdapter(newsAdapter);
        // Loads the first page as soon as the activity exists.
        onRefreshData();

        reLayoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading overlay is shown again on retry and is hidden when the request ends.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Intent intent = new Intent(aContext, MovieQuanDetailActivity.class);
                    // Subtracting one assumes a single header row above the items, so list
                    // position 1 maps to newsList index 0; a bad index or cast is caught and
                    // printed.
                    intent.putExtra(CommonData.INTENT_NEWS_ID, ((NNewsBean) newsList.get(position - 1)).getId().toString());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPullRefreshListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reads the saved refresh time or the fallback text, under the same key that the
                // callback writes after a successful reload.
                String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + requestClassid,
                        CommonData.SPREFRESHTIME + requestClassid, "从未刷新");
                mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(DateHelper.cntTimeDifference(oldRefreshTime, "前"));
                // Returning false leaves the touch event to the list, so pulling and scrolling
                // still work.
                return false;
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefreshData();
            }
        });

        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                onLoadMore();
            }
        });
    }
    
	/**
	 * 刷新
	 */
	public void onRefreshData() {
		// The picture setting is read again on every request, so the next rows drawn follow the
		// current network choice.
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = true;
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("newstypeid",13);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike onLoadMore, this starts a request even while another one is still running.
		task = new GetNewsList().execute(params);
	}


	/**
	 * 加载更多
	 */
	public void onLoadMore() {
		// A request that has not finished blocks load-more, so repeated end-of-list events do not
		// skip pages.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			// The page number is raised before the request; the callback lowers it again if the
			// request returns null or throws.
			pageIndex++;
			params.put("newstypeid",13);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task = new GetNewsList().execute(params);
	}

    /**
     * 请求数据
     */
    private class GetNewsList extends GetNewsMovieListService {
        public GetNewsList() {
            super(FragmentMovieQuanItem.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

                @Override
                public void onRequestServerBegin() {
                    reLayoutReload.setVisibility(View.GONE);
                    // Footer state 1 is set while the request runs and replaced by state 2 or 4
                    // when it ends.
                    ViewTools.getMoreFooterView(aContext, 1, loadingFooter);
                }
                @Override
                public void onRequestServerEnd(Object obj) {
                    // Hides the refresh indicator and loading overlay whatever the outcome.
                    mPullRefreshListView.onRefreshComplete();
                    reLayoutLoading.setVisibility(View.GONE);
                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                    try {
                        if (null != obj) {
                            JSONObject objjson = (JSONObject) obj;
                            // Only result "1" changes the list; "2" just sets the footer to state
                            // 4, and any other value leaves the list and footer untouched.
                            if (UtilTools.getJSONString("result", objjson).equals("1")) {
                                if (isClear) {
                                    newsList.clear();
                                }
                                // After a refresh the list has been cleared, so this branch runs
                                // on every successful reload and on the first page; later pages
                                // take the append branch.
                                if (newsList == null || newsList.size() == 0) {
                                    newsList = UtilTools.getListFromJSONArray(objjson.getJSONArray("list"), new NNewsBean(), NNewsBean.class);
                                    // The parsed list is a new object, so a new adapter is set;
                                    // the old one still points to the previous list.
                                    newsAdapter = new NewsAdapter(aContext, newsList);
                                    newmainlist.setAdapter(newsAdapter);
                                    //更新时间
                                    UtilTools.setStringSharedPreferences(aContext, CommonData.SPREFRESHTIME + requestClassid,
                                            CommonData.SPREFRESHTIME + requestClassid, DateHelper.getNow());
                                } else {
                                    newsList.addAll(UtilTools.getListFromJSONArray(objjson.getJSONArray("list"),
                                            new NNewsBean(), NNewsBean.class));
                                }
                                newsAdapter.notifyDataSetChanged();
                                // For example, with allcount 20, eight items after page 1 leave
                                // the footer in state 2; after page 3 the size is 20, no longer
                                // below allcount, so the footer switches to state 4.
                                if (objjson.getInt("allcount") > newsList.size()) {
                                    ViewTools.getMoreFooterView(aContext, 2, loadingFooter);
                                } else {
                                    ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
                                }
                            }else if(UtilTools.getJSONString("result", objjson).equals("2")){
                            	ViewTools.getMoreFooterView(aContext, 4, loadingFooter);
                            }
                        } else {
                            // Undoes the increment from onLoadMore so the same page is asked for
                            // again; page 1 is never lowered.
                            if (pageIndex > 1) {pageIndex--;}
                            // The reload panel appears only when at most one item is shown, so a
                            // failed load-more keeps the existing rows visible.
                            if (newsList.size() <= 1) {
                                reLayoutReload.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    	// Parse or cast failures roll back the page the same way as a null reply.
                    	if (pageIndex > 1) {pageIndex--;}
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

    public class NewsAdapter extends BaseAdapter {
        private Context context;
        private List<BaseBean> list;

        public NewsAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getViewTypeCount() {
            // Declares four view types, although every row here uses the same layout.
            return 4;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which gives zero rows.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewholder;
            // Rows are inflated once and then reused, with their child views cached in the tag so
            // they are not looked up again.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_movie_yuan, null, false);
                viewholder.ivYuan = (ImageView) convertView.findViewById(R.id.ivYuan);
                viewholder.tvYuanName = (TextView) convertView.findViewById(R.id.tvYuanName);
                viewholder.tvYuanAddress = (TextView) convertView.findViewById(R.id.tvYuanAddress);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            if (list != null && list.size() > 0) {
                NNewsBean bean = (NNewsBean) list.get(position);
                viewholder.tvYuanName.setText(bean.getNewstitle());
                viewholder.ivYuan.setVisibility(View.VISIBLE);
                // The image is requested only when pictures are allowed; otherwise the ImageView
                // is left as it is.
                if(showPic){
                    imageLoader.displayImage(bean.getListpicurl(), viewholder.ivYuan, optionslist);
                }

                viewholder.tvYuanAddress.setText(bean.getSummary());

            }
            return convertView;
        }

        private class ViewHolder {
            ImageView ivYuan;
            TextView tvYuanName, tvYuanAddress;
        }
    }
}
