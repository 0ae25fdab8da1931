/*
 * Builds one fragment per NNewsclassBean for a state-saving pager. The column's typeid picks the
 * fragment class, and every page receives the same two string arguments: its column id and the
 * adapter-wide newsType. Page titles come from the column names.
 */
package com.ixberix.cnwest.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixberix.cnwest.fragmentitem.FragmentHotPhoneNewsItem;
import com.ixberix.cnwest.fragmentitem.FragmentLiveNewsItem;
import com.ixberix.cnwest.fragmentitem.FragmentNewsItem;
import com.ixberix.cnwest.fragmentitem.FragmentNewsPicsItem;
import com.ixberix.cnwest.fragmentitem.FragmentNewsVideoItem;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.NNewsclassBean;

import java.util.List;

/**
 * 新闻栏目页：每个 NNewsclassBean 一页。栏目类型(typeid)决定页面：2 图片、3 视频、4 直播、5 热线，
 * 其余为新闻列表。每页的参数是栏目 id(ARG_OBJECT)和新闻类型 newsType(ARG_TYPE，"1" 首页，"2" 第二页)。
 */
public class FragmentNewsPagerAdapter extends FragmentStatePagerAdapter {

	private List<BaseBean> list;
	/**
	 * One value shared by every page this adapter creates.
	 */
	private String newsType;

	public FragmentNewsPagerAdapter(FragmentManager fm, List<BaseBean> list, String newsType) {
		super(fm);
		this.list = list;
		this.newsType = newsType;
	}

	/**
	 * The column list the pages are built from.
	 */
	public List<BaseBean> getData() {
		// Returns the list itself, not a copy, so changes to it affect the pager.
		return list;
	}

	@Override
	public Fragment getItem(int position) {
		NNewsclassBean bean = (NNewsclassBean) list.get(position);
		String classId = String.valueOf(bean.getId());
		// A null typeid is treated as 0, which falls through to the plain news list.
		int typeid = bean.getTypeid() == null ? 0 : bean.getTypeid();
		Fragment fragment;
		// For example, typeid 3 gives FragmentNewsVideoItem, while 1 or 7 gives FragmentNewsItem.
		switch (typeid) {
			case 2:
				fragment = new FragmentNewsPicsItem();
				break;
			case 3:
				fragment = new FragmentNewsVideoItem();
				break;
			case 4:
				fragment = new FragmentLiveNewsItem();
				break;
			case 5:
				fragment = new FragmentHotPhoneNewsItem();
				break;
			default:
				fragment = new FragmentNewsItem();
				break;
		}
		Bundle args = new Bundle();
		// All five fragment types receive their arguments under FragmentNewsItem's keys.
		args.putString(FragmentNewsItem.ARG_OBJECT, classId);
		args.putString(FragmentNewsItem.ARG_TYPE, newsType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// A null list gives no pages.
		return list == null ? 0 : list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((NNewsclassBean) list.get(position)).getNewsclassname();
	}
}
