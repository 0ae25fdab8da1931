/*
 * Background request to GetMyBrokenService: the constructor binds the address and doInBackground
 * posts the JSONObject passed to execute.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取我的爆料
 */
public class GetMyBrokenService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;

	public GetMyBrokenService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetMyBrokenService);
	}

	/**
	 * params[0] 为请求参数 JSONObject。出错时返回异常对象，由监听者判断。
	 */
	@Override
	protected Object doInBackground(Object... params) {
		try {
			JSONObject param = (JSONObject) params[0];
			return myHttpAPI.requestForJson(param);
		} catch (Exception e) {
			e.printStackTrace();
			// Wrong or missing arguments and request errors are all returned as the exception
			// object, which becomes the result given to onPostExecute.
			return e;
		}
	}
}
