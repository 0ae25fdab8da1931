/*
 * Requests the CommonRequestUrl.GetSXRadioMenulistService endpoint with the JSONObject passed as
 * the first parameter. It returns the parsed JSON, or the caught Exception itself, so callers must
 * check the result's type.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetSXRadioMenulistService extends BaseRequestAsyncTask {
    private MyHttpAPI myHttpAPI = null;

    public GetSXRadioMenulistService(Context context, RequestServerListener listener) {
        super(context, listener);
        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetSXRadioMenulistService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The cast is inside the try block, so a ClassCastException or a missing argument is
            // returned like a network failure.
            JSONObject parameter = (JSONObject)params[0];
            return myHttpAPI.requestForJson(parameter);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
