/*
 * Holds the NewsListBean items of a detail page's recommendation card; the list is stored and
 * returned by reference.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页“猜你喜欢”卡片
 */
public class DetailRecommendBean implements Serializable {
    private List<NewsListBean> list;

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

}
