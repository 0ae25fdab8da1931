/*
 * Maps the newsOuturl key onto mNewsOuturl, which is why the accessors are named getmNewsOuturl
 * and setmNewsOuturl.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * H5 频道：频道的网页地址
 */
public class ChannelHtmlDetailBean implements Serializable {
    @SerializedName("newsOuturl")
    private String mNewsOuturl;

    public String getmNewsOuturl() {
        return mNewsOuturl;
    }

    public void setmNewsOuturl(String mNewsOuturl) {
        this.mNewsOuturl = mNewsOuturl;
    }

}
