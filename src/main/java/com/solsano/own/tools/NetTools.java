/*
 * Decides whether images should be loaded: always on a connected Wi-Fi network, otherwise by the
 * stored show-picture setting, which defaults to true.
 */
package com.solsano.own.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsano.own.common.CommonData;

/**
 * 网络状态
 */
public class NetTools {

	public static boolean isWifiNet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, no active network or a network that is not connected all count as not
		// Wi-Fi.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 是否显示图片：wifi 下总显示；其他网络按设置中的“显示图片”（默认显示）。
	 */
	public static boolean checkOutShowPic(Context context) {
		if (isWifiNet(context)) {
			return true;
		}
		return context.getSharedPreferences(CommonData.SPSETTINGNAME, Context.MODE_PRIVATE).getBoolean(CommonData.SPSHOWPICTURE, true);
	}
}
