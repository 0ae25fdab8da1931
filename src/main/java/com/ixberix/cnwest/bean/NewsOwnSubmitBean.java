/*
 * Carries one entry's news title and an integer list type as plain fields; the type defaults to 0
 * when never set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 我的留言中的一项
 */
public class NewsOwnSubmitBean implements Serializable {
    private String newsTitle;
    private int newsListType;

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsListType() {
        return newsListType;
    }

    public void setNewsListType(int newsListType) {
        this.newsListType = newsListType;
    }

}
