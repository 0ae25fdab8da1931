/*
 * Holds one section's int id, its name, a reported item count newsNum, its items and a postion
 * index. newsNum is kept apart from the list size, so it can exceed the number of items held.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题的一个栏目：postion 为栏目标题在列表中的位置（本地组装），newsNum 为稿件数
 */
public class TopicDetailClassBean implements Serializable {
    private int id;
    private String topicClassName;
    private int newsNum;
    /**
     * Set by TopicDetailBean.getCompositeList to the index of this section's title row in that
     * list; it is 0 until then and rewritten on each call.
     */
    private int postion;
    private List<NewsListBean> newsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicClassName() {
        return topicClassName;
    }

    public void setTopicClassName(String topicClassName) {
        this.topicClassName = topicClassName;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

}
