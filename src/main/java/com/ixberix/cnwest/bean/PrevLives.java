/*
 * Pairs a list of items with a total held as a String; it is not derived from the list and must be
 * parsed before any arithmetic.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播预告：total 为总数
 */
public class PrevLives implements Serializable {
    private String total;
    private List<NewsListBean> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

}
