/*
 * Carries the replying unit shown on a hotline detail page: its oid, name, avatar, summary, two
 * int codes, a feedback title, a description and whether the user follows it.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 热线详情中回复单位的信息
 */
public class HotFeedBackInfoBean implements Serializable {
    /**
     * Named oid here, while HotReplyInfoBean uses orgId for a unit's id.
     */
    private int oid;
    private String orgName;
    private String orgAvatar;
    private String orgSummary;
    /**
     * orgState and orgV are stored as raw ints, and both default to 0 when unset.
     */
    private int orgState;
    private int orgV;
    private String feedTitle;
    private String description;
    private boolean isAttentive;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgAvatar() {
        return orgAvatar;
    }

    public void setOrgAvatar(String orgAvatar) {
        this.orgAvatar = orgAvatar;
    }

    public String getOrgSummary() {
        return orgSummary;
    }

    public void setOrgSummary(String orgSummary) {
        this.orgSummary = orgSummary;
    }

    public int getOrgState() {
        return orgState;
    }

    public void setOrgState(int orgState) {
        this.orgState = orgState;
    }

    public int getOrgV() {
        return orgV;
    }

    public void setOrgV(int orgV) {
        this.orgV = orgV;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The accessors are isAttentive and setAttentive, without the Is prefix that
     * DepartmentDetailsBean.OrgInfoBean keeps, so callers must use the right name for each type.
     */
    public boolean isAttentive() {
        return isAttentive;
    }

    public void setAttentive(boolean isAttentive) {
        this.isAttentive = isAttentive;
    }

}
