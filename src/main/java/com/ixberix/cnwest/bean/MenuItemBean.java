/*
 * Holds one menu entry's name and count.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 侧边菜单的一项：名称和数量
 */
public class MenuItemBean implements Serializable {
    private String name;
    /**
     * Starts as the string "0", so an entry whose count is never set still shows zero rather than
     * null.
     */
    private String num = "0";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
