/*
 * Holds one reason a user can pick: its name and id, plus a local select flag.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * “不感兴趣”的原因，select 为本地选中状态
 */
public class LoseBean implements Serializable {
    private String name;
    private String id;
    /**
     * The two-argument constructor does not set this, so every new reason starts unselected.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The empty constructor leaves name and id null until the setters fill them.
     */
    public LoseBean() {
    }

    public LoseBean(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
