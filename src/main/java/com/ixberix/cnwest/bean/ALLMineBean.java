/*
 * Holds the mine page response, the card list and the subscription count, with plain getters and
 * setters.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * “我的”页面数据：卡片列表（每张卡片是带 newslist 的 NewsListBean）和订阅数
 */
public class ALLMineBean implements Serializable {
    private List<NewsListBean> newslist;
    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    private int subNum;

    public List<NewsListBean> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<NewsListBean> newslist) {
        this.newslist = newslist;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

}
