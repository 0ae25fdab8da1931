/*
 * Wraps the user's own messages in a single NewsOwnListBean under newsList, which stays null until
 * set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 我的留言
 */
public class MyIssueBean implements Serializable {
    private NewsOwnListBean newsList;

    public NewsOwnListBean getNewsList() {
        return newsList;
    }

    public void setNewsList(NewsOwnListBean newsList) {
        this.newsList = newsList;
    }

}
