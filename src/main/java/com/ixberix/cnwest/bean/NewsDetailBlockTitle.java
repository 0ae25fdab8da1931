/*
 * Carries one section title for the detail page. The one-argument constructor builds a title row
 * in one step, while the empty one leaves title null.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 详情页中的分段标题
 */
public class NewsDetailBlockTitle implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NewsDetailBlockTitle() {
    }

    public NewsDetailBlockTitle(String title) {
        this.title = title;
    }
}
