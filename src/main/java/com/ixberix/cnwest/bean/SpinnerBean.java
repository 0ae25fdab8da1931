/*
 * Holds an int id and a display name for one dropdown option.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 作品筛选下拉框的一项（状态或类型）：id 随请求发送，name 为显示的文字
 */
public class SpinnerBean implements Serializable {
    private int id;
    private String name;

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

    /**
     * Returns only name, so anything that renders the item through toString shows its label, or
     * null when name is unset.
     */
    @Override
    public String toString() {
        return name;
    }
}
