/*
 * Pairs a list of news items with a title, a summary and an integer total. total is stored as
 * given and never checked against the list, so it can report more items than newsList holds.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 带标题的新闻列表（回应、推荐、我的留言）
 */
public class NewsOwnListBean implements Serializable {
    private String title;
    private String summary;
    /**
     * Defaults to 0 when never set.
     */
    private int total;
    private List<NewsListBean> newsList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

}
