/*
 * Holds the header of a column or channel detail page as four strings.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 栏目 / 频道详情页的头部（本地组装）
 */
public class ColumnDeatilTopBean implements Serializable {
    private String name;
    private String imageUrl;
    private String des;
    /**
     * num is a string, not a number, so a count must be turned into text before setNum is called.
     */
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
