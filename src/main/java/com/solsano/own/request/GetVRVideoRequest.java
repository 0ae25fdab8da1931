/*
 * Queries CommonRequestUrl.GetVRVideoService with a JSONObject supplied by the caller and returns
 * the JSON response. Any exception is printed, and the method returns null.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetVRVideoRequest extends BaseRequestAsyncTask {

    private MyHttpAPI myHttpAPI = null;

    public GetVRVideoRequest(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetVRVideoService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Assigned only after requestForJson returns, so a failure anywhere before that leaves
        // null as the task's result.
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
