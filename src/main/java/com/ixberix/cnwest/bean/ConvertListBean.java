/*
 * Holds one list of JiFenTicketDetailGood entries for the points exchange order list, with plain
 * get and set access.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分兑换订单列表
 */
public class ConvertListBean implements Serializable {
    private List<JiFenTicketDetailGood> list;

    public List<JiFenTicketDetailGood> getList() {
        return list;
    }

    public void setList(List<JiFenTicketDetailGood> list) {
        this.list = list;
    }

}
