/*
 * Lets one fragment act either as a stand-alone screen or as an embedded page. It reads a boolean
 * argument into isActivity before subclasses use it.
 */
package com.solsano.own.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 既能单独放在 VariedFragmentActivity 中打开，也能嵌在“定制”页（FragmentHelperMain）里的碎片。
 * 单独打开时参数 ARG_ISACTIVITY 为 true，返回键关闭界面；否则返回定制帮助页。
 */
public abstract class TwowaysBaseFragment extends BaseFragment {
	public static final String ARG_ISACTIVITY = "isActivity";

	/** 是否单独在界面中打开 */
	protected boolean isActivity = false;
	/** 当前碎片自身，返回帮助页时用来移除 */
	protected Fragment mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readArguments();
	}

	@Override
	public void initData() {
		super.initData();
		// The read is repeated here so the flag is set whichever of onCreate or the inherited
		// initData runs first; reading twice gives the same result.
		readArguments();
	}

	private void readArguments() {
		Bundle args = getArguments();
		isActivity = args != null && args.getBoolean(ARG_ISACTIVITY, false);
		mContext = this;
	}
}
