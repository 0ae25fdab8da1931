/*
 * Holds a list of news items and a separate current item. Both public fields can also be set
 * through setters, and only the current item has a getter.
 */
package com.ixberix.cnwest.eventbus;

import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

public class RadioListEvent {

    public List<NewsListBean> listBeans;
    public NewsListBean now;

    public NewsListBean getNow() {
        return now;
    }

    public void setNow(NewsListBean now) {
        this.now = now;
    }

    public void setListBeans(List<NewsListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
