/*
 * Holds one followed entry as a numeric id, a name, an avatar, a type string, a follow flag and an
 * account name. Each is read and written through plain getters and setters, with no checks; unset
 * strings stay null and the flag stays false.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 热线首页的关注项：type 为 "rxKw"（话题）或 "comment"（部门）
 */
public class NewsNoticeBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private String type;
    /**
     * The accessors drop the "is" prefix (isAttentive() and setAttentive), so by JavaBeans naming
     * the property is attentive, not isAttentive.
     */
    private boolean isAttentive;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAttentive() {
        return isAttentive;
    }

    public void setAttentive(boolean isAttentive) {
        this.isAttentive = isAttentive;
    }

    private String atName;//自媒体账号名称

    public String getAtName() {
        return atName;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }
}
