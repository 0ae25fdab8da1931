/*
 * Shows a tabbed news pager whose tabs are news classes kept in the shared
 * CommonStaticData.newsClasslist. loadData first tries a list rebuilt from saved customization in
 * SharedPreferences, then the shared list, and only when both give nothing asks the server through
 * GetNewsclassList, sending a city resolved from the custom city, the located city or a fixed
 * default. Once a list is available, bindPagerData builds the pager and tab adapters and swaps the
 * loading/reload hints for the pager. onResume reloads when CommonStaticData.isCustomed is set,
 * and a one-time guide popup appears a second after the view is ready.
 */
package com.ixberix.cnwest.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.astuetz.viewpager.extensions.ScrollingTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.FragmentNewsPagerAdapter;
import com.ixberix.cnwest.adapter.ScrollingTabsAdapter;
import com.ixberix.cnwest.fragmentitem.FragmentNewsItem;
import com.ixberix.cnwest.onlistener.OnFragmentActionListener;
import com.ixberix.cnwest.ui.NewsCustomActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.CustomBean;
import com.solsano.own.bean.NNewsclassBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.GetNewsclassListService;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 
 */
public class FragmentPageFirst extends BaseFragment implements OnFragmentActionListener
{
	private CustomViewPager mPager;
	private PagerAdapter mPagerAdapter;
	private TabsAdapter mScrollingTabsAdapter;
	private ScrollingTabsView mScrollingTabs;
	private RelativeLayout reLayoutReload,reLayoutLoading;
	
