/*
 * Requests CommonRequestUrl.GetSXOnlinelistService in the background and returns the JSON reply,
 * or null on any failure.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 获取播报&直播分类列表
 * 
 */
public class GetOnlineAndVideoClassRequest extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;
	public GetOnlineAndVideoClassRequest(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetSXOnlinelistService);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		JSONObject object = null;
		try {
			// With an argument it posts through requestForJson(Param), which adds platform fields;
			// with none it sends a plain GET to the bare URL with no parameters.
			if (arg0.length > 0) {
				JSONObject Param = (JSONObject) arg0[0];
				object = myHttpAPI.requestForJson(Param);
			} else {
				object = myHttpAPI.requestForJson();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
}
