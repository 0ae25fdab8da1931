/*
 * Holds one unit reply: its title, publish time and place, the replying unit, and a body of the
 * same paragraph type the message itself uses.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单位回复
 */
public class NewsHotDetailFeedBackBean implements Serializable {
    private String title;
    private String pubTime;
    private String pubLocation;
    /**
     * The replying unit, whose title and showTime are filled locally rather than here.
     */
    private NewsHotDetailDepartmentBean org;
    /**
     * Uses NewsHotDetailContentBean like the article body, so one renderer can draw the text,
     * image and video paragraphs of both.
     */
    private List<NewsHotDetailContentBean> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getPubLocation() {
        return pubLocation;
    }

    public void setPubLocation(String pubLocation) {
        this.pubLocation = pubLocation;
    }

    public NewsHotDetailDepartmentBean getOrg() {
        return org;
    }

    public void setOrg(NewsHotDetailDepartmentBean org) {
        this.org = org;
    }

    public List<NewsHotDetailContentBean> getContent() {
        return content;
    }

    public void setContent(List<NewsHotDetailContentBean> content) {
        this.content = content;
    }

}
