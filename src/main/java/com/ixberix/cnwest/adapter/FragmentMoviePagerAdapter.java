/*
 * Builds one FragmentMovieQuanItem per list entry for a state-saving fragment pager. Each fragment
 * receives its entry's id as a string, and the page title is that entry's newsclassname.
 */
package com.ixberix.cnwest.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixberix.cnwest.fragmentitem.FragmentMovieQuanItem;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.NNewsclassBean;

import java.util.List;

/**
 * 影讯栏目页：每个 NNewsclassBean 一页影讯列表(FragmentMovieQuanItem)，按栏目 id 请求。
 */
public class FragmentMoviePagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Every element must be an NNewsclassBean; any other BaseBean fails the casts in getItem and
	 * getPageTitle.
	 */
	private List<BaseBean> list;

	public FragmentMoviePagerAdapter(FragmentManager fm, List<BaseBean> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		NNewsclassBean bean = (NNewsclassBean) list.get(position);
		FragmentMovieQuanItem fragment = new FragmentMovieQuanItem(String.valueOf(bean.getId()));
		Bundle args = new Bundle();
		// The argument bundle is restored when the framework recreates the fragment, which a
		// constructor parameter is not.
		args.putString(FragmentMovieQuanItem.ARG_OBJECT, String.valueOf(bean.getId()));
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
