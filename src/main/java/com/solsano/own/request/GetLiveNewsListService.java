/*
 * Sends the JSONObject given as first argument to CommonRequestUrl.GetLiveNewsListService through
 * MyHttpAPI.requestForJson. That call adds platform fields and follows 302 replies. Returns the
 * parsed reply or, on any failure, the exception.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取直播新闻列表
 * 
 */
public class GetLiveNewsListService extends BaseRequestAsyncTask {
	
	private MyHttpAPI myHttpAPI;
	
	public GetLiveNewsListService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetLiveNewsListService);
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
