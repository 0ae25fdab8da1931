/*
 * Groups several county channels into one list row; the list is returned as stored and is null
 * until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 区县频道列表（列表中的一行）
 */
public class BroadcastCountyListBean implements Serializable {
    private List<BroadcastCountyBean> countyBeanList;

    public List<BroadcastCountyBean> getCountyBeanList() {
        return countyBeanList;
    }

    public void setCountyBeanList(List<BroadcastCountyBean> countyBeanList) {
        this.countyBeanList = countyBeanList;
    }

}
