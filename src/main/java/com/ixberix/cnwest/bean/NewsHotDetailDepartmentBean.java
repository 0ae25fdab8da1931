/*
 * Describes one replying unit: its identity, avatar, summary and numeric flags, plus two display
 * strings filled locally.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 回复单位：orgState 0 未回复，orgV 1 认证；title、showTime 为本地组装
 */
public class NewsHotDetailDepartmentBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private String summary;
    /**
     * Primitive ints, so values that are never set read as 0: for orgState that means not replied,
     * and orgV is then not the certified value 1.
     */
    private int orgState;
    private int orgV;
    /**
     * Subscription flag from the response; like the other ints, it reads as 0 when never set.
     */
    private int subscribe;
    /**
     * Not from the response; code that assembles the page writes title and showTime here, so both
     * stay null until then.
     */
    private String title;
    private String showTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

}
