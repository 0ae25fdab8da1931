/*
 * Requests CommonRequestUrl.GetSXVideolistService using the JSONObject given as the first
 * parameter and returns the parsed response. A failure is printed, and null is returned.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetSXVideoListRequest extends BaseRequestAsyncTask{

    private MyHttpAPI myHttpAPI = null;

    public GetSXVideoListRequest(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetSXVideolistService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Null is the failure result: it stays null if the cast, a missing argument or the request
        // itself throws.
        JSONObject result = null;
        try {
            JSONObject parameter = (JSONObject)params[0];
            result = myHttpAPI.requestForJson(parameter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
