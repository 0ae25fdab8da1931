/*
 * Wraps only the carousel's list of news items; the list stays null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 侧边菜单的轮播
 */
public class MenuVpBean implements Serializable {
    private List<NewsListBean> list;

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

}
