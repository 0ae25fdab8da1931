package com.solsano.own.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixberix.cnwest.R;

/**
 * 新闻列表头部的搜索条（默认用负的上内边距藏起，下拉时露出），点击事件由列表页设置。
 */
public class SearchBar extends LinearLayout {
	public SearchBar(Context context) {
		super(context);
		init(context);
	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.search_bar, this, true);
	}
}
