/*
 * Holds a string id, a name and a select flag. Unlike the int ids in SubClassBean, this id is a
 * String, so comparisons need equals rather than ==.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 热线分类；select 为本地选中状态
 */
public class SubcateBean implements Serializable {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
