/*
 * Sends the caller's JSONObject to CommonRequestUrl.UpdatePlaytimesService and returns the parsed
 * JSON response. Any failure, including a bad argument, is printed and returned as the Exception
 * object.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

import org.json.JSONObject;

public class UpdatePlaytimesService extends BaseRequestAsyncTask{

    private MyHttpAPI myHttpAPI = null;

    public UpdatePlaytimesService(Context context, RequestServerListener listener) {
        super(context, listener);

        myHttpAPI = new MyHttpAPI(CommonRequestUrl.UpdatePlaytimesService);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The first parameter is cast as is. An empty params array throws
            // ArrayIndexOutOfBoundsException, which the catch returns like any other error.
            JSONObject parameters = (JSONObject)params[0];
            return myHttpAPI.requestForJson(parameters);
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
