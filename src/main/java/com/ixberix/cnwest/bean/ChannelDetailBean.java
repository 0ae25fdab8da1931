/*
 * Holds an audio column's total episode count and its programme list as NewsListBean items.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 音频栏目详情：总期数和节目列表
 */
public class ChannelDetailBean implements Serializable {
    /**
     * Nothing here keeps this equal to datalists.size(); the two are set independently.
     */
    private int total;
    private List<NewsListBean> datalists;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NewsListBean> getDatalists() {
        return datalists;
    }

    public void setDatalists(List<NewsListBean> datalists) {
        this.datalists = datalists;
    }

}
