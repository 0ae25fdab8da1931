/*
 * Plain holder for one district's numeric id and name.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 区县（服务器字段）
 */
public class AreaNewDisBean implements Serializable {
    /**
     * A primitive int, so it reads 0 until set, and an id of 0 cannot be told apart from a missing
     * one.
     */
    private int districtId;
    private String districtName;

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

}
