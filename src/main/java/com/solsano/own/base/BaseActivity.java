package com.solsano.own.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 普通界面的基类：与 BaseFragmentActivity 相同，先 initData 再 initView。
 */
@SuppressLint("NewApi")
public abstract class BaseActivity extends Activity {
	protected BaseApplication mApp = BaseApplication.getSelf();
	protected LayoutInflater mInflater;
	protected Activity aContext;
	public ImageLoader imageLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aContext = this;
		CommonData.currentActivity = new WeakReference<Activity>(this);
		mInflater = getLayoutInflater();
		imageLoader = ImageLoader.getInstance();

		// 进入时不弹出键盘，键盘弹出时窗口平移
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		initData();
		initView();
	}

	protected abstract void initData();

	protected abstract void initView();

	@Override
	protected void onResume() {
		super.onResume();
		CommonData.currentActivity = new WeakReference<Activity>(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从后台返回且间隔达到15分钟以上时重新打开欢迎页
		if (BaseApplication.ISAPPFOREGROUND) {
			String str = UtilTools.getStringSharedPreferences(this, CommonData.SPSTART, CommonStaticData.SP_START, "0");
			long[] l = DateHelper.getDistanceTimes(str, DateHelper.getNow());
			if (l[0] > 0 || l[1] > 0 || l[2] >= 15L) {
				Intent intent = new Intent(this, WelcomeActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		BaseApplication.ISAPPFOREGROUND = BaseApplication.isApplicationBroughtToBackground(this);
	}
}
