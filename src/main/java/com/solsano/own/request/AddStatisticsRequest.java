/*
 * Fire-and-forget request to AddStatisticsService: built without a context or listener, it posts
 * the given JSON in the background and discards the result.
 */
package com.solsano.own.request;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 上报启动统计（设备、系统版本、位置）。没有监听者，失败时只记日志。
 */
public class AddStatisticsRequest extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;

	public AddStatisticsRequest() {
		super();
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.AddStatisticsService);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			JSONObject param = (JSONObject) params[0];
			return myHttpAPI.requestForJson(param);
		} catch (Exception e) {
			e.printStackTrace();
			// Returns null instead of the exception, since the empty onPostExecute below ignores
			// the result either way.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// 统计结果无需提示
	}
}
