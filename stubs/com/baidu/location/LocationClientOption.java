// Stand-in for Baidu location SDK (not served): the options of a location request.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    String addrType = "";
    boolean needAddress;
    boolean openGps;
    boolean needLocationDescribe;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    boolean enableSimulateGps;
    int scanSpan;

    /**
     * Only stored: nothing here reads the mode, whereas in the Baidu SDK it chooses between GPS,
     * network or both as the source of a fix.
     */
    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
        if ("all".equals(addrType)) {
            needAddress = true;
        }
    }

    public void setIsNeedAddress(boolean isNeed) {
        this.needAddress = isNeed;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedLocationDescribe(boolean isNeed) {
        this.needLocationDescribe = isNeed;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }

    /**
     * Nothing in this stub sets scanSpan, so this is always 0 and LocationClient delivers one
     * result per start() or requestLocation(); the Baidu option has setScanSpan to make results
     * repeat at that interval.
     */
    public int getScanSpan() {
        return scanSpan;
    }
}
