/*
 * Sends the caller's JSONObject to CommonRequestUrl.GetTopiclistService and returns the parsed
 * JSON reply. On any exception it returns the Exception object itself instead of null.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetTopiclistService extends BaseRequestAsyncTask{
    private MyHttpAPI myHttpAPI = null;
    public GetTopiclistService(Context context, RequestServerListener listener) {
        super(context, listener);
        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetTopiclistService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // Casts the first argument without checking it first. A wrong type or an empty params
            // array is caught below and returned as the Exception.
            JSONObject parames = (JSONObject)params[0];
            return myHttpAPI.requestForJson(parames);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
