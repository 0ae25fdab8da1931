/*
 * Loads one cinema entry by id and shows its name, address, phone and hours above a list of
 * movies, each with a grid of showtimes. onRefreshData posts the id to GetNewDetail, whose
 * listener toggles the loading and reload panels. On result "1" it fills an NNewsBean, sets the
 * text views, and builds NMovieBean rows from the content string through getMoviesList.
 * MovieAdapter binds those rows and gives each one a TimeAdapter over its time list. showPic is
 * read on each refresh and decides whether row images are loaded.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NMovieBean;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.request.GetNewsMovieDetailService;
import com.solsano.own.tools.NStringTools;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.PhoneTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.GridViewInScroll;
import com.solsano.own.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieQuanDetailActivity extends BaseActivity {
	public static final String ARG_OBJECT = "object";
	public static String REQUESTTYPE;
	private ImageView btnLeft;
	private RelativeLayout rlloading;
	private RelativeLayout rlreload;
	/**
	 * Refreshed from NetTools on each refresh; false skips row image loading.
	 */
	private boolean showPic = true;
	private ListViewInScroll lvMovie;
	private ScrollView slMain;
	private TextView tvName;
	private TextView tvAddress;
	private TextView tvTime;
	private TextView tvPhone;
	private Button btnPhone;
	private String newsId;
	/**
	 * Null until a successful response; the phone button does nothing while it is null.
	 */
	private NNewsBean nnewsBean;
	private List<NMovieBean> listData;
	private MovieAdapter movieAdapter;

	// 列表图片显示选项
	DisplayImageOptions optionslist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		onRefreshData();
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aContext.finish();
			}
		});
		btnPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (nnewsBean != null) {
					// Uses the editor field as the number, the same value shown in tvPhone.
					PhoneTools.callSomeone(aContext, "拨打电话",
							nnewsBean.getEditor(), "确定", "取消");
				}

			}
		});
		rlreload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the loading panel at once; the request's begin callback hides the reload
				// panel.
				rlloading.setVisibility(View.VISIBLE);
				onRefreshData();

			}
		});
		lvMovie.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	@Override
	protected void initData() {
		// Throws if the intent lacks the extra, since toString is called on the result directly.
		newsId = getIntent().getSerializableExtra(
				CommonData.INTENT_NEWS_ID).toString();
		optionslist = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240)
				.showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_moviequandetail);
		((TextView) findViewById(R.id.tvCenterTitle)).setText("电影院");
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		rlreload = (RelativeLayout) findViewById(R.id.rlreload);
		rlloading = (RelativeLayout) findViewById(R.id.rlloading);
		lvMovie = (ListViewInScroll) findViewById(R.id.lvMovie);
		slMain = (ScrollView) findViewById(R.id.slMain);
		tvName = (TextView) findViewById(R.id.tvName);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvPhone = (TextView) findViewById(R.id.tvPhone);
		btnPhone = (Button) findViewById(R.id.btnPhone);
	}

	/**
	 * 刷新数据
	 */
	public void onRefreshData() {
		// Depends on newsId already read in initData; the id is the only request field.
		showPic = NetTools.checkOutShowPic(aContext);
		JSONObject object = new JSONObject();
		try {
			object.put("id", newsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewDetail().execute(object);
	}

	public void onLoadMore() {
		showPic = NetTools.checkOutShowPic(aContext);
	}

	private class GetNewDetail extends GetNewsMovieDetailService {
		public GetNewDetail() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {
				@Override
				public void onRequestServerEnd(Object result) {
					// Hidden on every outcome; a null result then shows neither content nor the
					// reload panel.
					rlloading.setVisibility(View.GONE);
					try {
						if (result != null) {
							JSONObject jsonObject = (JSONObject) result;
							if (UtilTools.getJSONString("result", jsonObject)
									.equals("1")) {
								nnewsBean = new NNewsBean();
								nnewsBean.setJsonObject(jsonObject);
								tvName.setText(nnewsBean.getNewstitle());
								tvAddress.setText("地址："
										+ nnewsBean.getSummary());
								tvPhone.setText("电话：" + nnewsBean.getEditor());
								tvTime.setText("营业时间："
										+ nnewsBean.getNewsfrom());
								listData = getMoviesList(nnewsBean.getContent());
								movieAdapter = new MovieAdapter(aContext,
										listData);
								lvMovie.setAdapter(movieAdapter);
								// Posting runs the scroll after the current UI message, so after
								// the new adapter has been set.
								slMain.post(runnable);
							} else {
								rlreload.setVisibility(View.VISIBLE);
							}
							// A "2" result reaches here after the reload panel is shown and also
							// toasts the server message.
							if (jsonObject != null
									&& "2".equals(jsonObject.getString("result"))) {
								ViewTools.showShortToast(aContext,
										jsonObject.getString("message"));
							}

						}
					} catch (Exception e) {
						rlreload.setVisibility(View.VISIBLE);
						e.printStackTrace();
					}
				}

				@Override
				public void onRequestServerBegin() {
					rlloading.setVisibility(View.VISIBLE);
					rlreload.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Passes "{$$}" to NStringTools.splitSpace to get records, then "{$}" to nSplit for each one.
	 * A record becomes a bean only when it yields exactly four parts, and the fourth part is split
	 * again on commas into the time list. Records with any other count are dropped, so the result
	 * may be empty, which gives an adapter count of 0.
	 */
	private List<NMovieBean> getMoviesList(String str) {
		List<NMovieBean> beans = new ArrayList<NMovieBean>();
		List<String> tempTop = NStringTools.splitSpace(str, "{$$}");
		for (int i = 0; i < tempTop.size(); i++) {
			List<String> temp = NStringTools.nSplit(tempTop.get(i).toString(),
					"{$}");
			if (temp != null && temp.size() == 4) {
				List<String> tempTime = NStringTools.nSplit(temp.get(3)
						.toString(), ",");
				beans.add(new NMovieBean(temp.get(0).toString(), temp.get(1)
						.toString(), temp.get(2).toString(), tempTime));
			}
		}
		return beans;
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Scrolls the outer ScrollView to its top region after binding the list.
			slMain.scrollTo(1, 1);
		}
	};

	public class MovieAdapter extends BaseAdapter {

		private Context context;
		private List<NMovieBean> list;

		public MovieAdapter(Context context, List<NMovieBean> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list, so the list shows no rows.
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
			// Inflates and caches child views only for new rows; recycled rows reuse the holder
			// from the tag.
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_movie_yuandetail, null, false);
				viewholder.newsPic = (ImageView) convertView
						.findViewById(R.id.newsPic);
				viewholder.tvMovieName = (TextView) convertView
						.findViewById(R.id.tvMovieName);
				viewholder.tvMovieType = (TextView) convertView
						.findViewById(R.id.tvMovieType);
				viewholder.gvTime = (GridViewInScroll) convertView
						.findViewById(R.id.gvTime);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.size() > 0) {
				NMovieBean bean = list.get(position);
				viewholder.tvMovieName.setText(bean.getName());
				viewholder.tvMovieType.setText(bean.getType());
				viewholder.tvMovieName.getPaint().setFakeBoldText(true);
				// Image requests go through the shared options, so loading, empty and failed URIs
				// all show the same placeholder drawable.
				if (showPic)
					imageLoader.displayImage(bean.getPicurl(),
							viewholder.newsPic, optionslist);
				List<String> listTime = bean.getTimes();
				// A new TimeAdapter is built on every bind, so recycled rows never keep an earlier
				// movie's times.
				TimeAdapter timeAdapter = new TimeAdapter(aContext, listTime);
				viewholder.gvTime.setAdapter(timeAdapter);
			}
			return convertView;
		}

		private class ViewHolder {
			ImageView newsPic;
			TextView tvMovieName;
			TextView tvMovieType;
			GridViewInScroll gvTime;
		}
	}

	public class TimeAdapter extends BaseAdapter {

		private Context context;
		private List<String> list;

		public TimeAdapter(Context context, List<String> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// Same guard as MovieAdapter: a null or empty time list gives an empty grid.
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
			if (convertView == null) {
				viewholder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_movie_time, null,
						false);
				viewholder.tvMovieTime = (TextView) convertView
						.findViewById(R.id.tvMovieTime);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.size() > 0) {
				viewholder.tvMovieTime.setText(list.get(position).toString());
			}
			return convertView;
		}

		private class ViewHolder {
			TextView tvMovieTime;
		}
	}
}
