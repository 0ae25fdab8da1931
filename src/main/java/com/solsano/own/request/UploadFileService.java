/*
 * Uploads one file through a MyHttpAPI bound to the upload address, taking the local path and a
 * progress-reporting CustomMultipartEntity as task parameters.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;
import com.solsano.own.tools.CustomMultipartEntity;

/**
 * 上传一个文件：params[0] 为文件路径，params[1] 为带进度的请求体。返回 {"path":服务器上的地址}。
 */
public class UploadFileService extends BaseRequestAsyncTask {
	private MyHttpAPI myHttpAPI;

	public UploadFileService(Context context, RequestServerListener listener) {
		super(context, listener);
		myHttpAPI = new MyHttpAPI(CommonRequestUrl.UploadFileService);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			String path = (String) params[0];
			CustomMultipartEntity entity = (CustomMultipartEntity) params[1];
			return myHttpAPI.uploadFile(path, entity);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the JSON request tasks, a failure here yields null rather than the exception,
			// so the listener learns that the upload failed but not why.
			return null;
		}
	}
}
