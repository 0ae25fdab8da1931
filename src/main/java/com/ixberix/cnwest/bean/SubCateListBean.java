/*
 * Holds three alternative category lists in one row object: SubcateBean, NewsSubBean and
 * BroadcastCountyBean. Nothing ties them together or makes sure only one is set, so code reading a
 * row must check which list is non-null.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表中的分类行（本地组装）：热线分类、推荐领域或区县
 */
public class SubCateListBean implements Serializable {
    private List<SubcateBean> subcates;
    private List<NewsSubBean> newsSubBeans;
    private List<BroadcastCountyBean> broadcastCountyBeans;

    public List<SubcateBean> getSubcates() {
        return subcates;
    }

    public void setSubcates(List<SubcateBean> subcates) {
        this.subcates = subcates;
    }

    public List<NewsSubBean> getNewsSubBeans() {
        return newsSubBeans;
    }

    public void setNewsSubBeans(List<NewsSubBean> newsSubBeans) {
        this.newsSubBeans = newsSubBeans;
    }

    public List<BroadcastCountyBean> getBroadcastCountyBeans() {
        return broadcastCountyBeans;
    }

    public void setBroadcastCountyBeans(List<BroadcastCountyBean> broadcastCountyBeans) {
        this.broadcastCountyBeans = broadcastCountyBeans;
    }

}
