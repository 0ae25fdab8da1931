/*
 * Serializable menu entry holding a name, a logo picture URL and a second URL string, all with
 * plain getters and setters.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

public class MenuInfoBean implements Serializable{
    private String wbtName;
    private String wbtLogopicurl;
    private String wbtWapurl;

    public String getWbtName() {
        return wbtName;
    }

    public void setWbtName(String wbtName) {
        this.wbtName = wbtName;
    }

    public String getWbtLogopicurl() {
        return wbtLogopicurl;
    }

    public void setWbtLogopicurl(String wbtLogopicurl) {
        this.wbtLogopicurl = wbtLogopicurl;
    }

    public String getWbtWapurl() {
        return wbtWapurl;
    }

    public void setWbtWapurl(String wbtWapurl) {
        this.wbtWapurl = wbtWapurl;
    }
}
