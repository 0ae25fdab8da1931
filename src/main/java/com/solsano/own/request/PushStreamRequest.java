/*
 * Sends a caller-built JSONObject to the CommonRequestUrl.PushStream endpoint and returns the
 * parsed JSON reply. Any exception is printed, and null is returned in its place.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class PushStreamRequest extends BaseRequestAsyncTask {

    private MyHttpAPI myHttpAPI = null;
    public PushStreamRequest(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.PushStream);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Remains null unless requestForJson completes, so a missing or wrongly typed argument and
        // a failed request all give null.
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
