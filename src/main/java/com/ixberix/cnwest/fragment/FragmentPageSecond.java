/*
 * Shows a tabbed pager of featured-news classes cached in CommonStaticData.newsTeiseClasslist.
 * loadData binds the cached list when it has entries; otherwise GetNewsclassList requests the
 * classes by type only, caches the unfiltered result and binds it. bindPagerData creates the pager
 * and tab adapters and hides the loading and reload hints. Unlike the first page, there is no city
 * parameter, no isbookable filter, no guide popup and no reload on resume.
 */
package com.ixberix.cnwest.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.astuetz.viewpager.extensions.ScrollingTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.FragmentNewsPagerAdapter;
import com.ixberix.cnwest.adapter.ScrollingTabsAdapter;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.bean.NNewsclassBean;
import com.solsano.own.common.CommonNewsType;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.request.GetNewsclassListService;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.view.CustomViewPager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特色新闻
 */
public class FragmentPageSecond extends BaseFragment
{
	private CustomViewPager mPager;
	private PagerAdapter mPagerAdapter;
	private TabsAdapter mScrollingTabsAdapter;
	private ScrollingTabsView mScrollingTabs;
	private RelativeLayout reLayoutReload,reLayoutLoading;
	private View loadHint;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_second, null);
		reLayoutReload=(RelativeLayout)view.findViewById(R.id.reLayoutReload);
		reLayoutLoading=(RelativeLayout)view.findViewById(R.id.reLayoutLoading);
		loadHint=view.findViewById(R.id.loadHint);
		mPager = (CustomViewPager) view.findViewById(R.id.pager);
		mScrollingTabs = (ScrollingTabsView)view.findViewById(R.id.scrolling_tabs);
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
        reLayoutReload.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				loadData();
			}
		});
	}
	
	public void initData()
	{
	}
	
	//加载数据
	private void loadData(){
		// Because of the cache, only the first successful load of the app process uses the
		// network; later view creations bind straight from the shared list.
		if(CommonStaticData.newsTeiseClasslist==null||CommonStaticData.newsTeiseClasslist.size()==0){
			JSONObject params = new JSONObject();
			try
			{
				// Only the type is sent; no city is added for this list.
				params.put("typeid", CommonNewsType.TYPE_TEISE);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			new GetNewsclassList().execute(params);
		}else{
			bindPagerData(CommonStaticData.newsTeiseClasslist);
		}
	}
	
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
							// Only a "result" of "1" is accepted. A null result, any other code or
							// a parsing error all show the reload area.
							if(UtilTools.getJSONString("result", jsonObject).equals("1"))
							{
								List<BaseBean> newsClasslist = UtilTools.getListFromJSONArray(jsonObject.getJSONArray("list"), new NNewsclassBean(), NNewsclassBean.class);
								// The list is cached without filtering. An empty list is still
								// bound, but the next loadData sees size 0 and requests it again.
								CommonStaticData.newsTeiseClasslist=newsClasslist;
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
	}
	
	private void bindPagerData(List<BaseBean> list)
	{
		// The "2" passed to the adapter is the one setting that differs from the first page's
		// bind. New adapters replace the old ones on each bind.
		mPagerAdapter = new FragmentNewsPagerAdapter(getChildFragmentManager(),list,"2");
        mPager.setAdapter(mPagerAdapter);
        
        mScrollingTabsAdapter = new ScrollingTabsAdapter(aContext,list);
        mScrollingTabs.setAdapter(mScrollingTabsAdapter);
        mScrollingTabs.setViewPager(mPager);
        mPager.setVisibility(View.VISIBLE);
        mScrollingTabs.setVisibility(View.VISIBLE);
        hiddenLoadReload();
	}
	
	/**
	 * The three helpers each set loadHint, reLayoutLoading and reLayoutReload together, so only
	 * one state is visible at a time.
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
}
