/*
 * Describes the title row of one topic column: its id and name, where the row sits in the list,
 * and which tab index it belongs to.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 专题栏目的标题行：position 为在列表中的位置，topIndex 为对应的标签序号
 */
public class TopicNewsHeaderBean implements Serializable {
    private int id;
    private String name;
    /**
     * Index of this row within the list it is shown in.
     */
    private int position;
    /**
     * Read together with position, this lets a tab and its row in the list be matched to each
     * other.
     */
    private int topIndex;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTopIndex() {
        return topIndex;
    }

    public void setTopIndex(int topIndex) {
        this.topIndex = topIndex;
    }

}
