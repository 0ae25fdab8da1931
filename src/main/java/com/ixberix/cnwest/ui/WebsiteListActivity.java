/*
 * Shows a paged grid of websites fetched from a server and opens the tapped one in
 * WebsiteActivity, passing its name and Android address as extras. onRefreshData and
 * onLoadMoreData build 18-item page requests and run a GetWebsiteList task. Its listener either
 * replaces the list, attaching a new adapter and saving the refresh time, or appends the page to
 * it. pageIndex, isClear and mType are shared between the request builders and that callback.
 */
package com.ixberix.cnwest.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NWebsiteinfoBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetWebsiteListService;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网站列表
 */
public class WebsiteListActivity extends BaseActivity {
	private WebsiteAdapter websiteAdapter;
	private List<BaseBean> webList;
	/**
	 * The 1-based page last requested: a refresh resets it to 1, a load-more raises it before
	 * sending, and a failed page above 1 lowers it again, so after page 3 fails the next load-more
	 * asks for page 3 again.
	 */
	private int pageIndex = 1;
	private String requestClassid;
	private RelativeLayout reLayoutReload;// 重新刷新
	private RelativeLayout reLayoutLoading;// 加载数据
	private XListView waterFall;// 瀑布流实现显示
	private ImageView btnLeft;
	/**
	 * Set by the request builders and read when the response arrives, to decide whether webList is
	 * emptied first.
	 */
	private boolean isClear = false;
	/**
	 * 1 after pull-to-refresh, 2 after load-more. The callback stops the matching indicator. The
	 * first refresh from onCreate and the reload tap leave it unchanged, so on the first load it
	 * is 0 and nothing is stopped.
	 */
	public int mType;
	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This adapter is never attached to waterFall; the adapter that is shown is created in the
		// response callback.
		websiteAdapter = new WebsiteAdapter(aContext, webList);
		onRefreshData();
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});

		reLayoutReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reLayoutLoading.setVisibility(View.VISIBLE);
				onRefreshData();
			}
		});

		waterFall.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				mType = 1;
				onRefreshData();
			}

			@Override
			public void onLoadMore() {
				mType = 2;
				onLoadMoreData();
			}
		});

		waterFall.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Rebuilds the refresh-time label from the stored timestamp on each touch, so it
				// is current when a pull begins; returning false leaves the touch to the list.
				String oldRefreshTime = UtilTools.getStringSharedPreferences(
						aContext, CommonData.SPREFRESHTIME + requestClassid,
						CommonData.SPREFRESHTIME + requestClassid, "从未刷新");
				waterFall.setRefreshTime(DateHelper.cntTimeDifference(
						oldRefreshTime, "前"));
				return false;
			}
		});

		waterFall
				.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(PLA_AdapterView<?> parent,
							View view, int position, long id) {
						
						Intent intent=new Intent(aContext, WebsiteActivity.class);
						// position is one ahead of webList, so position-1 picks the tapped bean. A
						// null name or address makes WebsiteActivity fail when it reads the
						// extras.
						intent.putExtra(CommonData.INTENT_WEBSITE_NAME, ((NWebsiteinfoBean) webList.get(position-1)).getName());
						intent.putExtra(CommonData.INTENT_WEBSITE_URL, ((NWebsiteinfoBean) webList.get(position-1)).getWapurlforandroid());
						startActivity(intent);

					}
				});

	}

	@Override
	protected void initData() {
		webList = new ArrayList<BaseBean>();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_website) //预加载的图片
				.showImageForEmptyUri(R.drawable.image_load_website) // url为空时候显示的图片
				.showImageOnFail(R.drawable.image_load_website) // 加载失败时候显示的图片
				.cacheInMemory(true) // 启用内存缓存
				.cacheOnDisc(true) // 启用外存缓存
				.considerExifParams(true) // 保持照片原有的属性
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_websitelist);
		((TextView) findViewById(R.id.tvCenterTitle)).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tvCenterTitle))
				.setText("查网站");
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		waterFall = (XListView) findViewById(R.id.waterfall_1);
		waterFall.setPullLoadEnable(true);

		String oldRefreshTime = UtilTools.getStringSharedPreferences(aContext,
				CommonData.SPREFRESHTIME + requestClassid,
				CommonData.SPREFRESHTIME + requestClassid, "从未刷新");
		waterFall.setRefreshTime(DateHelper.cntTimeDifference(oldRefreshTime,
				"前"));

		initData();
	}

	/**
	 * Starts over at page 1 with isClear set, so the response replaces the list instead of
	 * extending it.
	 */
	public void onRefreshData() {
		isClear = true;
		pageIndex = 1;
		JSONObject params = new JSONObject();
		try {
			params.put("pageindex", pageIndex);
			params.put("pagesize", 18);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetWebsiteList().execute(params);
	}

	public void onLoadMoreData() {
		isClear = false;
		JSONObject params = new JSONObject();
		try {
			// Advanced before sending; the callback lowers it again if this page cannot be
			// fetched.
			pageIndex++;
			params.put("pageindex", pageIndex);
			params.put("pagesize", 18);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new GetWebsiteList().execute(params);
	}

	public class WebsiteAdapter extends BaseAdapter {
		private Activity context;
		private List<BaseBean> list;

		public WebsiteAdapter(Activity context, List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the bean; getView reads beans straight from list.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.item_website_info,
						null, false);

				holder.ivIcon = (ImageView) convertView
						.findViewById(R.id.ivIcon);
				holder.tvName = (TextView) convertView
						.findViewById(R.id.tvName);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (list != null && list.size() > 0) {
				// 第一行图标留出上边距
				if (position == 0 || position == 1 || position == 2) {
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							context.getWindowManager().getDefaultDisplay()
									.getWidth() / 5, context
									.getWindowManager().getDefaultDisplay()
									.getWidth() / 5);
					lp.setMargins(0, UtilTools.dip2px(context, 20.0F), 0, 0);
					holder.ivIcon.setLayoutParams(lp);
				} else {
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							context.getWindowManager().getDefaultDisplay()
									.getWidth() / 5, context
									.getWindowManager().getDefaultDisplay()
									.getWidth() / 5);
					holder.ivIcon.setLayoutParams(lp);
				}
				// Each entry must be an NWebsiteinfoBean. A null entry leaves a recycled row
				// showing its previous name and icon.
				NWebsiteinfoBean bean = (NWebsiteinfoBean) list.get(position);
				if (bean != null) {

					holder.tvName.setText(bean.getName());
					// 加载图片
					imageLoader.displayImage(
							bean.getLogopicurl(), holder.ivIcon, options);
				}

			}

			return convertView;
		}

		private class ViewHolder {
			private ImageView ivIcon;
			private TextView tvName;
		}

	}

	/**
	 * 获取网站列表
	 */
	private class GetWebsiteList extends GetWebsiteListService {

		public GetWebsiteList() {
			super(aContext,new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					// Only the reload overlay is hidden when a request starts; the loading overlay
					// is shown by the reload tap instead.
					reLayoutReload.setVisibility(View.GONE);
				}

				@Override
				public void onRequestServerEnd(Object result) {
					reLayoutLoading.setVisibility(View.GONE);
					try {
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								// Emptying the list sends a refresh down the replace path below.
								if (isClear) {
									webList.clear();
								}
								// An empty list means a first page or a refresh. In that case the
								// list object is swapped, a new adapter is attached, and only this
								// path saves the refresh time. Otherwise the page is appended to
								// the list the current adapter already holds.
								if (webList == null || webList.size() == 0) {
									webList = UtilTools.getListFromJSONArray(
											jsonObject.getJSONArray("list"),
											new NWebsiteinfoBean(),
											NWebsiteinfoBean.class);
									websiteAdapter = new WebsiteAdapter(
											aContext, webList);
									waterFall.setAdapter(websiteAdapter);
									UtilTools.setStringSharedPreferences(
											aContext,
											CommonData.SPREFRESHTIME
													+ requestClassid,
											CommonData.SPREFRESHTIME
													+ requestClassid,
											DateHelper.getNow());
								} else {
									webList.addAll(UtilTools
											.getListFromJSONArray(
													jsonObject
															.getJSONArray("list"),
													new NWebsiteinfoBean(),
													NWebsiteinfoBean.class));
								}

								websiteAdapter.notifyDataSetChanged();

							} else if (UtilTools.getJSONString("result",
									jsonObject).equals("2")) {
								// For result "2" only the server message is shown. Any other value
								// leaves the list and pageIndex as they were.
								ViewTools.showShortToast(aContext,
										jsonObject.getString("message"));
							}

						} else {
							// A null result steps the page counter back so the same page is
							// retried. The reload overlay appears only when at most one item is
							// listed.
							if (pageIndex > 1) {
								pageIndex--;
							}
							if (webList.size() <= 1) {
								reLayoutReload.setVisibility(View.VISIBLE);
							}

						}
					} catch (Exception e) {
						// A parse or cast failure is handled like a null result, plus a toast.
						if (pageIndex > 1) {
							pageIndex--;
						}
						if (webList.size() > 1) {
							reLayoutReload.setVisibility(View.GONE);
						} else {
							reLayoutReload.setVisibility(View.VISIBLE);

						}
						ViewTools.showShortToast(aContext, "获取数据失败");
						e.printStackTrace();
					}
					// mType is read when the response arrives, so it reflects the gesture that
					// started last.
					if (mType == 1) {
						waterFall.stopRefresh();
					} else if (mType == 2) {
						waterFall.stopLoadMore();
					}

				}
			});

		}

	}

}
