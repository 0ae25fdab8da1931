/*
 * Posts the caller's JSONObject to CommonRequestUrl.AddSXDingCaiService in the background and
 * returns the JSON reply; a missing or non-JSONObject argument, a network error or a bad body all
 * return the caught exception instead.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

/**
 * 添加顶踩记录
 * 
 */
public class AddSupportDingCaiRequest extends BaseRequestAsyncTask {

	private MyHttpAPI myHttpAPI;

	public AddSupportDingCaiRequest(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.AddSXDingCaiService);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		Object object = null;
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
