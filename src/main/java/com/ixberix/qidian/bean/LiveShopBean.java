/*
 * Holds one live-room product as plain String fields with getters and setters and no logic. Prices
 * are kept as strings, so any parsing or formatting is left to the code that displays them.
 * Serializable lets the whole bean travel in an Intent or Bundle, and since every field is a
 * String, all of it serializes.
 */
package com.ixberix.qidian.bean;

import java.io.Serializable;

/**
 * 直播间商品：图片、名称、描述、现价、原价、标签和购买链接（在系统浏览器中打开）
 */
public class LiveShopBean implements Serializable {
    private String good_thumb;
    private String good_name;
    private String description;
    private String good_real_price;
    private String good_price;
    private String tag;
    /**
     * The link is only stored here; nothing in this class checks or opens it.
     */
    private String good_link;

    public String getGood_thumb() {
        return good_thumb;
    }

    public void setGood_thumb(String good_thumb) {
        this.good_thumb = good_thumb;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGood_real_price() {
        return good_real_price;
    }

    public void setGood_real_price(String good_real_price) {
        this.good_real_price = good_real_price;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGood_link() {
        return good_link;
    }

    public void setGood_link(String good_link) {
        this.good_link = good_link;
    }
}
