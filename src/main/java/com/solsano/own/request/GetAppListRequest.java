/*
 * Posts the caller's JSONObject to CommonRequestUrl.GetAppListService in the background through a
 * MyHttpAPI built once per task; the result is the parsed JSON object or the exception that
 * stopped it.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取应用列表请求
 * 
 */
public class GetAppListRequest extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public GetAppListRequest(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetAppListService);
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
