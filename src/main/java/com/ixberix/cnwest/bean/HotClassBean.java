/*
 * Describes one department row in a HotDepartmentBean's son list; HotDepartmentBean repeats oid,
 * name and subscribe for its parent category.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 部门（问政单位）：oid、名称、头像、简介和关注状态（1 已关注）
 */
public class HotClassBean implements Serializable {
    private int oid;
    private String name;
    private String avatar;
    private String description;
    /**
     * An int flag rather than a boolean: the default 0 reads as not followed, and only 1 is
     * described as followed.
     */
    private int subscribe;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

}
