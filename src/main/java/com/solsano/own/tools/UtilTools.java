/*
 * Static helpers shared across the app: typed SharedPreferences access, read and gift id lists
 * kept as comma-joined text, and moving location and login state between CommonStaticData,
 * BaseApplication and preferences. They also turn JSON into beans, build notifications on one
 * channel and download files. A download runs in this order: a worker thread calls
 * downLoadWithHandlerFromUrl or appDownLoadWithHandlerFromUrl, which send DOWN_* messages to the
 * handler from getDownLoadHandler. That handler drives the dialog from getDownProgress and, on
 * finish, opens the installer for the same file name. Stop flags and progress live in public
 * statics (isStop, isStops, hasDown, UpdateManager.loading_process) that the caller and the
 * download thread share.
 */
package com.solsano.own.tools;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.LoginUserBean;
import com.solsano.own.bean.NewsAudioBean;
import com.solsano.own.bean.NewsPictureBean;
import com.solsano.own.bean.NewsVideoBean;
import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.update.UpdateManager;

import net.obvitra.common.http.HttpManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具：SharedPreferences 读写、JSON 与对象互转、登录用户、下载与通知。
 */
public class UtilTools {
	/** 下载处理器的消息：开始、进度（arg1 为百分比）、完成、失败 */
	public static final int DOWN_START = 0;
	public static final int DOWN_PROGRESS = 1;
	public static final int DOWN_FINISH = 2;
	public static final int DOWN_ERROR = -1;

	/** 置为 true 时正在进行的版本更新下载停止 */
	public static boolean isStop = false;
	/** 本地应用下载：每个应用是否仍在下载（1 是，0 否） */
	public static int[] isStops = new int[0];
	/** 本地应用下载：每个应用已下载的百分比 */
	public static int[] hasDown = new int[0];

	/**
	 * Each pair of preference file name and key holds one stored value.
	 */
	private static final String SP_READ = "readids";
	private static final String KEY_READ_IDS = "ids";
	private static final String SP_GIFT = "gift";
	private static final String KEY_GIFT_IDS = "gift_ids";
	private static final String KEY_NIGHTMODE = "nightmode";
	private static final String KEY_USERJSON = "userjson";
	private static final String SP_CITY = "city";
	private static final String KEY_CUSTOM_CITY = "custom_city";
	private static final String SP_LOCATION = "location";
	/**
	 * Channel used by every notification built on Android 8 and later.
	 */
	private static final String CHANNEL_ID = "cnwest_notify";

	/* ======================== SharedPreferences ======================== */

	public static String getStringSharedPreferences(Context context, String name, String key, String defValue) {
		// Every file is opened MODE_PRIVATE; a missing key gives defValue.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void setStringSharedPreferences(Context context, String name, String key, String value) {
		// commit writes synchronously, so the calling thread waits for the disk; every setter here
		// does the same.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static int getIntSharedPreferences(Context context, String name, String key, int defValue) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defValue);
	}

