/*
 * Collects device facts into a cached PhoneInfoBean, and offers a dialog that confirms a number
 * before opening the dialer.
 */
package com.solsano.own.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.solsano.own.base.BaseApplication;
import com.solsano.own.base.PhoneInfoBean;

/**
 * 手机信息与拨号
 */
public class PhoneTools {
	private static PhoneInfoBean phoneInfo;

	/**
	 * 本机信息（取一次后缓存）。设备号用 ANDROID_ID；程序尚未启动完成时设备号为 null。
	 */
	public static PhoneInfoBean getPhoneInfo() {
		// The cache is used only once the device id is known; while it is null the bean is rebuilt
		// on each call, so an early call made while BaseApplication.getSelf returns null does not
		// fix an incomplete result.
		if (phoneInfo != null && phoneInfo.getPhoneIMEI() != null) {
			return phoneInfo;
		}
		PhoneInfoBean bean = new PhoneInfoBean();
		bean.setPhoneModel(Build.MODEL);
		bean.setPhoneBrand(Build.BRAND);
		bean.setOsVersion(Build.VERSION.RELEASE);
		bean.setSdkVersion(Build.VERSION.SDK_INT);
		Context context = BaseApplication.getSelf();
		if (context != null) {
			// ANDROID_ID is stored in the field the bean names IMEI.
			bean.setPhoneIMEI(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			bean.setScreenWidth(dm.widthPixels);
			bean.setScreenHeight(dm.heightPixels);
		}
		phoneInfo = bean;
		return bean;
	}

	/**
	 * 确认后打开拨号界面拨打 phoneNum
	 */
	public static void callSomeone(final Context context, String title, final String phoneNum, String ok,
			String cancel) {
		// A null or blank number shows a toast and no dialog.
		if (phoneNum == null || phoneNum.trim().length() == 0) {
			ViewTools.showShortToast(context, "没有电话号码");
			return;
		}
		new AlertDialog.Builder(context).setTitle(title).setMessage(phoneNum)
				.setPositiveButton(ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// ACTION_DIAL only opens the dialer with the number filled in, and the
						// user places the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum.trim()));
						context.startActivity(intent);
					}
				}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
