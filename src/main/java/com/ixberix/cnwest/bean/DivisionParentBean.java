/*
 * Holds a department's id and name, both as strings; HotPhoneBean keeps one of these as the
 * division chosen for a submission.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 问政的部门（上级）
 */
public class DivisionParentBean implements Serializable {
    private String id;
    private String name;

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

}
