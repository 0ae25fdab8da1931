/*
 * Sends one request to CommonRequestUrl.AddBookinfoService in the background: doInBackground takes
 * a JSONObject as its first argument, posts it with MyHttpAPI.requestForJson and returns the
 * parsed JSON reply, or the caught exception when anything fails.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 继教预订接口
 * 
 */
public class AddBookinfoService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public AddBookinfoService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.AddBookinfoService);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		Object object = null;
		try {
			JSONObject Param = (JSONObject) arg0[0];
			object = myHttpAPI.requestForJson(Param);
		} catch (Exception e) {
			e.printStackTrace();
			object = e;
		}

		return object;
	}
}
