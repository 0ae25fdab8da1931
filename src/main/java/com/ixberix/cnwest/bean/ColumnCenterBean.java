/*
 * Wraps the tag strings of one row, returned as the stored list or null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目页中部的标签行
 */
public class ColumnCenterBean implements Serializable {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

}
