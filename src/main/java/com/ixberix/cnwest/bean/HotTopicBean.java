/*
 * Holds one hot topic's id, name and item type.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 热点话题：itype 1 话题，2 部门，3 链接
 */
public class HotTopicBean implements Serializable {
    private int id;
    private String name;
    /**
     * Defaults to 0 when no type was set, which is outside the three listed values, so a switch
     * over it needs a default branch.
     */
    private int itype;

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

    public int getItype() {
        return itype;
    }

    public void setItype(int itype) {
        this.itype = itype;
    }

}
