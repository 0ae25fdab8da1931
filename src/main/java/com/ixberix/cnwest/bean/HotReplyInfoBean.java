/*
 * Holds a replying unit's numeric id and name; the id field is orgId here, whereas
 * HotRankClassBean uses orgid and HotFeedBackInfoBean uses oid.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 回复单位
 */
public class HotReplyInfoBean implements Serializable {
    private int orgId;
    private String orgName;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}
