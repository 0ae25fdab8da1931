/*
 * Wraps the district list of one region; the getter returns the stored list itself, or null until
 * one is set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 地区下的区县列表
 */
public class AreaDisBean implements Serializable {
    private List<AreaNewDisBean> districts;

    public List<AreaNewDisBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<AreaNewDisBean> districts) {
        this.districts = districts;
    }

}
