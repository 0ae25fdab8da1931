/*
 * Fetches from CommonRequestUrl.GetNewsMovieService in the background. The first argument must be
 * a JSONObject, and the result is either the server's JSON object or the exception raised by the
 * cast, the request or the parsing.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取视屏新闻详细请求
 * 
 */
public class GetNewsMovieDetailService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	
	public GetNewsMovieDetailService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetNewsMovieService);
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
