/*
 * Lets the user split news channels between a subscribed grid and an unsubscribed grid that can be
 * dragged between each other. Channels come from a cached JSON response, or from a server request
 * for the current city when there is no cache or the city was just changed. Subscribed channels
 * are ordered by a comma-wrapped id string in shared preferences. On pause that order is written
 * back and the bookable ids are sent to the server. The static lists customlist1 and customlist2
 * are shared with the adapters that display and edit them. A one-time full-screen guide image
 * appears the first time the window gains focus.
 */
package com.ixberix.cnwest.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsano.own.base.BaseActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.CustomBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.AddBookinfoService;
import com.solsano.own.request.GetCustomListService;
import com.solsano.own.tools.NewsCustomHelper;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;
import com.solsano.own.view.DragGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCustomActivity extends BaseActivity{
	private ImageView btnLeft;
	private Button btnRightText;
	private TextView tvCenterTitle;
	private DragGridView dragGridView1 = null;
	private DragGridView dragGridView2 = null;
	
	/**
	 * customlist1 holds the subscribed grid: fixed channels plus the booked ones. customlist2
	 * holds the rest. Each adapter edits the very list it was built with.
	 */
	private static List<BaseBean> customlist1 = null;
	private static List<BaseBean> customlist2 = null;
	private LinearLayout LlCustomDialog = null;
	private LinearLayout LlGridTitle1 = null;
	private LinearLayout LlGridTitle2 = null;
	private DragGridAdapter adapter1 = null;
	private DragGridAdapter adapter2 = null;
	private RelativeLayout RlScrollingTabs = null;

	private ImageView ivCustomTop = null;
	
	private PopupWindow popupWindow;
	
	/**
	 * When true, loadData skips the cached response and asks the server again. It is set only
	 * after the city picker returns.
	 */
	private boolean isLocationChange = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Reset so a newly created screen starts from the cache.
		isLocationChange = false;
		// Needs the grids, lists and ivCustomTop already bound by initView, because
		// displayCustomView fills them directly.
		loadData();
		
		// The top image is sized to the sum of the action bar and scrolling tab heights that
		// NewsCustomHelper reports.
		int heightActionBar = NewsCustomHelper.getActionBarHeight();
		int heightScrollingTabs = NewsCustomHelper.getScrollingTabsHeight();
		
		WindowManager.LayoutParams params= this.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = ViewGroup.LayoutParams.FILL_PARENT;
		this.getWindow().setAttributes(params);
		LinearLayout.LayoutParams productGiveCountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,heightActionBar+heightScrollingTabs);
		ivCustomTop.setLayoutParams(productGiveCountParams);
		
		// Registering a listener makes the layout clickable, so taps on it are taken here and do
		// nothing.
		LlCustomDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
			}
		});
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_newscustom);
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		tvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
		tvCenterTitle.setText("订阅");
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnRightText = (Button) findViewById(R.id.btnRightText);
		btnRightText.setText("切换城市");
		btnRightText.setVisibility(View.VISIBLE);
		btnRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 marks the city picker; its answer is handled in onActivityResult.
				Intent intent = new Intent(aContext, LocationActivity.class);
				intent.putExtra("ActivityFrom", "NewsCustomActivity");
				startActivityForResult(intent,0);
			}
		});
		
		ivCustomTop = (ImageView) findViewById(R.id.ivCustomTop);
		
		dragGridView1 = (DragGridView) findViewById(R.id.drag_grid1);
		dragGridView2 = (DragGridView) findViewById(R.id.drag_grid2);
		
		LlCustomDialog = (LinearLayout)findViewById(R.id.LlCustomDialog);
		LlGridTitle1 = (LinearLayout)findViewById(R.id.LlGridTitle1);
		LlGridTitle2 = (LinearLayout)findViewById(R.id.LlGridTitle2);
		
		// Empty lists and adapters let the grids exist before any data arrives.
		customlist1 = new ArrayList<BaseBean>();
		customlist2 = new ArrayList<BaseBean>();
		adapter1 = new DragGridAdapter(this,customlist1);
		adapter2 = new DragGridAdapter(this,customlist2);
		dragGridView1.setAdapter(adapter1);
		dragGridView2.setAdapter(adapter2);
	}

	@Override
	protected void initData() {
		
	}
	
	/*自定义频道*/
	protected void loadData(){
		// The cached response is used only when it exists and the city has not just changed.
		if(CommonData.JSON_REQUEST_CUSTOM!=null&&!isLocationChange){
			displayCustomView(CommonData.JSON_REQUEST_CUSTOM);
		}else{
			requestData();			
		}
	}
	
	private void requestData() {
		UtilTools.initCustomCity(aContext);
		String cityname = CommonStaticData.CUSTOM_CITY;
		// Names longer than two characters lose their last character. For example, a
		// three-character name is sent as its first two characters. Shorter names are sent
		// unchanged.
		if(cityname.length()>2)cityname=cityname.substring(0,cityname.length()-1);
		//获得请求
		JSONObject params = new JSONObject();
		try {
			params.put("isbook",1);
			params.put("cityname", cityname);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		(new GetCustomList()).execute(params);
	}
	
	private class GetCustomList extends GetCustomListService{
		public GetCustomList(){
			super(aContext,new BaseRequestAsyncTask.RequestServerListener(){
				@Override
				public void onRequestServerBegin() {
				}
				@Override
				public void onRequestServerEnd(Object result) {
					// Result "1" is shown, cached in CommonData and saved raw to preferences. "2"
					// and "3" show the server's message, and any other value is ignored. A missing
					// key throws inside getString and is only printed.
					JSONObject jsonResult = (JSONObject) result;
					try {
						if (jsonResult!=null &&"1".equals(jsonResult.getString("result"))) {
							displayCustomView(jsonResult);
							CommonData.JSON_REQUEST_CUSTOM = jsonResult;
							setCustomResultOfSP(jsonResult.toString(), 1);
						} else if (jsonResult!=null && "2".equals(jsonResult.getString("result"))) {
							ViewTools.showShortToast(aContext, jsonResult.getString("message"));
						}else if (jsonResult!=null && "3".equals(jsonResult.getString("result"))) {
							ViewTools.showShortToast(aContext, jsonResult.getString("message"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	
	private void displayCustomView(JSONObject jsonObject){
		// Result 1 tells the caller the subscription may have changed. It is set once the list is
		// shown, because back finishes the screen before onPause saves.
		setResult(1);
		try {
			// The saved string looks like ",5,9,". Wrapping each id in commas means id 5 cannot
			// match ",15,".
			List<BaseBean> templist = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new CustomBean(), CustomBean.class);
			String idStr = getCustomIdStrFromSP(1);
			List<BaseBean> customedList = new ArrayList<BaseBean>();
			List<BaseBean> uncustomedList = new ArrayList<BaseBean>();
			// The lists are static and reused, so they are emptied before being refilled.
			customlist1.clear();
			customlist2.clear();
			for(int i=0;i<templist.size();i++){
				CustomBean bean = (CustomBean)templist.get(i);
				// Type "0" is always subscribed. Type "1" is subscribed only if its id is saved.
				// Type "2" is subscribed if its id is saved, or if nothing is saved at all.
				if(bean.getIsBookable().equals("0")){
					customlist1.add(bean);
				}else if(bean.getIsBookable().equals("1")){
					if(idStr!=null){
						if(idStr.contains(","+bean.getId().toString()+",")){
							customedList.add(bean);
						}else{
							uncustomedList.add(bean);
						}
					}else{
						uncustomedList.add(bean);
					}
				}else if(bean.getIsBookable().equals("2")){
					if(idStr!=null){
						if(idStr.contains(","+bean.getId().toString()+",")){
							customedList.add(bean);
						}else{
							uncustomedList.add(bean);
						}
					}else{
						customedList.add(bean);
					}
				}
			}
			// Fixed channels come first, then the subscribed bookable ones.
			customlist1.addAll(customedList);
			customlist2.addAll(uncustomedList);
			String[] ids = null;
			// Reordering happens only when a saved string exists. Otherwise the grouping order
			// above is kept.
			if(idStr!=null)ids=idStr.split(",");
			List<BaseBean> orderCustomedList = new ArrayList<BaseBean>(); 
			if(ids!=null&&ids.length>0){
				// Each saved id, in saved order, takes the first matching bean, so the grid
				// follows the stored order.
				for(int i=0;i<ids.length;i++){
					for(int j = 0;j<customlist1.size();j++){
						CustomBean bean = (CustomBean)customlist1.get(j);
						if(ids[i].equals(bean.getId().toString())){
							orderCustomedList.add(bean);
							break;
						}
					}
				}
				// Beans missing from the saved order are added afterwards. For example, with saved
				// ",5,9," and customlist1 [3,5,9], the ordered list starts as [5,9]; 3 is then
				// inserted at index 1, giving [5,3,9].
				for(int i = 0;i<customlist1.size();i++){
					CustomBean bean = (CustomBean)customlist1.get(i);
					boolean isExist = false;
					for(int j=0;j<orderCustomedList.size();j++){
						CustomBean orderBean = (CustomBean)orderCustomedList.get(j);
						if(bean.getId().toString().equals(orderBean.getId().toString())){
							isExist = true;
							break;
						}
					}
					// insert after the first item, or at the start when the list is still empty
					if(!isExist)orderCustomedList.add(Math.min(1, orderCustomedList.size()), bean);
				}
				// customlist1 now points at a new list object, which is why the adapters below are
				// rebuilt.
				customlist1 = orderCustomedList;
			}
					
			adapter1 = new DragGridAdapter(aContext,customlist1);
			dragGridView1.setAdapter(adapter1);
			adapter2 = new DragGridAdapter(aContext,customlist2);
			dragGridView2.setAdapter(adapter2);
			// Each grid is given the other grid, that grid's title layout and its adapter, with
			// ids 1 and 2.
			dragGridView1.addRelatedGridView(1, dragGridView2,LlGridTitle2,adapter2);
			dragGridView2.addRelatedGridView(2, dragGridView1,LlGridTitle1,adapter1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * typeid 1 reads the news ids and any other value reads the picture ids. A lone "," is
	 * returned as null, which displayCustomView treats as no saved selection.
	 */
	private String getCustomIdStrFromSP(int typeid){
		String classIdStr = null;
		SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, Context.MODE_PRIVATE);
		if(typeid == 1){
			classIdStr = sp.getString(CommonData.KEY_CUSTOMNEWS_IDS, null);
		}else{
			classIdStr = sp.getString(CommonData.KEY_CUSTOMPIC_IDS, null);
		}
		if(classIdStr!=null&&classIdStr.equals(",")){
			classIdStr = null;
		}
		return classIdStr;
	}
	
	/**
	 * Writes the ids of customlist1 in display order, for example ",5,3,9,". This is the same
	 * format that displayCustomView's contains check expects. An empty or null list stores null.
	 */
	private void saveCustomIdOfSP(){
		String classIdStr = null;
		SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, Context.MODE_PRIVATE);
		if(customlist1==null||customlist1.size()<=0){
		}else{
			for(int i=0;i<customlist1.size();i++){
				if(classIdStr == null || classIdStr.equals("")){
					classIdStr = ","+((CustomBean)customlist1.get(i)).getId()+",";
				}else{
					classIdStr += ((CustomBean)customlist1.get(i)).getId()+",";
				}
			}
		}
		SharedPreferences.Editor e = sp.edit();
		e.putString(CommonData.KEY_CUSTOMNEWS_IDS,classIdStr);
		e.commit();
	}
	
	/**
	 * Stores the string passed in, here the whole response JSON, under the news key for typeid 1
	 * and the picture key otherwise.
	 */
	private void setCustomResultOfSP(String idStr,int typeid){
		SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		if(typeid == 1){
			e.putString(CommonData.KEY_CUSTOMNEWS_RESULT,idStr);
		}else{
			e.putString(CommonData.KEY_CUSTOMPIC_RESULT,idStr);
		}
		e.commit();
	}
	/**
	 * Only type "1" beans in the subscribed grid are included, joined without outer commas, for
	 * example "5,9". Types "0" and "2" are left out, and an empty grid gives "".
	 */
	private String getBookInfoIdStr(){
		String idStr = "";
		if(customlist1!=null){
			for(int i=0;i<customlist1.size();i++){
				CustomBean bean = (CustomBean)customlist1.get(i);
				if(bean.getIsBookable().equals("1")){
					if(!idStr.equals(""))
						idStr+="," + bean.getId().toString();
					else
						idStr = bean.getId().toString();
				}
			}
		}
		return idStr;
	}
	
	/**
	 * Works on the list it is given, so remove and insert change the activity's list directly.
	 */
	public class DragGridAdapter extends BaseAdapter{
		private Context context = null;
		private List<BaseBean> list = null;
		
        public DragGridAdapter(Context context,List<BaseBean> list) {
			this.context = context;
			this.list = list;
		}
        @Override
        public int getCount() {
            return list!=null?list.size():0;
        }
        
        /**
         * Returns the position, not the bean; getItemBean returns the bean.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        public BaseBean getItemBean(int position)
        {
        	return list.get(position);
        }
        /**
         * The position must be within the list, otherwise List throws IndexOutOfBoundsException.
         */
        public void remove(int position){
        	list.remove(position);
        }
        public void insert(BaseBean itemBean, int position){
        	list.add(position, itemBean);
        }
        @Override
		public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;
			// Inflates a row only when no recycled view is offered; the holder kept in the tag
			// saves repeated findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_newsclasscustom,
						null, false);
				holder = new ViewHolder();
				holder.tvItemText = (TextView) convertView
						.findViewById(R.id.tvItemText);
				holder.rlItemBackground = (RelativeLayout) convertView
						.findViewById(R.id.RlItem);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			CustomBean item = (CustomBean)list.get(position);
			if(item.getIsBookable().equals("0")){
				holder.tvItemText.setTextColor(getResources().getColor(R.color.subscribe_item1_itemtext));
			}else{
				holder.tvItemText.setTextColor(getResources().getColor(R.color.subscribe_item1_itemtext));
			}
			// The row text is the channel name of the bean at this position.
			holder.tvItemText.setText(item.getName());
			
			return convertView;
		}

		private class ViewHolder {
			TextView tvItemText = null;
			RelativeLayout rlItemBackground = null;
		}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		  // Dismisses the guide popup so it does not stay attached after the activity is gone.
		  if (popupWindow != null) {
			  popupWindow.dismiss();
			  popupWindow = null;
	      }
	}
	
	/**
	 * Selection is saved and sent on every pause once the channel list has been shown, so leaving
	 * by back, by home or by opening the city picker all persist it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Nothing is saved or sent before a channel list has been loaded, so the stored ids are
		// not overwritten by an empty grid.
		if(CommonData.JSON_REQUEST_CUSTOM==null)return;
		CommonStaticData.isCustomed = true;
		saveCustomIdOfSP();
		//提交预订信息
		try{
			JSONObject params = new JSONObject();
			// The request is sent with a null listener, so its reply is not handled here.
			params.put("bookinfo", getBookInfoIdStr());
			(new AddBookinfoService(aContext,null)).execute(params);
		}catch(Exception e){
			e.printStackTrace();
			// Shown when building or starting the request throws.
			ViewTools.showShortToast(aContext, "网络错误");
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 判断是否显示过特征
		if (hasFocus && !UtilTools.getBooleanSharedPreferences(aContext, CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_DINGYUE, false)) {
			addFeatureGuide();
		}
	}
	
	private void addFeatureGuide(){
		// Any earlier guide is dismissed so repeated focus changes do not stack popups.
		if(popupWindow!=null){
			popupWindow.dismiss();
		}
		ImageView iv = new ImageView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		iv.setLayoutParams(lp);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// In-sample scaling keeps the full-screen image from being decoded at full size.
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		imageLoader.displayImage("drawable://2130837717",
				iv, builder.build());
		popupWindow = new PopupWindow(iv,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// btnLeft only supplies the window token; the popup is centred on screen.
		popupWindow.showAtLocation(btnLeft, Gravity.CENTER, 0,0);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap dismisses the guide and records it as seen, so it will not return.
				popupWindow.dismiss();
				popupWindow = null;
				UtilTools.setBooleanSharedPreferences(aContext,
						CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_DINGYUE, true);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 or -1 (RESULT_OK) from the city picker reloads with isLocationChange set, which
		// forces a new server request for the chosen city.
		if(requestCode==0){
			if(resultCode == 1||resultCode==-1){
				isLocationChange = true;
				loadData();
			}
		}
	}
}
