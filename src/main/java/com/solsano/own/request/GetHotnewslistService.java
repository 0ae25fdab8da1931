/*
 * Posts the caller's JSONObject to CommonRequestUrl.GetTopiclistService and returns the JSON reply
 * or the caught exception. The MyHttpAPI is built inside doInBackground, so each run gets a fresh
 * client rather than one held by the task.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取热门活动列表
 * 
 */
public class GetHotnewslistService extends BaseRequestAsyncTask {
	public GetHotnewslistService(Context context, RequestServerListener listener) {
		super(context, listener);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		Object object = null;
		MyHttpAPI myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetTopiclistService);
		try {
			JSONObject Param = (JSONObject)arg0[0];
			object = myHttpAPI.requestForJson(Param);
		} catch (Exception e) {
			e.printStackTrace();
			object = e;
		}

		return object;
	}
}
