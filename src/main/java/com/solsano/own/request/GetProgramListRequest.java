/*
 * Sends the caller's JSONObject to the fixed CommonRequestUrl.GetSXOnlinePlayinglistService
 * endpoint and returns the parsed JSON reply. If anything fails, it returns the caught Exception
 * object instead of null.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetProgramListRequest extends BaseRequestAsyncTask{
    private MyHttpAPI myHttpAPI = null;

    public GetProgramListRequest(Context context, RequestServerListener listener) {
        super(context, listener);
        // The URL is bound once per task instance, so every run of doInBackground queries the same
        // endpoint.
        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetSXOnlinePlayinglistService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // params[0] must be a JSONObject; a wrong type or an empty params array throws here
            // and ends up as the returned Exception.
            JSONObject parameters = (JSONObject)params[0];
            return myHttpAPI.requestForJson(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
