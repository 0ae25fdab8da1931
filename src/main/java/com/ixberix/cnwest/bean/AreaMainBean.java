/*
 * Holds the three lists of the region page: regions as SubClassBean, districts as selectable
 * AreaTagBean tags and accounts as SubscriptionBean.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 陕西号地区页：地区列表、区县和各地区的号
 */
public class AreaMainBean implements Serializable {
    private List<SubClassBean> area_list;
    /**
     * Districts here are AreaTagBean, not the AreaNewDisBean used by AreaDisBean, so each one
     * carries a local selected flag.
     */
    private List<AreaTagBean> districts;
    private List<SubscriptionBean> media_list;

    public List<SubClassBean> getArea_list() {
        return area_list;
    }

    public void setArea_list(List<SubClassBean> area_list) {
        this.area_list = area_list;
    }

    public List<AreaTagBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<AreaTagBean> districts) {
        this.districts = districts;
    }

    public List<SubscriptionBean> getMedia_list() {
        return media_list;
    }

    public void setMedia_list(List<SubscriptionBean> media_list) {
        this.media_list = media_list;
    }

}
