/*
 * Sends a login request: the constructor binds a MyHttpAPI to the login service address, and
 * doInBackground passes the JSON parameters to it and returns its result.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 用户登录
 */
public class LoginRequest extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;

	public LoginRequest(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.LoginService);
	}

	/**
	 * params[0] 为请求参数 JSONObject。出错时返回异常对象，由监听者判断。
	 */
	@Override
	protected Object doInBackground(Object... params) {
		try {
			// A missing or non-JSONObject first argument throws here and is caught below, so it
			// reaches the listener as an exception object like any network failure.
			JSONObject param = (JSONObject) params[0];
			return myHttpAPI.requestForJson(param);
		} catch (Exception e) {
			e.printStackTrace();
			return e;
		}
	}
}
