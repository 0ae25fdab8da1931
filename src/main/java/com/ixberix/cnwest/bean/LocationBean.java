/*
 * Holds one city string from a reverse-geocoding result; it stays null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 逆地理编码结果：城市
 */
public class LocationBean implements Serializable {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
