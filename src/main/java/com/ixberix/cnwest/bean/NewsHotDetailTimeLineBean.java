/*
 * Describes one step of handling progress: a message, content, a numeric status and the units
 * involved.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 办理进度：status 1 受理，2 办理中，3 办结；showColor 为本地字段
 */
public class NewsHotDetailTimeLineBean implements Serializable {
    private String msg;
    private String content;
    /**
     * Reads as 0 when never set, which lies outside the 1 to 3 range the class comment lists.
     */
    private int status;
    private List<NewsHotDetailDepartmentBean> org;
    /**
     * Local display flag that stays false until code sets it.
     */
    private boolean showColor;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<NewsHotDetailDepartmentBean> getOrg() {
        return org;
    }

    public void setOrg(List<NewsHotDetailDepartmentBean> org) {
        this.org = org;
    }

    public boolean isShowColor() {
        return showColor;
    }

    public void setShowColor(boolean showColor) {
        this.showColor = showColor;
    }

}
