/*
 * Holds two display strings, a title and a tips line, through plain getters and setters; either
 * stays null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 频道管理的分组标题
 */
public class NewsSubscribeHeaderBean implements Serializable {
    private String title;
    private String tips;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
