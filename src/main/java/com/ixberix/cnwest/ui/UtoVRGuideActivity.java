/*
 * Fetches VR video details for the news item passed in the "data" extra, then opens the VR player
 * either at once or after a countdown. initData builds the first request and a delayed launch
 * runnable, and initView wires up the list, the back button and the title. Each response decides
 * the path. A negative rate means the live stream has not begun, so the runnable is posted to run
 * after timedifference seconds; it then opens the player at rate "0" with the item's own video
 * URL. Any other rate opens the player straight away. Pull-to-refresh and a tap on the list both
 * send the same request again, and onDestroy drops a pending launch.
 */
package com.ixberix.cnwest.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.VRGuideListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.bean.NewsVRVideoBean;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetVRVideoRequest;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UtoVRGuideActivity extends BaseActivity {

	private PullToRefreshListView lv_shownewslist;
	private VRGuideListAdapter adapter;
	private TextView tv_image_title;
	private ListView newmainlist;
	private ImageView iv;
	DisplayImageOptions optionslist;
	DisplayImageOptions optionstoppic;
	private TextView tv_title;
	private Runnable runnable;
	private String videourl;
	private List<String> rateList;
	private ImageView btnLeft;
	private View v_title;
	final Handler handler = new Handler();
	private String newsid;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String lastsecond;
	private Intent intent;
	@Override
	protected void initData() {
		optionslist = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_320x240)
				.showImageForEmptyUri(R.drawable.image_load_320x240).showImageOnFail(R.drawable.image_load_320x240)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		optionstoppic = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_load_640x320)
				.showImageForEmptyUri(R.drawable.image_load_640x320).showImageOnFail(R.drawable.image_load_640x320)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// The "data" extra must hold an NNewsBean; its id keys every request, and its video URL is
		// the one the delayed launch uses.
		NNewsBean bean = (NNewsBean) getIntent().getSerializableExtra("data");
		newsid = bean.getId() + "";
		videourl=bean.getNewsvideourl()+"";
		// A single entry, so the adapter shows one row; tapping it only sends the request again.
		rateList = new ArrayList<String>();
		rateList.add("1");
		adapter = new VRGuideListAdapter(mInflater, aContext, rateList);
		
			JSONObject params = new JSONObject();
			try {
				params.put("id",newsid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new GetTopicNewsSingle().execute(params);
		
		// Posted only when the live stream has not started yet; it opens the player from the start
		// and closes this screen.
		runnable = new Runnable() {

			@Override
			public void run() {
				JumpTools.JumpToVR(UtoVRGuideActivity.this, "0", videourl);
				finish();
			}
		};

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_vrguide);
		v_title = findViewById(R.id.topbar);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UtilTools.startApp(aContext, MainTabActivity.class.getName(), "com.ixberix.cnwest",
						"com.ixberix.cnwest.ui.MainTabActivity");
				finish();
			}
		});
		((ImageView) findViewById(R.id.ivRight)).setVisibility(View.GONE);
		lv_shownewslist = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		lv_shownewslist.setShowIndicator(false);
		// The inner ListView gets the adapter built in initData, so initData must have run before
		// this.
		newmainlist = lv_shownewslist.getRefreshableView();
		newmainlist.setFadingEdgeLength(0);
		newmainlist.setSelector(new BitmapDrawable());
		newmainlist.setAdapter(adapter);
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				onRefreshData();
			}

		});
		lv_shownewslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				onRefreshData();
			}
		});
		tv_title = (TextView) findViewById(R.id.tvCenterTitle);
		tv_title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		// Caps the title at four fifths of the screen width, for example 864 px on a 1080 px
		// display, with an ellipsis at the end.
		tv_title.setMaxWidth(getWindowManager().getDefaultDisplay().getWidth() * 4 / 5);
		tv_title.setSingleLine();
		tv_title.setText("陕西头条VR直播");
	}
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every pending copy of the launch runnable, so a countdown that is still running
		// does not open the player after this screen is gone.
		handler.removeCallbacks(runnable);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 重新请求直播信息
	 */
	public void onRefreshData() {
		JSONObject params = new JSONObject();
		try {
			params.put("id",newsid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetTopicNewsSingle().execute(params);
	}

	public void onLoadMore() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("TAG",toString());

		
	}

	private class GetTopicNewsSingle extends GetVRVideoRequest {

		public GetTopicNewsSingle() {
			super(UtoVRGuideActivity.this.aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {

				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Stops the refresh spinner first, so it ends even when the result is null or
					// parsing fails.
					lv_shownewslist.onRefreshComplete();
					if(result!=null){
					try {
						JSONObject jsonObject = (JSONObject) result;
						NewsVRVideoBean vb = new NewsVRVideoBean();
						vb.setJsonObject(jsonObject);
						
						// A missing or non-numeric rate throws here and lands in the catch, which
						// shows the failure toast.
						if (Float.parseFloat(vb.getRate())<0) {
							// 直播未开始，等待 timedifference 秒后进入
							if (vb.getTimedifference() != null && !vb.getTimedifference().equals("")) {
								// timedifference is in whole seconds, so "30" waits 30000 ms; a
								// non-integer value throws and shows the failure toast instead.
								int delayMilSec = Integer.parseInt(vb.getTimedifference()) * 1000;
								handler.postDelayed(runnable, delayMilSec);
								ViewTools.showLongToast(UtoVRGuideActivity.this,
										"请耐心等待，" + vb.getTimedifference() + "秒后将开始直播");
							}

						} else {
							// A rate of zero or more, such as "0.4", opens the player at once with
							// the server's URL rather than the one from the intent.
							JumpTools.JumpToVR(UtoVRGuideActivity.this, vb.getRate(),
									vb.getNewsvideourl());
							UtoVRGuideActivity.this.finish();
						}
					} catch (Exception e) {
						ViewTools.showShortToast(UtoVRGuideActivity.this.aContext, "获取数据失败");
						e.printStackTrace();
					}
				   }
			}
		});
			
		}

	}

}
