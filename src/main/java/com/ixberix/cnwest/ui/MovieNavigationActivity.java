/*
 * Shows a back button, a title and a swipeable pager with scrolling tabs over two fixed
 * categories. initView inflates the layout, hides pager and tabs, then calls initData to build the
 * category list. onCreate then runs loadData, which attaches a FragmentMoviePagerAdapter and a
 * ScrollingTabsAdapter over that same list and makes both views visible.
 */
package com.ixberix.cnwest.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.ScrollingTabsView;
import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.FragmentMoviePagerAdapter;
import com.ixberix.cnwest.adapter.ScrollingTabsAdapter;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragmentActivity;
import com.solsano.own.bean.NNewsclassBean;
import com.solsano.own.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MovieNavigationActivity extends BaseFragmentActivity {

	private ImageView btnLeft;

	private CustomViewPager mPager;

	private PagerAdapter mPagerAdapter;

	private ScrollingTabsView mScrollingTabs;

	private TabsAdapter mScrollingTabsAdapter;

	/**
	 * Page selected when the adapter is first attached; 0 is the first category.
	 */
	private int selectTab = 0;

	private List<BaseBean> newsClasslist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs mPager, btnLeft and newsClasslist set, which happens through initView and initData
		// during super.onCreate.
		loadData();
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		newsClasslist = new ArrayList<BaseBean>();
		newsClasslist.add(new NNewsclassBean(1, 1, "电影"));
		newsClasslist.add(new NNewsclassBean(2, 2, "电影院"));
	}

	private void loadData() {
		getNewsClassData();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_movie_navigation);
		((TextView) findViewById(R.id.tvCenterTitle)).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tvCenterTitle)).setText("查电影");
		btnLeft = (ImageView) findViewById(R.id.btnLeft);
		mPager = (CustomViewPager) findViewById(R.id.pager);
		mScrollingTabs = (ScrollingTabsView) findViewById(R.id.scrolling_tabs);
		btnLeft.setVisibility(View.VISIBLE);
		mPager.setVisibility(View.GONE);
		mScrollingTabs.setVisibility(View.GONE);
		// Called last so the list exists before onCreate attaches the adapters.
		initData();
	}

	/**
	 * Both adapters share newsClasslist, so tab titles and pages stay in the same order;
	 * setViewPager links tab taps and page swipes.
	 */
	private void getNewsClassData() {
		mPagerAdapter = new FragmentMoviePagerAdapter(getSupportFragmentManager(),
				newsClasslist);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(selectTab);
		mScrollingTabsAdapter = new ScrollingTabsAdapter(this, newsClasslist);
		mScrollingTabs.setAdapter(mScrollingTabsAdapter);
		mScrollingTabs.setViewPager(mPager);
		mPager.setVisibility(View.VISIBLE);
		mScrollingTabs.setVisibility(View.VISIBLE);
	}
}