	public static void setIntSharedPreferences(Context context, String name, String key, int value) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static boolean getBooleanSharedPreferences(Context context, String name, String key, boolean defValue) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
	}

	public static void setBooleanSharedPreferences(Context context, String name, String key, boolean value) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static void clearSharedPreferences(Context context, String name) {
		// Removes every key in the named file, not just one.
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** 记录本次启动时间 */
	public static void setSPStartTime(Context context, String time) {
		setStringSharedPreferences(context, CommonData.SPSTART, CommonStaticData.SP_START, time);
	}

	/** 夜间模式 */
	public static boolean getNightMode(Context context) {
		return getBooleanSharedPreferences(context, CommonData.SPSETTINGNAME, KEY_NIGHTMODE, false);
	}

	/** 推送消息开关 */
	public static void switchForFeeds(Context context, boolean isOn) {
		setBooleanSharedPreferences(context, CommonData.SPSETTINGNAME, CommonData.SPFEEDSMODE, isOn);
	}

	/** 记下已读新闻的 id（逗号分隔） */
	public static void addReadId(Context context, String id) {
		if (id == null) {
			return;
		}
		String ids = getStringSharedPreferences(context, SP_READ, KEY_READ_IDS, "");
		// Wrapping both sides in commas matches whole ids only. With ids "12,345" and id "34",
		// ",12,345," lacks ",34,", so "34" is appended and the list becomes "12,345,34". An empty
		// list becomes just the id, with no leading comma.
		if (("," + ids + ",").contains("," + id + ",")) {
			return;
		}
		setStringSharedPreferences(context, SP_READ, KEY_READ_IDS, ids.length() == 0 ? id : ids + "," + id);
	}

	/**
	 * 是否已为该新闻送过礼物；add 为 true 时同时记下该新闻。
	 */
	public static boolean isGift(Context context, boolean add, String newsId) {
		String ids = getStringSharedPreferences(context, SP_GIFT, KEY_GIFT_IDS, "");
		// Same whole-id match as addReadId.
		boolean has = ("," + ids + ",").contains("," + newsId + ",");
		if (add && !has) {
			setStringSharedPreferences(context, SP_GIFT, KEY_GIFT_IDS, ids.length() == 0 ? newsId : ids + "," + newsId);
		}
		// Returns the state from before this call. The first call with add true returns false and
		// records the id; the next call returns true.
		return has;
	}

	/* ======================== 城市与定位 ======================== */

	/** 从本地读出用户选择的城市 */
	public static void initCustomCity(Context context) {
		// Null when no city was ever saved.
		CommonStaticData.CUSTOM_CITY = getStringSharedPreferences(context, SP_CITY, KEY_CUSTOM_CITY, null);
	}

	/** 保存用户选择的城市 */
	public static void setSPFromCustomCity(Context context) {
		setStringSharedPreferences(context, SP_CITY, KEY_CUSTOM_CITY, CommonStaticData.CUSTOM_CITY);
	}

	/** 保存定位结果 */
	public static void setSPFromLocationData(Context context) {
		// The five location values are written in a single commit.
		SharedPreferences.Editor editor = context.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE).edit();
		editor.putString("province", CommonStaticData.LOCATION_PROVINCE);
		editor.putString("city", CommonStaticData.LOCATION_CITY);
		editor.putString("district", CommonStaticData.LOCATION_DISTRICT);
		editor.putString("address", CommonStaticData.LOCATION_ADDRESS);
		editor.putString("coordinate", CommonStaticData.LOCATION_COORDINATE);
		editor.commit();
	}

	/**
	 * 把当前定位（省市区、地址、经纬度）填进对象中对应的属性，返回同一个对象。
	 */
	public static <T extends BaseBean> T getLocationBean(T bean) {
		try {
			JSONObject json = new JSONObject();
			json.put("province", CommonStaticData.LOCATION_PROVINCE);
			json.put("city", CommonStaticData.LOCATION_CITY);
			json.put("district", CommonStaticData.LOCATION_DISTRICT);
			json.put("address", CommonStaticData.LOCATION_ADDRESS);
			json.put("coordinate", CommonStaticData.LOCATION_COORDINATE);
			// The bean takes the fields through its own setJsonObject. A failure is printed, and
			// the same bean is returned anyway.
			bean.setJsonObject(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	/* ======================== 登录用户 ======================== */

	public static boolean isLogin() {
		// Login state is only whether BaseApplication holds a user bean.
		return BaseApplication.getLoginUserBean() != null;
	}

	/** 用服务器返回的用户 JSON 设置当前登录用户 */
	public static void setLoginUserBean(JSONObject json) {
		// A null json logs the user out: the bean is cleared and loginState becomes 0. Otherwise
		// loginState becomes 1.
		if (json == null) {
			BaseApplication.setLoginUserBean(null);
			CommonData.loginState = 0;
			return;
		}
		LoginUserBean bean = new LoginUserBean();
		bean.setJsonObject(json);
		BaseApplication.setLoginUserBean(bean);
		CommonData.loginState = 1;
	}

	/** 保存登录用户的 JSON */
	public static void setSPFromLoginUserJson(Context context, JSONObject json) {
		// A null json stores null under the key, so a later initLoginUserBeanFromSP finds nothing
		// to restore.
		setStringSharedPreferences(context, CommonData.SP_USERINFO, KEY_USERJSON, json == null ? null : json.toString());
	}

	/** 保存登录用户 */
	public static void setSPFromLoginUserBean(Context context, BaseBean bean) {
		try {
			setSPFromLoginUserJson(context, bean.getJsonObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 启动时从本地恢复登录用户 */
	public static void initLoginUserBeanFromSP(Context context) {
		String str = getStringSharedPreferences(context, CommonData.SP_USERINFO, KEY_USERJSON, null);
		// With no saved user, the current login state is left as it is.
		if (str == null) {
			return;
		}
		try {
			// Unreadable saved text makes JSONObject throw. The error is printed and no user is
			// set.
			setLoginUserBean(new JSONObject(str));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* ======================== JSON ======================== */

	/** 取 JSON 中的字符串，没有该键时返回空串 */
	public static String getJSONString(String key, JSONObject json) {
		// The isNull check makes a JSON null give the empty string too, rather than a text form of
		// null.
		if (json == null || !json.has(key) || json.isNull(key)) {
			return "";
		}
		return json.optString(key, "");
	}

	/**
	 * 把 JSON 数组中的每个对象转换成 cls 类型的对象。bean 只表明类型。
	 */
	public static List<BaseBean> getListFromJSONArray(JSONArray array, BaseBean bean, Class<? extends BaseBean> cls) {
		List<BaseBean> list = new ArrayList<BaseBean>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			// Entries that are not objects are skipped, and so are items whose bean cannot be
			// built. The list can therefore be shorter than the array.
			JSONObject json = array.optJSONObject(i);
			if (json == null) {
				continue;
			}
			BaseBean item = getBeanFromJSONObject(json, cls);
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	public static <T extends BaseBean> T getBeanFromJSONObject(JSONObject json, Class<T> cls) {
		try {
			// newInstance needs an accessible no-argument constructor. Any failure here or in
			// setJsonObject is printed and gives null.
			T bean = cls.newInstance();
			bean.setJsonObject(json);
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 用 Gson 把 JSON 文字转换成 type 类型的对象 */
	public static <T> T json2Obj(String json, Type type) {
		return new Gson().fromJson(json, type);
	}

	/* ======================== 字符串 ======================== */

	public static boolean isNullOrEmpty(String str) {
		// True for null, for blank text, or for exactly "null". " null " is not caught, because
		// the equals test uses the untrimmed text.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean isEmail(String email) {
		if (email == null) {
			return false;
		}
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
	}

	/** 列表图片地址，多个地址以 {$} 分隔 */
	public static List<String> getListUrls(String str) {
		return NStringTools.nSplit(str, "{$}");
	}

	/** 图集：标题、地址、说明三组，每组以 {$} 分隔，按位置对应 */
	public static List<BaseBean> getPicUrls(String titles, String urls, String summaries) {
		List<BaseBean> list = new ArrayList<BaseBean>();
		List<String> urlList = NStringTools.nSplit(urls, "{$}");
		List<String> titleList = NStringTools.nSplit(titles, "{$}");
		List<String> summaryList = NStringTools.nSplit(summaries, "{$}");
		// The number of urls sets the list length, and a title or summary missing at a position
		// becomes "". Three urls with two titles give a third picture with an empty title.
		for (int i = 0; i < urlList.size(); i++) {
			NewsPictureBean bean = new NewsPictureBean();
			bean.setUrl(urlList.get(i));
			bean.setTitle(i < titleList.size() ? titleList.get(i) : "");
			bean.setSummary(i < summaryList.size() ? summaryList.get(i) : "");
			list.add(bean);
		}
		return list;
	}

	/** 视频地址，多个以 {$} 分隔 */
	public static List<BaseBean> getVideoUrls(String urls) {
		List<BaseBean> list = new ArrayList<BaseBean>();
		// One bean per split url, in the same order.
		for (String url : NStringTools.nSplit(urls, "{$}")) {
			NewsVideoBean bean = new NewsVideoBean();
			bean.setUrl(url);
			list.add(bean);
		}
		return list;
	}

	/** 音频地址，多个以 {$} 分隔 */
	public static List<BaseBean> getAudioUrls(String urls) {
		List<BaseBean> list = new ArrayList<BaseBean>();
		for (String url : NStringTools.nSplit(urls, "{$}")) {
			NewsAudioBean bean = new NewsAudioBean();
			bean.setUrl(url);
			list.add(bean);
		}
		return list;
	}

	/* ======================== 屏幕 ======================== */

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
		// dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Width of the default display, in pixels.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/* ======================== 应用 ======================== */

	/** 应用是否已安装；open 为 true 时已安装则直接打开 */
	public static boolean isInstall(Context context, String packageName, boolean open) {
		PackageInfo info = null;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// that counts as not installed.
			info = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
		}
		if (info != null && open) {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			// A package with no launch entry is reported as installed but is not opened.
			if (intent != null) {
				// NEW_TASK lets a context that is not an activity start the app.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
		return info != null;
	}

	/**
	 * 本应用的主界面 className 不在任务栈中时（例如从通知直接打开详情后返回）启动它。
	 */
	public static void startApp(Context context, String className, String packageName, String activityName) {
		boolean running = false;
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Looks at up to 10 tasks. From Android 5.0 this returns only the caller's own tasks,
			// which covers checking this app.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
			if (tasks != null) {
				for (ActivityManager.RunningTaskInfo task : tasks) {
					if (task.baseActivity != null && task.baseActivity.getClassName().equals(className)) {
						running = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			// If the check throws, running stays false and the activity is started.
			e.printStackTrace();
		}
		if (!running) {
			Intent intent = new Intent();
			// Explicit component built from the given package and activity names.
			intent.setComponent(new ComponentName(packageName, activityName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/* ======================== 通知 ======================== */

	private static Notification.Builder notificationBuilder(Context context, NotificationManager nm) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel is created on the first notification; later calls find it and reuse it.
			if (nm.getNotificationChannel(CHANNEL_ID) == null) {
				nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知",
						NotificationManager.IMPORTANCE_DEFAULT));
			}
			return new Notification.Builder(context, CHANNEL_ID);
		}
		return new Notification.Builder(context);
	}

	private static int pendingFlags() {
		// On Android 6 and later the PendingIntent is also marked immutable. UPDATE_CURRENT
		// replaces the extras of an existing PendingIntent with the same request code.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
				: PendingIntent.FLAG_UPDATE_CURRENT;
	}

	/** 弹出一条点击后打开 intent 的通知 */
	public static void startNotify(Context context, int icon, String title, String content, int id,
			Intent intent, boolean sound, boolean vibrate, boolean autoCancel) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// id is both the request code and the notification id, so a new notification with the same
		// id replaces the old one along with its intent extras.
		PendingIntent pi = PendingIntent.getActivity(context, id, intent, pendingFlags());
		Notification.Builder builder = notificationBuilder(context, nm).setSmallIcon(icon)
				.setContentTitle(title).setContentText(content).setTicker(title)
				.setWhen(System.currentTimeMillis()).setContentIntent(pi).setAutoCancel(autoCancel);
		// sound and vibrate combine as bits. With neither set, defaults stays 0 and no default
		// sound or vibration is used.
		int defaults = 0;
		if (sound) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (vibrate) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		builder.setDefaults(defaults);
		nm.notify(id, builder.build());
	}

	/** 上传进度通知：内容为 contentView，返回通知对象供更新进度 */
	public static Notification startUploadNotify(Context context, int icon, String ticker, String title, int id,
			Intent intent, RemoteViews contentView, boolean sound, boolean autoCancel) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pi = PendingIntent.getActivity(context, id, intent, pendingFlags());
		// Without auto-cancel the notification is ongoing, so the user cannot swipe the progress
		// away until it is replaced or cancelled.
		Notification.Builder builder = notificationBuilder(context, nm).setSmallIcon(icon)
				.setTicker(ticker).setContentTitle(title).setWhen(System.currentTimeMillis())
				.setContentIntent(pi).setAutoCancel(autoCancel).setContent(contentView)
				.setOngoing(!autoCancel);
		if (sound) {
			builder.setDefaults(Notification.DEFAULT_SOUND);
		}
		Notification notification = builder.build();
		nm.notify(id, notification);
		// The caller keeps this object to change contentView and notify again with the same id.
		return notification;
	}

	/** 清除本应用的全部通知 */
	public static void clearaAppNotify(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes only this app's notifications.
		nm.cancelAll();
	}

	/* ======================== 下载 ======================== */

	/** 下载进度框（水平进度条），取消时调用 cancelListener */
	public static ProgressDialog getDownProgress(Context context, String title, String message,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// A maximum of 100 matches the percent values that the download sends in DOWN_PROGRESS.
		dialog.setMax(100);
		dialog.setCancelable(true);
		// The back key cancels the dialog and calls cancelListener, but a touch outside does not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}

	/** 下载保存的文件 */
	public static File getDownFile(Context context, String fileName) {
		// Uses the app's external files folder, or the internal files folder when that is null.
		// The next download with the same name overwrites the file.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return new File(dir, fileName);
	}

	/**
	 * 处理下载消息：更新进度框，完成后关闭进度框并打开安装界面，失败时提示。
	 */
	public static Handler getDownLoadHandler(final Context context, final String fileName, final ProgressDialog dialog) {
		// Bound to the main looper, so the dialog is changed on the UI thread while the download
		// posts from a worker thread.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DOWN_START:
					if (dialog != null) {
						dialog.setProgress(0);
					}
					break;
				case DOWN_PROGRESS:
					if (dialog != null) {
						dialog.setProgress(msg.arg1);
					}
					break;
				case DOWN_FINISH:
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// fileName must be the name given to the download, since the installer opens
					// getDownFile(context, fileName).
					installApk(context, getDownFile(context, fileName));
					break;
				case DOWN_ERROR:
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					ViewTools.showShortToast(context, "下载失败");
					break;
				default:
					break;
				}
			}
		};
	}

	private static void installApk(Context context, File file) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// From Android 7, file addresses cannot be handed to other apps, so a FileProvider
				// address with authority package name + ".fileprovider" is used, with a read
				// grant.
				uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				uri = Uri.fromFile(file);
			}
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// A failure to open the installer is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * 下载版本更新包（在工作线程中调用），进度写入 UpdateManager.loading_process（供后台下载的通知显示）。
	 * isStop 置为 true 时中止；handler 为 null 时只下载不通知。
	 */
	public static void downLoadWithHandlerFromUrl(Context context, String url, String fileName, Handler handler)
			throws Exception {
		// Reset before each update download, so a stop left over from an earlier run does not end
		// this one at once.
		isStop = false;
		UpdateManager.loading_process = 0;
		// id -1 selects the update-download branch in download.
		download(context, url, fileName, handler, -1);
	}

	/**
	 * 下载本地应用 id（在工作线程中调用），进度写入 hasDown[id]；isStops[id] 变为 0 时中止。
	 */
	public static void appDownLoadWithHandlerFromUrl(int id, Context context, String url, String fileName,
			Handler handler) throws Exception {
		// Nothing is reset here. isStops[id] must already be non-zero, or the loop stops after its
		// first read; an id outside isStops is never stopped.
		download(context, url, fileName, handler, id);
	}

	private static void download(Context context, String url, String fileName, Handler handler, int id)
			throws Exception {
		if (handler != null) {
			// DOWN_START is sent before connecting, so the dialog shows 0 even if the connection
			// then fails.
			handler.sendEmptyMessage(DOWN_START);
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(HttpManager.toServer(url)).openConnection();
			// 30 seconds each, for connecting and for every read.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// This is -1 when the server gives no length; progress then stays 0 until the end sets
			// 100.
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(getDownFile(context, fileName));
			byte[] buf = new byte[8192];
			int len;
			long done = 0;
			int lastPercent = -1;
			while ((len = in.read(buf)) != -1) {
				// Checked after each read and before writing, so a stop drops the chunk just read.
				// It then returns with neither DOWN_FINISH nor DOWN_ERROR, and the bytes already
				// written stay in the file.
				if (id < 0 ? isStop : (id < isStops.length && isStops[id] == 0)) {
					return;
				}
				out.write(buf, 0, len);
				done += len;
				// done is a long, so done * 100 does not overflow on large files. For example,
				// 4,194,304 of 8,388,608 bytes gives 50.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// An app id outside hasDown gets no progress record, while id -1 writes to
				// UpdateManager.loading_process.
				if (id >= 0 && id < hasDown.length) {
					hasDown[id] = percent;
				} else if (id < 0) {
					UpdateManager.loading_process = percent;
				}
				// lastPercent starts at -1, so the first chunk is always reported. After that only
				// changes are sent, which makes at most 101 progress messages.
				if (percent != lastPercent && handler != null) {
					lastPercent = percent;
					handler.sendMessage(handler.obtainMessage(DOWN_PROGRESS, percent, 0));
				}
			}
			out.flush();
			// Completion sets 100 even when the length was unknown.
			if (id >= 0 && id < hasDown.length) {
				hasDown[id] = 100;
			} else if (id < 0) {
				UpdateManager.loading_process = 100;
			}
			if (handler != null) {
				handler.sendEmptyMessage(DOWN_FINISH);
			}
		} catch (Exception e) {
			if (handler != null) {
				handler.sendEmptyMessage(DOWN_ERROR);
			}
			// The handler gets DOWN_ERROR, and the caller still gets the exception.
			throw e;
		} finally {
			// Runs on every path, including a stop and an error.
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
