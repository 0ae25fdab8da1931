/*
 * Sends the JSONObject passed as the first parameter to CommonRequestUrl.RemoveMyUploadService and
 * returns the JSON reply. If anything throws, it returns the caught Exception itself.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class RemoveMyUploadService extends BaseRequestAsyncTask{

    private MyHttpAPI myHttpAPI = null;

    public RemoveMyUploadService(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.RemoveMyUploadService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The caller must build the whole body. This class adds no fields, and a
            // non-JSONObject argument is returned as a ClassCastException.
            JSONObject parameters = (JSONObject)params[0];
            return myHttpAPI.requestForJson(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
