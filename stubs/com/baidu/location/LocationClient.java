// Stand-in for Baidu location SDK (not served): reports the location that system properties give (cnwest.location.city/province/district/addr/lat/lng; Xi'an by default) to its listeners on the main looper after start()/requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static volatile boolean sAgreePrivacy;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        deliver();
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            // A client that has not started gives 6 here, while the Baidu SDK returns 1 for a
            // client that has not started and keeps 6 for requests made too close together.
            return 6;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
                if (option.getScanSpan() >= 1000) {
                    main.postDelayed(this, option.getScanSpan());
                }
            }
        });
    }

    private BDLocation currentLocation() {
        BDLocation loc = new BDLocation();
        loc.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        loc.setCoorType(option.getCoorType());
        String city = System.getProperty("cnwest.location.city", "西安市");
        if (city.trim().isEmpty()) {
            // an empty city setting stands for "no fix"
            loc.setLocType(BDLocation.TypeCriteriaException);
            return loc;
        }
        loc.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        loc.setLatitude(number("cnwest.location.lat", 34.2658));
        loc.setLongitude(number("cnwest.location.lng", 108.9541));
        if (option.needAddress) {
            loc.setCountry(System.getProperty("cnwest.location.country", "中国"));
            loc.setProvince(System.getProperty("cnwest.location.province", "陕西省"));
            loc.setCity(city);
            loc.setDistrict(System.getProperty("cnwest.location.district", "雁塔区"));
            loc.setStreet(System.getProperty("cnwest.location.street", ""));
            loc.setAddrStr(System.getProperty("cnwest.location.addr",
                    loc.getCountry() + loc.getProvince() + city + loc.getDistrict() + loc.getStreet()));
        }
        if (option.needLocationDescribe) {
            loc.setLocationDescribe("在" + (loc.getDistrict() == null ? city : loc.getDistrict()) + "附近");
        }
        return loc;
    }

    private static double number(String key, double def) {
        try {
            return Double.parseDouble(System.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
