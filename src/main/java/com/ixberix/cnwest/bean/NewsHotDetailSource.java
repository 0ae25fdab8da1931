/*
 * Pairs a title with a source string for one line of the detail page; nothing here formats them,
 * and both stay null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 留言的来源行（本地组装）
 */
public class NewsHotDetailSource implements Serializable {
    private String title;
    private String source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
