/*
 * Groups three independent parts of one page: a list of followed entries, a list of notice items,
 * and a titled news list wrapped in NewsOwnListBean. It holds no logic, and each part stays null
 * until its setter is called.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热线“关注 / 回应”页：关注的部门和话题、公告和新闻列表
 */
public class NewsOwnHotLineBean implements Serializable {
    private List<NewsNoticeBean> subscribeList;
    private List<NewsListBean> noticeList;
    private NewsOwnListBean newsList;

    public List<NewsNoticeBean> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<NewsNoticeBean> subscribeList) {
        this.subscribeList = subscribeList;
    }

    public List<NewsListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NewsListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public NewsOwnListBean getNewsList() {
        return newsList;
    }

    public void setNewsList(NewsOwnListBean newsList) {
        this.newsList = newsList;
    }

}
