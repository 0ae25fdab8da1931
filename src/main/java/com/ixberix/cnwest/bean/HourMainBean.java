/*
 * Holds a banner image string and a ranked list of NewsListBean items for the hourly ranking.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 陕西号“每小时”：顶部图片和榜单
 */
public class HourMainBean implements Serializable {
    private String mpRankBanner;
    /**
     * Items keep the order in which they were stored; nothing here ranks them.
     */
    private List<NewsListBean> mpRankList;

    public String getMpRankBanner() {
        return mpRankBanner;
    }

    public void setMpRankBanner(String mpRankBanner) {
        this.mpRankBanner = mpRankBanner;
    }

    public List<NewsListBean> getMpRankList() {
        return mpRankList;
    }

    public void setMpRankList(List<NewsListBean> mpRankList) {
        this.mpRankList = mpRankList;
    }

}
