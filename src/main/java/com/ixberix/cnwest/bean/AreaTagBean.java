/*
 * Holds one district tag's id and name plus a selected flag that starts false, so every tag begins
 * unselected until setSelect(true) is called.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 区县标签，isSelect 为本地选中状态
 */
public class AreaTagBean implements Serializable {
    private int id;
    private String name;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
