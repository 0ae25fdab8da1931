/*
 * Abstract base for fragment activities that tracks which activity is visible and reopens the
 * welcome screen after a long absence. onCreate and onResume store the activity in
 * CommonData.currentActivity as a weak reference, and onCreate then calls the subclass's initData
 * before initView. onResume and onPause report to StatService. onStop records in
 * BaseApplication.ISAPPFOREGROUND whether the app left the foreground, and onRestart combines that
 * flag with the stored start time to decide on the welcome screen.
 */
package com.solsano.own.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.ixberix.cnwest.ui.WelcomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.tools.DateHelper;
import com.solsano.own.tools.UtilTools;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public abstract class BaseFragmentActivity extends FragmentActivity {
	protected BaseApplication mApp = BaseApplication.getSelf();
	protected LayoutInflater mInflater;
	public ImageLoader imageLoader;
	private int theme;


	 /**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonData.currentActivity = new WeakReference<Activity>(
				BaseFragmentActivity.this);
		mInflater = getLayoutInflater();
		imageLoader=ImageLoader.getInstance();

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		// initData runs before initView and after mInflater and imageLoader are set, so views
		// built in initView can use both as well as the loaded data.
		initData();
		initView();
	}

	protected abstract void initData();

	protected abstract void initView();

	@Override
	protected void onResume() {
		super.onResume();
		CommonData.currentActivity = new WeakReference<Activity>(
				BaseFragmentActivity.this);
		StatService.onResume(BaseFragmentActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(BaseFragmentActivity.this);
	}
	
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// 从后台返回且间隔达到15分钟以上时重新打开欢迎页
		if(BaseApplication.ISAPPFOREGROUND){
			String str = UtilTools.getStringSharedPreferences(BaseFragmentActivity.this,CommonData.SPSTART,CommonStaticData.SP_START, "0");
			long[] l = DateHelper.getDistanceTimes(str, DateHelper.getNow());
			// A positive first or second element, or a third element of 15 or more, opens the
			// welcome screen: {0,0,14} does not, while {0,0,15} and {0,1,0} do.
			if(l[0]>0 || l[1]>0 || l[2]>=15L){
				Intent intent2 = new Intent(BaseFragmentActivity.this,WelcomeActivity.class);
				startActivity(intent2);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(BaseApplication.isApplicationBroughtToBackground(BaseFragmentActivity.this)){
			BaseApplication.ISAPPFOREGROUND = true;
		}else{
			BaseApplication.ISAPPFOREGROUND = false;
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
}
