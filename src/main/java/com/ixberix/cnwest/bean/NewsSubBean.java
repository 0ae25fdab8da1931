/*
 * Holds one news category entry with a numeric navid, a display class name and a selection flag
 * that callers toggle through setSelect; it can be written with Java serialization.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

public class NewsSubBean implements Serializable {
    private int navid;
    private String newsClassName;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Selection state, false until setSelect changes it.
     */
    private boolean isSelect;

    public int getNavid() {
        return navid;
    }

    public void setNavid(int navid) {
        this.navid = navid;
    }

    public String getNewsClassName() {
        return newsClassName;
    }

    public void setNewsClassName(String newsClassName) {
        this.newsClassName = newsClassName;
    }

}
