/*
 * Holds the column home page response: column cards as NewsListBean items and tag names as plain
 * strings.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目首页：栏目列表和标签
 */
public class ColumnMainBean implements Serializable {
    private List<NewsListBean> cateLists;
    /**
     * Tags are bare strings with no id attached.
     */
    private List<String> tagLists;

    public List<NewsListBean> getCateLists() {
        return cateLists;
    }

    public void setCateLists(List<NewsListBean> cateLists) {
        this.cateLists = cateLists;
    }

    public List<String> getTagLists() {
        return tagLists;
    }

    public void setTagLists(List<String> tagLists) {
        this.tagLists = tagLists;
    }

}
