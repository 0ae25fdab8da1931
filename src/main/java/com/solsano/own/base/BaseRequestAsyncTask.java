/*
 * Base for server request tasks whose subclasses supply doInBackground and return a JSON object.
 * When a listener is given, it is told when the request starts and receives the raw result when it
 * ends. Without a listener, onPostExecute reports failures itself, but only while the task's
 * context is still the current activity.
 */
package com.solsano.own.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.solsano.own.common.CommonData;
import com.solsano.own.common.CommonResult;
import com.solsano.own.tools.ViewTools;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseRequestAsyncTask extends
		AsyncTask<Object, Object, Object> {
	protected Context context;

	/**
	 * 请求服务器监听器
	 */
	protected RequestServerListener requestServerListener;

	/**
	 * 执行异步任务
	 * 
	 * @param context
	 * @param requestServerListener
	 */
	public BaseRequestAsyncTask(Context context,
			RequestServerListener requestServerListener) {
		this.requestServerListener = requestServerListener;
		this.context = context;
	}
	
	/**
	 * 执行异步任务
	 * */
	public BaseRequestAsyncTask(){
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (null != requestServerListener) {
			requestServerListener.onRequestServerBegin();
		}
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			if (requestServerListener != null) {
					requestServerListener.onRequestServerEnd(result);
			} else {
				// A result that is not a JSONObject throws ClassCastException, and a missing
				// "result" key throws JSONException; the catch below only prints either one.
				if (result == null || !((JSONObject) result).get("result").equals(CommonResult.SUCCESS)) {
					WeakReference<Activity> currentActivity = CommonData.currentActivity;
					if (currentActivity != null) {
						// A MESSAGE result shows the server's own message text; any other failure,
						// including a null result, shows a generic network error.
						if (result != null && ((JSONObject) result).getString("result").equals(CommonResult.MESSAGE)) {
							if (context == currentActivity.get())
								ViewTools.showMessage(
										currentActivity.get(), ((JSONObject) result).getString("message"));
						}else{
							if (context == currentActivity.get())
								ViewTools.showMessage(currentActivity.get(),
										"网络错误");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public interface RequestServerListener {

		/**
		 * 开始请求
		 * */
		public void onRequestServerBegin();

		/**
		 * 请求结束
		 * 
		 * @param result
		 * */
		public void onRequestServerEnd(Object result);
	}
}
