/*
 * Holds the header of a topic page: a title, a summary text and picture addresses, as plain
 * serializable fields with no logic.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 专题头部：标题、导语和图片（多张用逗号分隔）
 */
public class TopicHeaderBean implements Serializable {
    private String title;
    private String summary;
    /**
     * May hold several addresses joined by commas, so a reader splits on ',' before loading them.
     */
    private String picUrl;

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
