/*
 * Wraps the city in a one-field body, {"city": text of the first parameter}, and asks
 * CommonRequestUrl.GetTodayPMService for a JSON array. The caller receives that array or, on any
 * failure, the caught Exception.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class GetTodayPMService extends BaseRequestAsyncTask{

    private MyHttpAPI myHttpAPI = null;

    public GetTodayPMService(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetTodayPMService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            JSONObject object = new JSONObject();
            // Only toString is needed, so a String or any other object works. A null or missing
            // first parameter throws and is returned as the Exception.
            object.put("city", params[0].toString());
            return myHttpAPI.requestForJsonArray(object);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
