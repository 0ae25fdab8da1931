/*
 * Collects pinned items, recommended items, history and realm subscriptions as separate lists,
 * plus a single item in changeaccount and an int page counter. The class only stores them and
 * combines nothing, so each list may independently be null.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个性化推荐：置顶、推荐、历史、领域和换一换的号；page 为本地字段
 */
public class NewsRecommendBean implements Serializable {
    private List<NewsListBean> top;
    private List<NewsListBean> news;
    private List<NewsListBean> history;
    private List<NewsSubBean> realms;
    private NewsListBean changeaccount;
    /**
     * Starts at 0 and nothing here advances it, so code that pages through results must set it
     * itself.
     */
    private int page;

    public List<NewsListBean> getTop() {
        return top;
    }

    public void setTop(List<NewsListBean> top) {
        this.top = top;
    }

    public List<NewsListBean> getNews() {
        return news;
    }

    public void setNews(List<NewsListBean> news) {
        this.news = news;
    }

    public List<NewsListBean> getHistory() {
        return history;
    }

    public void setHistory(List<NewsListBean> history) {
        this.history = history;
    }

    public List<NewsSubBean> getRealms() {
        return realms;
    }

    public void setRealms(List<NewsSubBean> realms) {
        this.realms = realms;
    }

    public NewsListBean getChangeaccount() {
        return changeaccount;
    }

    public void setChangeaccount(NewsListBean changeaccount) {
        this.changeaccount = changeaccount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
