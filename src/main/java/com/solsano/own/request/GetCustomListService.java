/*
 * Posts the caller's JSONObject to CommonRequestUrl.GetNewsCustomService in the background; the
 * platform fields go in the form body and the caller's fields in the URL query. Returns the JSON
 * reply, or the caught exception on failure.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 
 * 获取新闻自定义频道列表
 * 
 */
public class GetCustomListService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public GetCustomListService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetNewsCustomService);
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
