/*
 * Stores width and height as strings, so callers must parse them into numbers themselves and
 * handle null or non-numeric values.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 视频的宽高（字符串）
 */
public class PixelBean implements Serializable {
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

}
