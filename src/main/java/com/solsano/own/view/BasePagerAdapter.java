/*
 * Base pager adapter over a list of beans: the page count follows the list, subclasses add page
 * views in instantiateItem and this class removes them, and each time the pager settles on a new
 * primary page the listener receives its position.
 */
package com.solsano.own.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solsano.own.base.BaseBean;

import java.util.List;

/**
 * 图集浏览的 PagerAdapter 基类：页数为列表长度，当前页位置记在 mCurrentPosition，
 * 切换时通知 OnItemChangeListener。子类负责 instantiateItem。
 */
public abstract class BasePagerAdapter extends PagerAdapter {
	protected final List<BaseBean> mResources;
	protected final Context mContext;
	/**
	 * Starts at -1 so the first setPrimaryItem, even for position 0, counts as a change.
	 */
	protected int mCurrentPosition = -1;
	protected OnItemChangeListener mOnItemChangeListener;

	public BasePagerAdapter(Context context, List<BaseBean> resources) {
		this.mContext = context;
		this.mResources = resources;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager calls setPrimaryItem repeatedly during layout and scrolling; this check turns
		// those calls into one callback per actual page change.
		if (mCurrentPosition == position) {
			return;
		}
		mCurrentPosition = position;
		if (mOnItemChangeListener != null) {
			mOnItemChangeListener.onItemChange(position);
		}
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		// Requires instantiateItem to return the very view it added, since isViewFromObject
		// compares by identity.
		collection.removeView((View) view);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return mResources == null ? 0 : mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}
}
