/*
 * Passes a caller-supplied JSONObject to CommonRequestUrl.GetSXVideoClassService and returns the
 * JSON reply. Any exception is printed and turned into a null result.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetSXVideoClassRequest extends BaseRequestAsyncTask{
    private MyHttpAPI myHttpAPI = null;

    public GetSXVideoClassRequest(Context context, RequestServerListener listener) {
        super(context, listener);
        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetSXVideoClassService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        JSONObject result = null;
        try {
            // params[0] must already be a JSONObject; nothing is built or added here, so the
            // caller fully decides the request body.
            JSONObject parameter = (JSONObject)params[0];
            result = myHttpAPI.requestForJson(parameter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
