/*
 * Posts the caller's JSONObject to CommonRequestUrl.GetNewsListMovieService using one MyHttpAPI
 * made in the constructor and kept for the task's life. Returns the JSON reply or the caught
 * exception.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取视屏新闻列表请求
 * 
 */
public class GetNewsMovieListService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public GetNewsMovieListService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetNewsListMovieService);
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
