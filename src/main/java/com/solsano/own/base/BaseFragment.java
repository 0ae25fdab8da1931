package com.solsano.own.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 页面碎片的基类。附着到界面时记下宿主界面 aContext 和 mInflater；initData 由子类在 onActivityCreated 中调用。
 */
public abstract class BaseFragment extends Fragment {
	protected FragmentActivity aContext;
	protected LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		aContext = (FragmentActivity) activity;
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
	}
}
