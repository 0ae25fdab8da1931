/*
 * Calls CommonRequestUrl.GetNewsListService in the background with the JSONObject given as first
 * argument and returns the parsed JSON object; since failures return the exception itself, callers
 * must check the result's type before using it.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取热门新闻列表
 * 
 */
public class GetHotOnenewsListService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public GetHotOnenewsListService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetNewsListService);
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
