/*
 * Describes the person who left a hotline message: name, avatar, a numeric user type, a title and
 * two ready-to-show strings.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 留言人：userType 0 网友；right 为右侧的办理状态，showTime 为显示的时间地点
 */
public class NewsHotDetailAuthorBean implements Serializable {
    private String name;
    private String avatar;
    /**
     * Primitive int, so a user type that is never set reads as 0, which the class comment names as
     * a netizen.
     */
    private int userType;
    private String title;
    /**
     * Already display text; this class does no time or place formatting.
     */
    private String showTime;
    private String right;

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

}
