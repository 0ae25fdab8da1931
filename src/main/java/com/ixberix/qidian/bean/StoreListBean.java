/*
 * Carries one points-history entry as three strings: points value, event and date text. They are
 * stored and returned exactly as set, with no parsing. Because it is Serializable, whole entries
 * can be put into a Bundle or Intent.
 */
package com.ixberix.qidian.bean;

import java.io.Serializable;

/**
 * 积分明细的一条记录：积分值、事件和日期文字
 */
public class StoreListBean implements Serializable {
    private String integral;
    private String event;
    private String dateStr;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
