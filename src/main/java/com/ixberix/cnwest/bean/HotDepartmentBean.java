/*
 * Describes one department category with its child departments, plus the local selection state a
 * list uses to mark the chosen category.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 部门分类：oid、下级部门 son（列表里的一行行部门 HotClassBean）、关注状态；isSelect 为本地选中状态（1 选中）
 */
public class HotDepartmentBean implements Serializable {
    private int oid;
    private String name;
    private int subscribe;
    private List<HotClassBean> son;
    private int isSelect;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public List<HotClassBean> getSon() {
        return son;
    }

    public void setSon(List<HotClassBean> son) {
        this.son = son;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Only the value 1 counts as selected: the default 0, or any other number such as 2, returns
     * false, while getIsSelect returns the raw int.
     */
    public boolean isSelect() {
        return isSelect == 1;
    }
}
