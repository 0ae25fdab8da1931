/*
 * Pairs a group title with its item list; the list is kept in the given order and may be null or
 * empty.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广播 / 栏目的一组（网格显示）
 */
public class RadioChannelListBean implements Serializable {
    private String title;
    private List<NewsListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

}
