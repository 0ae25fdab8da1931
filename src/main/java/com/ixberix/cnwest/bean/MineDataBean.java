/*
 * Serializable container for the "mine" page data: a MineShopsBean, a list of media subscriptions,
 * and two NewsListBean lists, website and recommend. Every accessor returns or stores the
 * reference directly, so each field reads null when it was not set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class MineDataBean implements Serializable {

    /**
     * A null here means there is no shop data at all, which callers must check separately from
     * MineShopsBean.getShopsShow.
     */
    private MineShopsBean shopsData;

    public MineShopsBean getShopsData() {
        return shopsData;
    }

    public void setShopsData(MineShopsBean shopsData) {
        this.shopsData = shopsData;
    }

    //自媒体订阅
    private List<SubscriptionBean> subscribe_media;


    //  我的收藏【官方网站】
    private List<NewsListBean> website;
    //  我的收藏【推荐应用】
    private List<NewsListBean> recommend;

    public List<SubscriptionBean> getSubscribe_media() {
        return subscribe_media;
    }

    public void setSubscribe_media(List<SubscriptionBean> subscribe_media) {
        this.subscribe_media = subscribe_media;
    }

    public List<NewsListBean> getWebsite() {
        return website;
    }

    public void setWebsite(List<NewsListBean> website) {
        this.website = website;
    }

    public List<NewsListBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<NewsListBean> recommend) {
        this.recommend = recommend;
    }
}
