/*
 * Supplies tab views for a scrolling tab bar, one button per news-class bean, labelled with that
 * bean's class name. The constructor also splits the screen width evenly across the tabs.
 */
package com.ixberix.cnwest.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.astuetz.viewpager.extensions.TabsAdapter;
import com.ixberix.cnwest.R;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.NNewsclassBean;

import java.util.List;

public class ScrollingTabsAdapter implements TabsAdapter {

	private Activity mContext;
	private float widthOfTab;
	private List<BaseBean> list;
	public ScrollingTabsAdapter(Activity ctx,List<BaseBean> list) {
		mContext = ctx;
		this.list=list;
		
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		float screenWidth = metrics.widthPixels;
		if(list !=null && !list.isEmpty()){
			// For example, a 1080 px wide screen with 4 tabs gives 270 px per tab; with a null or
			// empty list it stays 0.
			widthOfTab = screenWidth / list.size();
		}
		

	}

	@Override
	public View getView(int position) {

		View result = mContext.getLayoutInflater().inflate(R.layout.tab_scrolling, null);
		Button size = (Button) result.findViewById(R.id.btnScrollTitle);

		// A position past the end of the list gets a button with no label.
		if(position<list.size()){
			size.setText(((NNewsclassBean) list.get(position)).getNewsclassname());
		}
		// The button itself is returned, not the inflated layout root.
		return size;
	}

}
