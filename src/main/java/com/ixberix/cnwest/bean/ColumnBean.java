/*
 * Plain holder for one video column: a numeric id plus name, icon and share strings, each with a
 * getter and setter.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 视频栏目
 */
public class ColumnBean implements Serializable {
    /**
     * A primitive int, so a column without an id reads 0.
     */
    private int id;
    private String videoClassName;
    private String videoClassIcon;
    private String shareCateUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoClassName() {
        return videoClassName;
    }

    public void setVideoClassName(String videoClassName) {
        this.videoClassName = videoClassName;
    }

    public String getVideoClassIcon() {
        return videoClassIcon;
    }

    public void setVideoClassIcon(String videoClassIcon) {
        this.videoClassIcon = videoClassIcon;
    }

    public String getShareCateUrl() {
        return shareCateUrl;
    }

    public void setShareCateUrl(String shareCateUrl) {
        this.shareCateUrl = shareCateUrl;
    }

}
