/*
 * Groups several video columns, as ColumnBean items, into one list row.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目列表（一行）
 */
public class ColunmListBean implements Serializable {
    private List<ColumnBean> tvBeans;

    public List<ColumnBean> getTvBeans() {
        return tvBeans;
    }

    public void setTvBeans(List<ColumnBean> tvBeans) {
        this.tvBeans = tvBeans;
    }

}
