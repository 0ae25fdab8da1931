/*
 * Supplies a four-page ViewPager with a new fragment per position and records each created
 * fragment by position so all of them can be torn down at once. getItem builds and records the
 * fragment, destroyItem drops the record before the base class removes the page, and clear
 * detaches the primary item and removes every recorded fragment in one transaction. The
 * startUpdate, instantiateItem and finishUpdate overrides only delegate to the base class.
 */
package com.ixberix.cnwest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.ixberix.cnwest.fragmentitem.FragmentFindVideoItem;
import com.ixberix.cnwest.fragmentitem.FragmentHotNewsItem;
import com.ixberix.cnwest.fragmentitem.FragmentOnlineVideoItem;
import com.ixberix.cnwest.fragmentitem.FragmentRadiateItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class FragmentVideosPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Fragments created so far, keyed by page position; getItem adds entries and destroyItem or
	 * clear removes them.
	 */
	private HashMap<Integer, Fragment> map = new HashMap<Integer, Fragment>();
	private FragmentManager manager;

	public FragmentVideosPagerAdapter(FragmentManager fm) {
		super(fm);
		manager = fm;
	}

	/**
	 * 需要显示的fragment
	 * 
	 * @see #getCount()
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		switch (position) {
		case 0:
			f = new FragmentHotNewsItem();
			break;
		case 1:
			f = new FragmentFindVideoItem();
			break;
		case 2:
			f = new FragmentOnlineVideoItem();
			break;
		case 3:
			f = new FragmentRadiateItem();
			break;

		// Any other position leaves f null.
		default:
			break;
		}
		map.put(position, f);
		return f;
	}

	/**
	 * 只有四个fragment
	 */
	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Drop the record first so the map holds only pages the base class still manages.
		map.remove(position);
		super.destroyItem(container, position, object);
	}

	/**
	 * 清楚所有fragment
	 */
	public void clear() {
		this.setPrimaryItem(null, 0, null);// 将当前配置的主要的fragment设置为null
		FragmentTransaction filter = manager.beginTransaction();
		// The keys are copied because the loop removes map entries; iterating keySet directly
		// while removing would throw ConcurrentModificationException.
		Set<Integer> keys = new HashSet<Integer>(map.keySet());
		for (Integer key : keys) {// 移除所有的fragment
			Fragment f = map.remove(key);
			filter.remove(f);
		}
		filter.commit();// 提交
		// Runs the removals now instead of on a later main-loop pass, so they are done when clear
		// returns.
		manager.executePendingTransactions();// 立即执行
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
