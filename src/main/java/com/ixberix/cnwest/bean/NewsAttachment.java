/*
 * Describes one attachment by name, address and download count. All three are strings, so nums
 * must be parsed before any arithmetic.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 稿件附件：名称、地址和下载次数
 */
public class NewsAttachment implements Serializable {
    private String name;
    private String url;
    private String nums;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

}
