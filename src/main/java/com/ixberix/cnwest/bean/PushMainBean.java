/*
 * Pairs a list of PushTabBean tabs, each an int id and a name, with one item list. The two lists
 * are independent, and nothing here filters the items by tab.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息 / 阅读 / 评论页：标签和列表
 */
public class PushMainBean implements Serializable {
    private List<PushTabBean> tab;
    private List<NewsListBean> list;

    public List<PushTabBean> getTab() {
        return tab;
    }

    public void setTab(List<PushTabBean> tab) {
        this.tab = tab;
    }

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

}
