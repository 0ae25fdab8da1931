/*
 * Holds an int id, a name, an image URL and a select flag for one category. select defaults to
 * false and changes only through setSelect. Nothing here clears it on other entries, so keeping a
 * single selection falls to the caller.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 陕西号地区分类；select 为本地选中状态
 */
public class SubClassBean implements Serializable {
    private int id;
    private String subclassName;
    private String imageUrl;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubclassName() {
        return subclassName;
    }

    public void setSubclassName(String subclassName) {
        this.subclassName = subclassName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
