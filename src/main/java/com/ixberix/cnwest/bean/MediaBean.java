/*
 * Serializable description of one media item: a URL, a picture URL, a time, a ref, a width and
 * height, and a PixelBean. Four fields use @SerializedName, so Gson reads them from the keys url,
 * picurl, time and ref instead of from their field names.
 */
package com.ixberix.cnwest.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaBean implements Serializable {
    @SerializedName("url")
    private String mUrl;
    @SerializedName("picurl")
    private String mPicUrl;
    @SerializedName("time")
    private String mTime;
    @SerializedName("ref")
    private String mRef;
    private int width;
    private int height;
    private PixelBean pixel;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so url, time and ref stay empty
     * strings when their keys are missing; mPicUrl is not set here and is handled in getPicUrl
     * instead.
     */
    public MediaBean() {
        mUrl = "";
        mTime = "";
        mRef = "";
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getPicUrl() {
        // Replaces a null or empty value with "" and stores it back, so this getter never returns
        // null, and after its first call the field itself is no longer null.
        if (TextUtils.isEmpty(mPicUrl)) {
            mPicUrl = "";
        }
        return mPicUrl;
    }

    public void setPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public String getRef() {
        return mRef;
    }

    public void setRef(String mRef) {
        this.mRef = mRef;
    }

    public PixelBean getPixel() {
        return pixel;
    }

    public void setPixel(PixelBean pixel) {
        this.pixel = pixel;
    }
}
