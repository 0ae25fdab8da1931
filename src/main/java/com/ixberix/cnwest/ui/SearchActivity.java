/*
 * Runs keyword news searches and lists the results. Typing Enter or tapping the search button
 * trims the keyword and, if it is non-empty, calls onRefreshData, which starts a GetNewsList
 * request. The request's begin and end callbacks switch the loading and reload panels and, on
 * result code "1", replace both newsList and newsAdapter together. Tapping a row hides the
 * keyboard, opens the item at that position in newsList, and records it as read.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsBean;
import com.solsano.own.common.JumpTools;
import com.solsano.own.request.GetNewsListService;
import com.solsano.own.tools.NetTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
	private ImageView btnLeft;
	private Button btnSearch;
	private TextView tvCenterTitle;
	private EditText etSearchContent;
	private ListView newmainlist;
	/**
	 * Replaced as a whole on each successful search, together with newsAdapter, so list positions
	 * always index the list the adapter shows.
	 */
	private List<BaseBean> newsList;
	private NewsAdapter newsAdapter;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance(); 
	DisplayImageOptions optionslist;
	private boolean showPic=true;
	private RelativeLayout reLayoutReload;
	private RelativeLayout reLayoutLoading;
	private View loadHint;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The listeners below dereference views assigned in initView, so initView must already
		// have run by this point.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //软键盘始终显示，窗口平移以保证输入框可见。
		etSearchContent.setOnKeyListener(new View.OnKeyListener() { // 回车键监听
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The event action is not checked, and false is returned for every key, so the
				// EditText still receives the key itself.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(SearchActivity.this.aContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					String search=etSearchContent.getText().toString().trim();
					// A keyword made only of spaces trims to empty and gets the toast instead of a
					// request.
					if (!UtilTools.isNullOrEmpty(search)) {
						onRefreshData(search);
					}else {
						ViewTools.showShortToast(aContext, "搜索关键字不能为空");
					}
				}
				return false;
			}
		});
		
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SearchActivity.this.finish();
			}
		});
		
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
				
				String search=etSearchContent.getText().toString().trim();
				if (!UtilTools.isNullOrEmpty(search)) {
					onRefreshData(search);
				}else {
					ViewTools.showShortToast(aContext, "搜索关键字不能为空");
				}
			}
		});
		
		newmainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
				
				// The position is used directly as the index into newsList; this holds because the
				// adapter was built from this same list.
				JumpTools.JumpToShowView(aContext, false, (NNewsBean)newsList.get(position), null, null,null);
				UtilTools.addReadId(aContext, ((NNewsBean)newsList.get(position)).getId().toString());//添加已读Id
				// Forces the list to rebuild its rows after the read id has been stored.
				newsAdapter.notifyDataSetInvalidated();
			}
		});
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_search);
		btnLeft=(ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle=(TextView) findViewById(R.id.tvCenterTitle);
		tvCenterTitle.setText("搜索");
		btnLeft.setVisibility(View.VISIBLE);
		
		etSearchContent=(EditText) findViewById(R.id.etSearchContent);
		btnSearch=(Button) findViewById(R.id.btnSearch);
		newmainlist = (ListView) this.findViewById(R.id.newmainlist);
		
		reLayoutReload = (RelativeLayout) findViewById(R.id.reLayoutReload);
		reLayoutLoading = (RelativeLayout) findViewById(R.id.reLayoutLoading);
		loadHint = this.findViewById(R.id.loadHint);
		// Starts with the hint area and both panels hidden until the first request begins.
		hiddenLoadReload();
		
		initData();
	}

	@Override
	protected void initData() {
		
		// The same placeholder shows while loading, for an empty URI and on failure. RGB_565 uses
		// 2 bytes per pixel instead of 4, at the cost of alpha.
		optionslist = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_load_320x240)
		.showImageForEmptyUri(R.drawable.image_load_320x240)
		.showImageOnFail(R.drawable.image_load_320x240).cacheInMemory(true)
		.cacheOnDisc(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void onRefreshData(String search) {// 按关键字搜索
		// The picture setting is read again for each search and passed to the adapter built when
		// the result arrives.
		showPic=NetTools.checkOutShowPic(aContext);
		// 创建连接任务
		JSONObject params = new JSONObject();
		// JSONObject.put only throws for a null name or a non-finite number, neither possible with
		// this string key and value.
		try {
			params.put("keyword", search);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new GetNewsList().execute(params);
	}
	
	/**
	 * The three helpers switch loadHint between its states: reload panel only, loading panel only,
	 * or everything hidden.
	 */
	private void showReload(){
		loadHint.setVisibility(View.VISIBLE);
		reLayoutLoading.setVisibility(View.GONE);
		reLayoutReload.setVisibility(View.VISIBLE);
		
	}
	
	private void showLoading(){
		loadHint.setVisibility(View.VISIBLE);
		reLayoutLoading.setVisibility(View.VISIBLE);
		reLayoutReload.setVisibility(View.GONE);
	}
	
	private void hiddenLoadReload(){
		loadHint.setVisibility(View.GONE);
		reLayoutLoading.setVisibility(View.GONE);
		reLayoutReload.setVisibility(View.GONE);
	}

	private class GetNewsList extends GetNewsListService {
		public GetNewsList() {
			super(aContext, new BaseRequestAsyncTask.RequestServerListener() {

				@Override
				public void onRequestServerBegin() {
					// Runs as the request starts, so the loading panel shows until
					// onRequestServerEnd hides it.
					showLoading();
				}

				@Override
				public void onRequestServerEnd(Object result) {
					// Hidden first, so the reload panel appears only if the parsing below throws.
					hiddenLoadReload();
					// With a null result nothing else happens, and the previous list stays on
					// screen.
					if(null==result){
						return;
					}
					try {
						JSONObject jsonObject = (JSONObject) result;
						// Code "1" replaces the list, "2" and "3" only show a toast and leave any
						// earlier results visible, and any other code does nothing.
						if (UtilTools.getJSONString("result", jsonObject)
								.equals("1")) {// 请求列表成功
							newsList = UtilTools.getListFromJSONArray(
									jsonObject.getJSONArray("list"),
									new NNewsBean(), NNewsBean.class);
							newsAdapter = new NewsAdapter(aContext, newsList,
									getLayoutInflater(), showPic);
							newmainlist.setAdapter(newsAdapter);
							newsAdapter.notifyDataSetChanged();
						}else if(UtilTools.getJSONString("result", jsonObject)
								.equals("2")){//没有相关新闻
							ViewTools.showShortToast(aContext, "没有此相关新闻");
						}else if(UtilTools.getJSONString("result", jsonObject)
								.equals("3")){//服务器错误
							ViewTools.showShortToast(aContext, "服务器错误");
						}
					} catch (Exception e) {
						ViewTools.showShortToast(aContext, "获取数据失败");
						showReload();
						e.printStackTrace();
					}

				}
			});
		}
	}
}
