/*
 * Gson-mapped news list entry that adds a welcome picture URL and a playExpire integer, read from
 * the JSON keys welcomePicurl and playExpire.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class WelcomeNewsBean extends NewsListBean implements Serializable {

    /**
     * The anonymous TypeToken subclass keeps the List element type that erasure drops; static and
     * transient keep Gson from treating it as data.
     */
    @Expose
    public final static transient Type LIST_TYPE = new TypeToken<List<WelcomeNewsBean>>() {
    }.getType();

    @SerializedName("welcomePicurl")
    private String welcomePicurl;

    @SerializedName("playExpire")
    private int playExpire;

    public String getWelcomePicurl() {
        return welcomePicurl;
    }

    public void setWelcomePicurl(String welcomePicurl) {
        this.welcomePicurl = welcomePicurl;
    }

    public int getPlayExpire() {
        return playExpire;
    }

    public void setPlayExpire(int playExpire) {
        this.playExpire = playExpire;
    }


}
