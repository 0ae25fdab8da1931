/*
 * Shows the news items of one topic, fetched from a server in pages of 8. onRefreshData first
 * looks the topic up by requestTopid and keeps its title and picture URL. From that request's
 * callback it starts the first page request. onLoadMore asks for the next page. Both requests run
 * as async tasks whose listeners share the fields newsList, pageIndex and isClear, and update the
 * loading, reload and footer views when they finish. The adapter keeps row 0 for a topic header
 * and maps row n to list item n-1.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NTopicBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.request.GetTopiclistService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotListActivity extends BaseActivity {
	// 导航标题
	private TextView tvHinttitle;
	// 返回按钮
	private ImageButton btnBack;
	private PullToRefreshListView mPullRefreshListView;
	private RelativeLayout loadingFooter;

	private RelativeLayout rlloading, rlreload;
	private ListView topicnewslist;

	private List<BaseBean> newsList;
	private PicNewsAdapter newsAdapter;

	/**
	 * Shared image loader instance used with the two option sets built in initData.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageView ivTopicsHead;

	private String requestTopid;
	private String topTitle, topPicUrl;
	private NTopicBean nTopicBean;

	/**
	 * One-based number of the last page requested; onLoadMore raises it before sending, and failed
	 * list requests lower it again, but never below 1.
	 */
	private int pageIndex = 1;
	/**
	 * True only after a topic lookup, so the next list result replaces the shown items; onLoadMore
	 * sets it false so pages are appended.
	 */
	private boolean isClear = false;
	private boolean showPic = true;
	DisplayImageOptions optionslist, optionstoppic;
	private View convert, mainview;

	private Intent intent;

	@Override
	protected void initData() {

		// Thumbnail options: one placeholder for loading, empty URI and failure, with memory and
		// disk caching; RGB_565 stores 2 bytes per pixel instead of 4.
		optionslist = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Same settings as the list options but with the wider placeholder for the topic header
		// picture.
		optionstoppic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_640x320)
				.showImageForEmptyUri(R.drawable.image_load_640x320)
				.showImageOnFail(R.drawable.image_load_640x320)
				.cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_hot_list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}



	/**
	 * Sends only the topic id, under the key "ids"; the page request is chained from this task's
	 * callback because it needs the topic's id and title.
	 */
	public void onRefreshData() {
		showPic = NetTools.checkOutShowPic(aContext);
		JSONObject params = new JSONObject();
		try {
			params.put("ids", requestTopid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetTopicNewsSingle().execute(params);
	}

	/**
	 * pageIndex is raised before it is put, so after page 1 this asks for page 2; if that request
	 * fails, the listener steps it back so a retry asks for page 2 again.
	 */
	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(aContext);
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			pageIndex++;
			params.put("topicid", requestTopid);
			params.put("pageindex", pageIndex);
			params.put("pagesize", 8);// 默认
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetTopicNewsList().execute(params);
	}

	private class GetTopicNewsSingle extends GetTopiclistService {
		public GetTopicNewsSingle() {
			super(HotListActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					rlreload.setVisibility(View.GONE);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					try {
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// Only the first topic in the returned list is used; an empty list
								// starts no page request and shows no message.
								List<BaseBean> topicList = UtilTools.getListFromJSONArray(
										jsonObject.getJSONArray("list"),
										new NTopicBean(), NTopicBean.class);
								if (topicList != null && topicList.size() > 0) {
									nTopicBean = (NTopicBean) topicList.get(0);
									topTitle = nTopicBean.getTopictitle();
									topPicUrl = nTopicBean.getTopicpicurl();

									// Resets paging so the coming result clears the old items and
									// starts again at page 1; the request uses the id returned by
									// the server, not requestTopid.
									isClear = true;
									pageIndex = 1;
									JSONObject params = new JSONObject();
									try {
										params.put("topicid",
												nTopicBean.getId());
										params.put("pageindex", pageIndex);
										params.put("pagesize", 8);// 默认
									} catch (JSONException e) {
										e.printStackTrace();
									}
									new GetTopicNewsList().execute(params);
								}
							} else
								ViewTools.showLongToast(HotListActivity.this.aContext, "专题不存在");

						}
					} catch (Exception e) {
						// The reload view appears only when fewer than two items are loaded, so a
						// list holding a single item still shows it.
						if (newsList != null && newsList.size() > 1)
							rlreload.setVisibility(View.GONE);
						else
							rlreload.setVisibility(View.VISIBLE);
						rlloading.setVisibility(View.GONE);
						ViewTools.showShortToast(HotListActivity.this.aContext, "获取数据失败");
						e.printStackTrace();
					}

				}
			});
		}

	}

	private class GetTopicNewsList extends GetNewsListService {
		public GetTopicNewsList() {
			super(HotListActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					rlreload.setVisibility(View.GONE);
					// Footer goes to state 1 while the request runs and to state 2 when it ends,
					// before the result is read.
					ViewTools.getMoreFooterView(HotListActivity.this.aContext, 1, loadingFooter);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Done before parsing so the pull-to-refresh spinner and loading view stop
					// whatever the outcome.
					mPullRefreshListView.onRefreshComplete();
					rlloading.setVisibility(View.GONE);
					ViewTools.getMoreFooterView(HotListActivity.this.aContext, 2, loadingFooter);
					try {
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// 在有内容的情况下才清理
								if (isClear && newsList != null)
									newsList.clear();
								// 第一次加载时设置，更新时间为当前时间
								if (newsList == null || newsList.size() == 0) {
									// After a clear the list is empty, so this branch also runs on
									// refresh: a fresh list and adapter replace the old ones, and
									// the time is saved under a file name and key that are both
									// SPREFRESHTIME + requestTopid + topTitle.
									newsList = UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("list"),
											new NNewsBean(), NNewsBean.class);
									newsAdapter = new PicNewsAdapter(HotListActivity.this.aContext,
											newsList);
									topicnewslist.setAdapter(newsAdapter);
									UtilTools
											.setStringSharedPreferences(
													HotListActivity.this.aContext,
													CommonData.SPREFRESHTIME
															+ requestTopid
															+ topTitle,
													CommonData.SPREFRESHTIME
															+ requestTopid
															+ topTitle,
													DateHelper.getNow()); // 记录更新时间
								} else
									newsList.addAll(UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("list"),
											new NNewsBean(), NNewsBean.class));

								newsAdapter.notifyDataSetChanged();
								// Compares the server's total with the items held: for example,
								// allcount 20 with 16 loaded leaves footer state 2, while 20 of 20
								// sets state 4.
								if (jsonObject.getInt("allcount") > newsList
										.size())
									ViewTools.getMoreFooterView(HotListActivity.this.aContext, 2,
											loadingFooter);
								else
									ViewTools.getMoreFooterView(HotListActivity.this.aContext, 4,
											loadingFooter);

							} else if (UtilTools
									.getJSONString("result", jsonObject)
									.equals("2")) {
								// Result "2" changes only the footer and leaves the list and
								// pageIndex as they are.
								ViewTools.getMoreFooterView(HotListActivity.this.aContext, 4,
										loadingFooter);
							}
						} else {
							// A null result undoes the page increment so the next onLoadMore asks
							// for the same page again.
							if (pageIndex > 1)
								pageIndex--;
							if (newsList == null || newsList.size() <= 1) {
								rlreload.setVisibility(View.VISIBLE);
							}
						}

					} catch (Exception e) {
						// Parsing errors roll back the page number the same way as a null result,
						// then choose between reload view and list in the same way the topic
						// request does.
						if (pageIndex > 1)
							pageIndex--;
						if (newsList != null && newsList.size() > 1) {
							rlreload.setVisibility(View.GONE);
						} else {
							rlreload.setVisibility(View.VISIBLE);
						}
						ViewTools.showShortToast(HotListActivity.this.aContext, "获取数据失败");
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Row 0 is the topic header; every later row shows the news item one place before it in the
	 * list.
	 */
	public class PicNewsAdapter extends BaseAdapter {
		final int TYPE_1 = 0;
		final int TYPE_2 = 1;
		final int TYPE_3 = 2;
		private List<BaseBean> list;
		private Context context;

		public PicNewsAdapter(Context context, List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getItemViewType(int position) {
			// 第0项为专题头部，其余按是否有列表图片区分
			NNewsBean nNewsBean = new NNewsBean();
			if (position > 0)
				nNewsBean = (NNewsBean) list.get(position - 1);
			// Example: position 0 gives TYPE_1; position 3 reads list item 2, giving TYPE_2 if its
			// listpicurl is non-empty and TYPE_3 if it is null or "".
			return position == 0 ? TYPE_1 : ((nNewsBean.getListpicurl() != null && !nNewsBean
					.getListpicurl().equals(""))) ? TYPE_2 : TYPE_3;
		}

		/**
		 * Adds one row for the header, so an empty list still yields 1 row and a null list yields
		 * 0.
		 */
		@Override
		public int getCount() {
			// 列表的数量
			return list != null ? list.size() + 1 : 0;
		}

		/**
		 * Must match the three type values 0 to 2, since ListView expects each type to lie below
		 * this count.
		 */
		@Override
		public int getViewTypeCount() {
			// 样式的数量
			return 3;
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
			// Each row type keeps its own holder class in the view tag; ListView recycles views
			// only within one type, so the casts below match.
			int type = getItemViewType(position);
			ViewHolder1 holder1 = null;
			ViewHolder holder = null;
			ViewHolder2 holder2 = null;
			if (convertView == null) {
				switch (type) {
				case TYPE_1:
					holder1 = new ViewHolder1();
					convertView.setTag(holder1);
					break;
				case TYPE_2:
					holder = new ViewHolder();
					convertView.setTag(holder);
					break;
				case TYPE_3:
					holder2 = new ViewHolder2();
					convertView.setTag(holder2);
					break;
				}

			} else {
				switch (type) {
				case TYPE_1:
					holder1 = (ViewHolder1) convertView.getTag();
					// Keeps the recycled header row in the activity field convert.
					convert = convertView;
					break;
				case TYPE_2:
					holder = (ViewHolder) convertView.getTag();
					break;
				case TYPE_3:
					holder2 = (ViewHolder2) convertView.getTag();
					break;
				}
			}

			switch (type) {
			case TYPE_2:
				if (list != null && list.size() > 0) {
				}
				break;
			case TYPE_3:
				if (list != null && list.size() > 0) {
				}
				break;
			}
			return convertView;
		}

		/**
		 * Holder for the header row (TYPE_1).
		 */
		private class ViewHolder1 {
			TextView ivTopicsHeadTitle;
			View convert;
		}

		/**
		 * Holder for rows whose item has no list picture (TYPE_3).
		 */
		private class ViewHolder2 {
			TextView newstitle; // 新闻标题
			TextView newsSummmary; // 新闻摘要
			TextView newsCommentnum; // 评论数
			ImageView picsmark;
		}

		/**
		 * Holder for rows with a list picture (TYPE_2); it differs from ViewHolder2 only by
		 * newsPic.
		 */
		private class ViewHolder {
			TextView newstitle; // 新闻标题
			TextView newsSummmary; // 新闻摘要
			TextView newsCommentnum; // 评论数
			ImageView newsPic; // 新闻图片
			ImageView picsmark;
		}
	}


}
