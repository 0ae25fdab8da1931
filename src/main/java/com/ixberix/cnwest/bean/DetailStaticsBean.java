/*
 * Holds the counters and Android tag strings for one article.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 稿件统计信息（mcn）：收藏数、评论数和安卓端标签
 */
public class DetailStaticsBean implements Serializable {
    /**
     * Both counts default to 0 when never set, which cannot be told apart from a real zero.
     */
    private int collectNum;
    private int commentNum;
    /**
     * Null until set; an absent tag list and an empty one are different states.
     */
    private List<String> tagsAndroid;

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<String> getTagsAndroid() {
        return tagsAndroid;
    }

    public void setTagsAndroid(List<String> tagsAndroid) {
        this.tagsAndroid = tagsAndroid;
    }

}
