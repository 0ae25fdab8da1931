/*
 * Sends the caller's JSONObject to the CommonRequestUrl.GetHelperWebsiteInfoService endpoint and
 * returns the JSON reply. Failures come back as the caught Exception object rather than null.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetWebsiteListService extends BaseRequestAsyncTask{

    private MyHttpAPI myHttpAPI = null;

    public GetWebsiteListService(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetHelperWebsiteInfoService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The request body is taken exactly as given in params[0], which must be a JSONObject.
            // Otherwise the cast throws and that Exception is returned.
            JSONObject object = (JSONObject)params[0];
            return myHttpAPI.requestForJson(object);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
