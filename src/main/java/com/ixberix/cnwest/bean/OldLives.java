/*
 * Wraps a list of items with a show flag; isShow() returns false unless setShow(true) has been
 * called.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播页“往期直播”卡片
 */
public class OldLives implements Serializable {
    private List<NewsListBean> list;
    private boolean show;

    public List<NewsListBean> getList() {
        return list;
    }

    public void setList(List<NewsListBean> list) {
        this.list = list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
