/*
 * Wraps the account list returned by a search; the list is exposed through getListOld and is null
 * until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 陕西号搜索结果
 */
public class AreaSearchBean implements Serializable {
    private List<SubscriptionBean> listOld;

    public List<SubscriptionBean> getListOld() {
        return listOld;
    }

    public void setListOld(List<SubscriptionBean> listOld) {
        this.listOld = listOld;
    }

}
