/*
 * Posts the JSONObject given as first argument to CommonRequestUrl.FindUserPasswordService in the
 * background and returns the JSON reply. Unlike the other request classes here, it returns null,
 * not the exception, on any failure.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 找回密码
 * 
 */
public class FindUserPasswordRequest extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public FindUserPasswordRequest(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.FindUserPasswordService);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		JSONObject object = null;
		try {
			JSONObject Param = (JSONObject) arg0[0];
			object = myHttpAPI.requestForJson(Param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
