/*
 * One unit in a ranking: its org id, its name and a count.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 排行榜中的一个单位
 */
public class HotRankClassBean implements Serializable {
    private int orgid;
    private String orgName;
    /**
     * The count is text, so sorting rows by it needs parsing; a plain string comparison would put
     * "10" before "9".
     */
    private String counts;

    public int getOrgid() {
        return orgid;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

}
