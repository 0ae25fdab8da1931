/*
 * Nests the item list two levels deep, listData and then accountNewsData, so reading it takes
 * getListData().getAccountNewsData() with a null check at each step.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 陕西号推荐：号发布的稿件
 */
public class SubRecommendBean implements Serializable {
    private ListDataBean listData;

    public ListDataBean getListData() {
        return listData;
    }

    public void setListData(ListDataBean listData) {
        this.listData = listData;
    }

    /**
     * Static nested, so it serializes without an outer instance.
     */
    public static class ListDataBean implements Serializable {
        private List<NewsListBean> accountNewsData;

        public List<NewsListBean> getAccountNewsData() {
            return accountNewsData;
        }

        public void setAccountNewsData(List<NewsListBean> accountNewsData) {
            this.accountNewsData = accountNewsData;
        }

    }

}
