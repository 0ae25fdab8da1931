/*
 * Checks a server for a newer app version and offers to download it. update() takes the activity
 * held in CommonData, stores the installed versionCode and package name in static fields, prepares
 * a download progress dialog and handler, then starts UpdateRequest. UpdateRequest posts the
 * platform and version, keeps the reply in the static jsonObject, and decides in the background
 * whether an update exists. On the UI thread it then shows an optional or mandatory dialog whose
 * confirm button starts the download. All state is static and shared, so update() must run before
 * UpdateRequest, which reads nowVersionCode, mActivity, handler and progressDialog.
 */
package com.solsano.own.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import com.ixberix.cnwest.service.VersionService;
import com.solsano.own.base.PhoneInfoBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.common.CommonResult;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.net.MyHttpAPI;
import com.solsano.own.request.AddStatisticsRequest;
import com.solsano.own.tools.PhoneTools;
import com.solsano.own.tools.UtilTools;
import com.solsano.own.tools.ViewTools;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Description:
 * 升级管理类
 */
public class UpdateManager {
	
	private static String appPackage = "com.ixberix.cnwest";
	private static JSONObject jsonObject;
	/**
	 * Set by update(); the request body and the version comparison both read it.
	 */
	public static Integer nowVersionCode ;
	private static String clientName;
	private static Activity mActivity;
	private static Handler handler;
	private static ProgressDialog progressDialog;
	private static MyHttpAPI myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetUpdateInfoService);
	public static int loading_process;

	public static void update(){
		try {
			WeakReference<Activity> currentActivity = CommonData.currentActivity;
			if (currentActivity!=null){
				mActivity = currentActivity.get();
				PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
				nowVersionCode = info.versionCode;
				clientName = info.packageName;
				progressDialog = UtilTools.
						getDownProgress(mActivity, "软件下载", "正在下载中，请稍后...", 
								new DialogInterface.OnCancelListener() {
									
									@Override
									public void onCancel(DialogInterface dialog) {
										dialog.dismiss();
										// Cancelling clears the handler and raises the shared
										// isStop flag; the upgrade buttons reset isStop to false
										// before each new download.
										handler = null;
										UtilTools.isStop = true;
									}
								});
				// This button passes the download to VersionService instead of showing progress in
				// the dialog.
				progressDialog.setButton("后台下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(mActivity,VersionService.class);
						mActivity.startService(intent);
					}
				});
				// The file name is built from appPackage, e.g. "com.ixberix.cnwest" becomes
				// "com_ixberix_cnwest.apk"; the download thread builds its name from clientName
				// instead, so the two match only when the installed package equals appPackage.
				handler = UtilTools.getDownLoadHandler(mActivity, appPackage.replace(".", "_") + ".apk", 
						progressDialog);
				//检测更新
				new UpdateRequest().execute() ;
			}

		}catch (Exception e){}

	}
	/**
	 * Same steps as update(), except that the listener receives the check result and exceptions
	 * are printed; a null listener falls back to update().
	 */
	public static void update(UpdateListener l){
		if (l==null){
			update();
		}else {
		try {
			WeakReference<Activity> currentActivity = CommonData.currentActivity;
			if (currentActivity!=null){
				mActivity = currentActivity.get();
				PackageInfo info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
				nowVersionCode = info.versionCode;
				clientName = info.packageName;
				progressDialog = UtilTools.
						getDownProgress(mActivity, "软件下载", "正在下载中，请稍后...",
								new DialogInterface.OnCancelListener() {
									
									@Override
									public void onCancel(DialogInterface dialog) {
										dialog.dismiss();
										handler = null;
										UtilTools.isStop = true;
									}
								});
				progressDialog.setButton("后台下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(mActivity,VersionService.class);
						mActivity.startService(intent);
					}
				});
				handler = UtilTools.getDownLoadHandler(mActivity, appPackage.replace(".", "_") + ".apk",
						progressDialog);
				//检测更新
				new UpdateRequest(l).execute() ;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}}
	}

	/**
	 * Yields true only when the server reply says a newer version exists.
	 */
	public static class UpdateRequest extends AsyncTask<Void, Void, Boolean>{
		UpdateListener l;

		public UpdateRequest() {
		}

		public UpdateRequest(UpdateListener l) {
			this.l = l;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			JSONObject params2 = new JSONObject();
			try {
				params2.put("planform", "android");
				params2.put("version", nowVersionCode);
				jsonObject = myHttpAPI.requestForJson(params2);
				// A missing reply, or a "result" other than CommonResult.SUCCESS, means no update.
				if (jsonObject != null && CommonResult.SUCCESS.equals(jsonObject.getString("result"))) {
					try {
						// Numeric compare: a server "12" against installed 11 gives true, and "11"
						// gives false.
						int version = Integer.parseInt(jsonObject.getString("version"));
						if (version > nowVersionCode) {
							return true;
						} else {
							return false;
						}
					} catch (Exception e) {
						// For a non-numeric version, any text that differs from the installed code
						// counts as an update, e.g. "1.2" against 11 gives true.
						if (nowVersionCode.toString().equals(jsonObject.getString("version"))) {
							return false;
						} else {
							return true;
						}
					}
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception, which is reported as no update.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The listener hears the result first, whether or not a dialog follows.
			if (l != null) {
				l.onIsHasUpdate(result);
			}
			if (result) {
				try {
					// A "mustupdate" of "0" offers upgrade or cancel, "1" offers upgrade only, and
					// any other value shows no dialog.
					if (jsonObject.getString("mustupdate").equals("0")) {
						ViewTools
								.showConfirm(mActivity, "升级提示", "安装包大小:" + jsonObject.getString("updatesize") + "\n" + jsonObject.getString("describeinfo"),
										"升级", "取消", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												UtilTools.isStop = false;
												progressDialog.show();
												// The download runs on its own thread because
												// network I/O cannot run on the Android UI thread.
												new Thread(new Runnable() {
													@Override
													public void run() {
														try {
															UtilTools.downLoadWithHandlerFromUrl(mActivity,
																	jsonObject.getString("updateurl"), clientName.replace(".", "_") + ".apk", handler);
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												}).start();
											}
										}, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
					} else if (jsonObject.getString("mustupdate").equals("1")) {
						ViewTools
								.showMessage(mActivity, "升级提示", "安装包大小:" + jsonObject.getString("updatesize") + "\n" + jsonObject.getString("describeinfo"),
										"升级", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												UtilTools.isStop = false;
												progressDialog.show();
												new Thread(new Runnable() {
													@Override
													public void run() {
														try {
															UtilTools.downLoadWithHandlerFromUrl(mActivity,
																	jsonObject.getString("updateurl"), clientName.replace(".", "_") + ".apk", handler);
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												}).start();
											}
										}, new DialogInterface.OnKeyListener() {
											@Override
											public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
												// In the mandatory dialog, Back ends the whole
												// process, so the user cannot dismiss the dialog and
												// keep using the app. Returning false leaves all
												// other keys to default handling.
												if (keyCode == KeyEvent.KEYCODE_BACK) {
													int id = android.os.Process.myPid();
													android.os.Process.killProcess(id);
												}
												return false;
											}
										});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


		}
	}
	/**
	 * Returns "" when no activity is available, or null if the package lookup fails; it also
	 * overwrites the shared mActivity.
	 */
	public static String getVersionName(){
		WeakReference<Activity> currentActivity = CommonData.currentActivity;
		if(currentActivity == null){
			return "";
		}
		mActivity = currentActivity.get();
		if(mActivity == null){
			return "";
		}
		try {
			PackageManager manager = mActivity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 添加拓展信息
	 */
	public static void addBaseInfo(String type){
		try {
			// This local object shadows the static jsonObject, so the stored update reply stays
			// untouched.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("systemversion", Build.VERSION.RELEASE);
			jsonObject.put("coordinate", CommonStaticData.LOCATION_COORDINATE);
			jsonObject.put("type",type);
			jsonObject.put("location", CommonStaticData.LOCATION_ADDRESS);
			// Device details are sent as the text of the PhoneInfoBean's toString().
			jsonObject.put("phoneinfo", getPhoneInfo().toString());
			new AddStatisticsRequest().execute(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private static PhoneInfoBean getPhoneInfo(){
		PhoneInfoBean info = PhoneTools.getPhoneInfo();

		return info;
	}

	/**
	 * Called from onPostExecute, so it runs on the UI thread once per check.
	 */
	public interface UpdateListener {
		public void onIsHasUpdate(boolean isUpdate);
	}
}
