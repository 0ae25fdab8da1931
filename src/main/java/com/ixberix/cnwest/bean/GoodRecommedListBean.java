/*
 * Reuses JiFenMainListBean.ListBean.GoodsListBean for recommended goods, so any change to that
 * nested type also changes the shape of items in this list.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城推荐商品
 */
public class GoodRecommedListBean implements Serializable {
    private List<JiFenMainListBean.ListBean.GoodsListBean> list;

    public List<JiFenMainListBean.ListBean.GoodsListBean> getList() {
        return list;
    }

    public void setList(List<JiFenMainListBean.ListBean.GoodsListBean> list) {
        this.list = list;
    }

}
