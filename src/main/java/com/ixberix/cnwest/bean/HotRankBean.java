/*
 * Holds a ranking page: NewsListBean banners for the carousel and one HotRankPageBean per ranking,
 * each with its name and HotRankClassBean rows. Both lists are null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问政排行：顶部轮播和各个排行榜
 */
public class HotRankBean implements Serializable {
    private List<NewsListBean> banners;
    private List<HotRankPageBean> rankList;

    public List<NewsListBean> getBanners() {
        return banners;
    }

    public void setBanners(List<NewsListBean> banners) {
        this.banners = banners;
    }

    public List<HotRankPageBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<HotRankPageBean> rankList) {
        this.rankList = rankList;
    }

}