	/**
	 * Server list after classes with isbookable 1 are dropped; it is also published to
	 * CommonStaticData.newsClasslist.
	 */
	private List<BaseBean> newsClasslist;
	private ImageButton btnCustom;
	private View loadHint;
	/**
	 * Both are kept as fields so onDestroyView can cancel a pending guide post and close an open
	 * popup.
	 */
	private Handler guideHandler;
	private PopupWindow guidePopup;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_first, null);
		reLayoutReload=(RelativeLayout)view.findViewById(R.id.reLayoutReload);
		reLayoutLoading=(RelativeLayout)view.findViewById(R.id.reLayoutLoading);
		btnCustom=(ImageButton)view.findViewById(R.id.btnCustom);
		loadHint=view.findViewById(R.id.loadHint);
		mPager = (CustomViewPager) view.findViewById(R.id.pager);
        mScrollingTabs = (ScrollingTabsView)view.findViewById(R.id.scrolling_tabs);
        // Pager and tabs stay hidden until bindPagerData has a list, so an empty pager is never
        // shown while loading or after a failure.
        mPager.setVisibility(View.GONE);
        mScrollingTabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initData();
        loadData();
        showGuide();
        // The reload area reruns loadData, which either binds a list that is now available or
        // sends the request again.
        reLayoutReload.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				loadData();
			}
		});
        btnCustom.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v)
			{
				// Opens the customization screen; on return, onResume reloads only if
				// CommonStaticData.isCustomed is true.
				Intent intent=new Intent(aContext, NewsCustomActivity.class);
				startActivity(intent);
			}
		});
	}
	
	public void initData()
	{
	}

	private void loadData()
	{
		// A non-null list from preferences replaces the shared list. An empty list, returned on a
		// JSON error or when no saved id matches, also replaces it, and its size of 0 then forces
		// a server request.
		List<BaseBean> newList=getNewsClasslistFromSP();
		if(newList!=null){
			CommonStaticData.newsClasslist=newList;
		}
		if(CommonStaticData.newsClasslist==null||CommonStaticData.newsClasslist.size()==0){
			requestData();
		}else{
			bindPagerData(CommonStaticData.newsClasslist);
		}
	}
	
	private void requestData()
	{
		// City priority: custom city, then located city, then a fixed default. A located name
		// longer than two characters loses its last character, so a four-character name is sent as
		// its first three.
		UtilTools.initCustomCity(aContext);
		String cityname=null;
		if(CommonStaticData.CUSTOM_CITY!=null&&(!CommonStaticData.CUSTOM_CITY.equals(""))){
			cityname=CommonStaticData.CUSTOM_CITY;
		}
		if(cityname==null){
			if(CommonStaticData.LOCATION_CITY!=null&&(!CommonStaticData.LOCATION_CITY.equals(""))){
				cityname=CommonStaticData.LOCATION_CITY;
				
				if(cityname.length()>2){
					cityname=cityname.substring(0, cityname.length()-1);
				}
			}
		}
		if(cityname==null){
			cityname="西安";
		}
		// The resolved city is written back and persisted, so later requests start from it as the
		// custom city.
		CommonStaticData.CUSTOM_CITY=cityname;
		UtilTools.setSPFromCustomCity(aContext);
		
		JSONObject params = new JSONObject();
		try
		{
			// A JSONException is only printed, and the request is still sent with whatever
			// parameters were added.
			params.put("typeid", CommonNewsType.TYPE_NEWS);
			params.put("cityname", cityname);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		new GetNewsclassList().execute(params);
	}
	
	/**
	 * Ties the service callbacks to this fragment's loading, reload and pager views.
	 */
	private class GetNewsclassList extends GetNewsclassListService
	{
		public GetNewsclassList()
		{
			super(aContext,new BaseRequestAsyncTask.RequestServerListener()
			{
				@Override
				public void onRequestServerBegin()
				{
					showLoading();
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void onRequestServerEnd(Object result)
				{
					try
					{
						if (result != null)
						{
							JSONObject jsonObject=(JSONObject)result;
							// Only a "result" of "1" binds data. A null result, any other code, or
							// an exception while parsing "list" or casting all end in showReload.
							if(UtilTools.getJSONString("result", jsonObject).equals("1"))
							{
								List<BaseBean> list = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NNewsclassBean(), NNewsclassBean.class);
								newsClasslist = new ArrayList<BaseBean>();
								// Keeps entries whose isbookable is not 1. For example, entries
								// with values 0, 1 and 0 leave two tabs.
								for (int i = 0; i < list.size(); i++) {
									if (((NNewsclassBean) list.get(i)).getIsbookable()!=1) {
										newsClasslist.add(list.get(i));
									}
								}
								CommonStaticData.newsClasslist=newsClasslist;
								bindPagerData(newsClasslist);
							}
							else
							{
								showReload();
							}
						}else{
							showReload();
						}
					} catch (Exception e)
					{
						showReload();
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Clearing the flag after reloading makes one customization cause one reload.
		if(CommonStaticData.isCustomed){
			loadData();
			CommonStaticData.isCustomed=false;
		}
	}
	
	private void bindPagerData(List<BaseBean> list)
	{
		// Built on the child fragment manager so page fragments belong to this fragment. New
		// adapters replace the old ones on every bind.
		mPagerAdapter = new FragmentNewsPagerAdapter(getChildFragmentManager(),list,"1");
        mPager.setAdapter(mPagerAdapter);
        
        mScrollingTabsAdapter = new ScrollingTabsAdapter(aContext,list);
        mScrollingTabs.setAdapter(mScrollingTabsAdapter);
        mScrollingTabs.setViewPager(mPager);
        mPager.setVisibility(View.VISIBLE);
        mScrollingTabs.setVisibility(View.VISIBLE);
        hiddenLoadReload();
	}
	
	/**
	 * Error state: the hint area shows the reload layout instead of the loading one.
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
	
	/**
	 * Returns the saved comma-separated ids, or null when nothing is saved or only "," is stored.
	 */
	private String getCustomedIdStrFromSP(){
		SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, Context.MODE_PRIVATE);
        String classIdStr=sp.getString(CommonData.KEY_CUSTOMNEWS_IDS, null);
        if(classIdStr==null||classIdStr.equals(",")){
        	classIdStr=null;
        }
        return classIdStr;
	}
	
	/**
	 * Rebuilds tabs from the saved JSON list, ordered by the saved id string. For ",3,7," the
	 * split gives "", "3" and "7"; the empty piece is skipped, and every entry with id 3 and then
	 * with id 7 is appended. Returns null when no result or no ids are saved.
	 */
	private List<BaseBean> getNewsClasslistFromSP(){
		List<BaseBean> rList=new ArrayList<BaseBean>();
		SharedPreferences sp = aContext.getSharedPreferences(CommonData.SP_CUSTOMNEWS, Context.MODE_PRIVATE);
        String result=sp.getString(CommonData.KEY_CUSTOMNEWS_RESULT, null);
        if(result==null){
        	rList=null;
        }else{
        	try
        	{
        		List<BaseBean> tempList=UtilTools.getListFromJSONArray(new JSONObject(result).getJSONArray("list"), new CustomBean(), CustomBean.class);
        		String customedIdStr=getCustomedIdStrFromSP();
        		if(tempList!=null&&customedIdStr!=null){
        			String[] customedIds=customedIdStr.split(",");
        			if(customedIds!=null&&customedIds.length>0){
        				for(int i=0;i<customedIds.length;i++){
        					if(customedIds[i].equals("")){
        						continue;
        					}
        					for(int j=0;j<tempList.size();j++){
        						CustomBean customBean=(CustomBean)tempList.get(j);
        						if(customBean.getId().toString().equals(customedIds[i])){
        							NNewsclassBean bean=new NNewsclassBean(customBean.getId(), 1, customBean.getName(), null, null);
        							rList.add(bean);
        						}
        					}
        				}
        			}
        		}else{
        			rList=null;
        		}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
        }
        return rList;
	}
	
	public void showGuide()
	{
		// The flag is set to true only when the user taps the popup, so a guide that was never
		// dismissed is scheduled again on the next activity creation.
		boolean isShowed = UtilTools.getBooleanSharedPreferences(aContext, CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_MAIN, false);

		if (!isShowed)
		{
			guideHandler = new Handler();
			guideHandler.postDelayed(new Runnable()
			{
				public void run()
				{
					addFeatureGuide();
				}
			}, 1000);
		}
	}

	private void addFeatureGuide()
	{
		RelativeLayout popContentView = (RelativeLayout) LayoutInflater.from(aContext).inflate(R.layout.layout_pop_guide_main, null);
		final PopupWindow popupWindow = new PopupWindow(popContentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The tabs view only supplies a window to attach to; the popup fills the whole screen.
		popupWindow.showAtLocation(mScrollingTabs, Gravity.CENTER, 0, 0);
		guidePopup = popupWindow;
		popContentView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindow.dismiss();
				UtilTools.setBooleanSharedPreferences(aContext, CommonData.SP_GUIDE_All, CommonData.SP_GUIDE_MAIN, true);
			}
		});
	}

	@Override
	public void onDestroyView()
	{
		// Cancels a pending guide post and dismisses an open popup before the view goes away.
		if (guideHandler != null)
		{
			guideHandler.removeCallbacksAndMessages(null);
		}
		if (guidePopup != null && guidePopup.isShowing())
		{
			guidePopup.dismiss();
		}
		super.onDestroyView();
	}

	@Override
	public void onFragmentAction()
	{
		// Does nothing until a pager adapter has been bound.
		if (mPagerAdapter == null)
		{
			return;
		}
		// Gets the fragment for the current page from the adapter and scrolls its list to the top.
		FragmentNewsItem f=(FragmentNewsItem)((FragmentNewsPagerAdapter)mPagerAdapter).instantiateItem(null, mPager.getCurrentItem());
		f.gotoListViewTop();
	}
}
