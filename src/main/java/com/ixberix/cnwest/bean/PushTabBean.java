/*
 * Holds an int id and a display name for one tab; the id defaults to 0 when never set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 消息页的一个标签
 */
public class PushTabBean implements Serializable {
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

}
