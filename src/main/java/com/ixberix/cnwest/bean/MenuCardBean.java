/*
 * Pairs a card name with a list of news items, reusing the NewsListBean feed type.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 侧边菜单的卡片：名称和新闻
 */
public class MenuCardBean implements Serializable {
    private String name;
    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<NewsListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

}
