/*
 * Posts the first argument, a JSONObject, to CommonRequestUrl.GetHotPhoneNews in the background
 * and returns the reply parsed as a JSON object; a non-JSON body throws JSONException, which is
 * returned like any other caught exception.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 热点新闻
 * 
 */
public class GetHotPhoneNewsListService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;

	public GetHotPhoneNewsListService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetHotPhoneNews);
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
