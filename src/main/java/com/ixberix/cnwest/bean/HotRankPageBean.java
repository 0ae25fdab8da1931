/*
 * Names one ranking and lists its HotRankClassBean rows; the rows keep the order they were given
 * in, since nothing here sorts them.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个排行榜
 */
public class HotRankPageBean implements Serializable {
    private String rankName;
    private List<HotRankClassBean> list;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public List<HotRankClassBean> getList() {
        return list;
    }

    public void setList(List<HotRankClassBean> list) {
        this.list = list;
    }

}
