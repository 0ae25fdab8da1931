/*
 * Holds the like and collect counts returned after either action, as strings, plus a local tag.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 点赞 / 收藏的返回；tag 为本地字段（点赞的 key）
 */
public class NewsLikeBean implements Serializable {
    private String likeNum;
    private String collectNum;
    /**
     * Not from the response; code sets it to the like's key, so it stays null until then.
     */
    private String tag;

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
