/*
 * Wraps one row of CountyBean entries; the getter returns the stored list itself, so edits made
 * through it change this bean.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区县列表（一行）
 */
public class CountyListBean implements Serializable {
    private List<CountyBean> countyBeanList;

    public List<CountyBean> getCountyBeanList() {
        return countyBeanList;
    }

    public void setCountyBeanList(List<CountyBean> countyBeanList) {
        this.countyBeanList = countyBeanList;
    }

}
