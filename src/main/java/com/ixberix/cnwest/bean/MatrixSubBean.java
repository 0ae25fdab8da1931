/*
 * Serializable group of SubscriptionBean entries under one catename string, with plain accessors
 * and no null handling for the list.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class MatrixSubBean implements Serializable{
    private List<SubscriptionBean> list;
    private String catename;

    public List<SubscriptionBean> getList() {
        return list;
    }

    public void setList(List<SubscriptionBean> list) {
        this.list = list;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }
}
