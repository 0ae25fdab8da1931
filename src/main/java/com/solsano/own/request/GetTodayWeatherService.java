/*
 * Fetches data for one city by adding it as a city query parameter to
 * CommonRequestUrl.GetTodayWeatherService. Because the URL changes with the city, a new MyHttpAPI
 * is built on each call. It returns the JSON reply or the caught Exception.
 */
package com.solsano.own.request;

import android.content.Context;

import com.solsano.own.base.BaseRequestAsyncTask;
import com.solsano.own.common.CommonRequestUrl;
import com.solsano.own.net.MyHttpAPI;

public class GetTodayWeatherService extends BaseRequestAsyncTask{

    /**
     * Not set by the constructor; doInBackground replaces it on each run, so it holds only the
     * latest run's client.
     */
    private MyHttpAPI myHttpAPI = null;

    public GetTodayWeatherService(Context context, RequestServerListener listener) {
        super(context, listener);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            String city = params[0].toString();
            if (city == null){
                return null;
            }
            // Drop the last character of the city name before querying
            city = city.substring(0, city.length() - 1);
            // For params[0] "Abc" the URL ends in "?city=Ab". An empty string fails earlier in
            // substring(0, -1), and that Exception is returned.
            myHttpAPI = new MyHttpAPI(CommonRequestUrl.GetTodayWeatherService+"?city="+city);
            return myHttpAPI.requestForJson();
        }
        catch (Exception e) {
            e.printStackTrace();
            return e;
        }
    }
}
