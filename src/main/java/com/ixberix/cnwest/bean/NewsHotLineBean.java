/*
 * Groups the four lists of the hotline home page: messages as NewsListBean, hot topics,
 * subcategories and notices. Each list is independent and stays null until set, so a screen can
 * show some sections while others are missing.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热线首页：列表、热点话题、分类和公告
 */
public class NewsHotLineBean implements Serializable {
    private List<NewsListBean> list;
    private List<HotTopicBean> hotpot;
    private List<SubcateBean> subcates;
    private List<NewsNoticeBean> noticeList;

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

    public List<HotTopicBean> getHotpot() {
        return hotpot;
    }

    public void setHotpot(List<HotTopicBean> hotpot) {
        this.hotpot = hotpot;
    }

    public List<SubcateBean> getSubcates() {
        return subcates;
    }

    public void setSubcates(List<SubcateBean> subcates) {
        this.subcates = subcates;
    }

    public List<NewsNoticeBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NewsNoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

}
