/*
 * Fragment for the TV helper screen. onCreateView inflates its layout and looks up the title, the
 * back button and two entry rows, one for each of two external apps. Each app is described by a
 * package name, an activity class name and a download URL taken from CommonRequestUrl. The static
 * download-progress values and flags belong to the class, so every instance shares them.
 */
package com.ixberix.cnwest.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.solsano.own.base.TwowaysBaseFragment;
import com.solsano.own.common.CommonRequestUrl;

/**
 * 电视助手Fragment
 */

public class FragmentHelperTV extends TwowaysBaseFragment {
	/**
	 * Static, so the same progress values and download flags are seen by every instance and by
	 * other classes.
	 */
	public static int loading_process_tv;
	public static int loading_process_compass;
	public static boolean isDownloading = false;
	public static boolean isDownloading_compass = false;
	private ProgressDialog progressDialog;
	private Thread thread_download;
	private Handler handler;
	protected int app_id_tv = 2;
	protected int app_id_compass = 3;

	private ImageView btnLeft; // 返回
	private TextView tvCenterTitle;// 标题

	private LinearLayout btnTV;// 电视应用入口
	private LinearLayout btnProgram; // compass应用入口

	// 电视应用参数
	private String packageName_tv = "com.sxtv.station";
	private String openActivityName_tv = "com.sxtv.station.activity.SplashActivity";
	private String url_tv = CommonRequestUrl.TVDOWNLOADURL;
	// compass应用参数
	private String packageName_compass = "com.sxtv.jmyg";
	private String openActivityName_compass = "com.sxtv.jmyg.activity.WelcomeActivity";
	private String url_compass = CommonRequestUrl.COMPASSDOWNLOADURL;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters from a container are not applied to
		// the root.
		View view = inflater.inflate(R.layout.fragment_helpertv, null);
		
		tvCenterTitle = (TextView) view.findViewById(R.id.tvCenterTitle);
		btnLeft = (ImageView) view.findViewById(R.id.btnLeft);

		btnTV = (LinearLayout) view.findViewById(R.id.ll_tvHelper_tv);
		btnProgram = (LinearLayout) view.findViewById(R.id.ll_tvHelper_compass);
		return view;
	}

}
