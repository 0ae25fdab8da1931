/*
 * Application subclass that sets up process-wide services at startup and exposes them through
 * static fields. onCreate stores the instance in mApp first, because location setup and the video
 * player setup read it back. It then starts Baidu location, the image loader and push, and records
 * screen size and density. The location listener copies the first address fix into
 * CommonStaticData and persists it. Activities call isApplicationBroughtToBackground and use
 * ISAPPFOREGROUND to detect a return from the background.
 */
package com.solsano.own.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.bottom.erised.Erised;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.db.YGDbHelper;
import com.solsano.own.tools.DensityUtil;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.video.CustomVLCMediaPlayer;

import io.vov.vitamio.Vitamio;

import java.util.List;

public class BaseApplication extends Application {
	/**
	 * Assigned at the start of onCreate and null before that, so getSelf returns null if it is
	 * called earlier.
	 */
	public static BaseApplication mApp;
	public static Location mLocation = null;
	public static LocationClient mLocationClient = null;
	private static LoginUserBean loginUserBean;
	private YGDbHelper ygDbHelper = new YGDbHelper(this);

	public static String address = null;
	public static String street = null;
	public InputMethodManager manager;
	/**
	 * Screen width and height in pixels and the display density are filled in onCreate; they read
	 * 0 until then.
	 */
	public static float Width=0f;
	public static float Height=0f;
	public static float Den=0f;
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * 获取全局的context
	 */
	public static BaseApplication getSelf() {
		return mApp;
	}

	public static void initImageLoader(Context context) {
		// Thread priority works out to 3 (NORM_PRIORITY 5 minus 2). Only one decoded size per
		// image URI is kept in the weakly referenced memory cache, and disk files are named by the
		// MD5 of the URI. LIFO order starts the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				 .memoryCache(new WeakMemoryCache())
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				// 任务队列的执行方式
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(generateDefaultDisplayImageOptions())
				.build();
		
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 配置参数
	 * 
	 */
	public static DisplayImageOptions generateDefaultDisplayImageOptions() {
		DisplayImageOptions options;
		// RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
		// memory but drops alpha; IN_SAMPLE_INT shrinks decoded images by a whole-number factor.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		return options;
	}

	public static LoginUserBean getLoginUserBean() {
		return loginUserBean;
	}

	public static void setLoginUserBean(LoginUserBean loginUserBeanP) {
		loginUserBean = loginUserBeanP;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only the memory cache is cleared; images already on disk stay there and are reloaded
		// from it.
		ImageLoader.getInstance().clearMemoryCache();
	}

	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();
		// Must come first: LocationSettings and CustomVLCMediaPlayer.initPlayer(getSelf()) below
		// both read this static instance.
		mApp = (BaseApplication) getApplicationContext();
		// 允许主线程执行所有操作
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		LocationSettings();
		// ImageLoader.getInstance() cannot display images until init runs here, and activities
		// fetch that instance in their own onCreate.
		initImageLoader(getApplicationContext());
		DensityUtil.init(this);
		
		//jpush  registger
		JPushInterface.init(this);
		JPushInterface.setDebugMode(true);
		
		Erised.init(this, "YOUR_ERISED_APP_KEY");
		Vitamio.initialize(this); 
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Width = dm.widthPixels;
		Height = dm.heightPixels;
		Den = dm.density;
        CustomVLCMediaPlayer.initPlayer(getSelf());
	}

	// 停止ShareSDK并清除应用通知
	public void exit() {
		ShareSDK.stopSDK(getApplicationContext());
		UtilTools.clearaAppNotify(mApp);
	}

	// 初始化百度定位
	public void LocationSettings() {
		// 初始化定位
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setAddrType("all"); // 设置地址信息，仅设置为“all”时有地址信息，默认无地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		
		// Receives mApp, so this relies on onCreate having set mApp before it calls
		// LocationSettings.
		UtilTools.initLoginUserBeanFromSP(mApp);
		
	}

	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			mLocationClient.unRegisterLocationListener(myListener);
			// A fix without a province is ignored and the earlier CommonStaticData values stay.
			// The coordinate is latitude and longitude joined by a comma, e.g. 34.26 and 108.94
			// give "34.26,108.94".
			if (location != null && location.getProvince() != null) {
				CommonStaticData.LOCATION_PROVINCE = location.getProvince();
				CommonStaticData.LOCATION_CITY = location.getCity();
				CommonStaticData.LOCATION_DISTRICT = location.getDistrict();
				CommonStaticData.LOCATION_ADDRESS = location.getAddrStr();
				CommonStaticData.LOCATION_COORDINATE = location.getLatitude()+","+location.getLongitude();
				
				UtilTools.setSPFromLocationData(BaseApplication.mApp);
				
			}
			
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 数据库帮助类
	 * 
	 * @return
	 */
	public YGDbHelper getYGDbHelper() {
		return ygDbHelper;
	}
	
	/**
	 * Looks only at the top task. It returns false when the list is null or empty and false when
	 * the top activity is the welcome screen. It returns true when the top activity belongs to
	 * another package, and false otherwise.
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) { 
		   ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		   List tasks = am.getRunningTasks(1); 
		   
		   if (tasks != null && !tasks.isEmpty()) { 
		    ComponentName topActivity = ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity; 
		    
		    ActivityManager.RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
		    String activityName = taskInfo.topActivity.getClassName();
		    
		    if (activityName.equals("com.ixberix.cnwest.ui.WelcomeActivity")){
		    	return false;
		    
		    }else if (!topActivity.getPackageName().equals(context.getPackageName())) { 
		     return true;
		    }
		   } 
		   
		   return false; 
		  }

	/**
	 * Set to true by BaseFragmentActivity.onStop when isApplicationBroughtToBackground reports
	 * true and to false otherwise; onRestart checks it before deciding whether to reopen the
	 * welcome screen.
	 */
	public static boolean ISAPPFOREGROUND=false;
	public static int activityAount=0;

}
