/*
 * Sends a caller-built JSONObject to CommonRequestUrl.GetSXMoreHotVideoService and returns the
 * JSON reply. On any exception it prints the stack trace and returns null.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetSXMoreHotVideoRequest extends BaseRequestAsyncTask{
    private MyHttpAPI myHttpAPI = null;
    public GetSXMoreHotVideoRequest(Context context, RequestServerListener listener, int pageNum) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetSXMoreHotVideoService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        JSONObject result = null;
        try {
            // A missing params[0], or one that is not a JSONObject, throws before the request is
            // sent, and the catch leaves result null.
            JSONObject parameter = (JSONObject)params[0];
            result = myHttpAPI.requestForJson(parameter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
