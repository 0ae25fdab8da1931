/*
 * Holds four strings for one hot-search term: keyword, keywordId, title and alias. None is derived
 * from another, so when a title or alias is missing the caller must pick its own fallback.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 热搜词：keyword 用于搜索，title / alias 用于显示
 */
public class SearchTagBean implements Serializable {
    private String keyword;
    private String keywordId;
    private String title;
    private String alias;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

}
