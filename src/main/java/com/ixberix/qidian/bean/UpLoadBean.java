/*
 * Describes one file queued for upload. realUrl is the local file actually sent and showUrl is the
 * image on screen, so a cropped cover can be uploaded while the uncropped original is shown. type
 * tells receivers what kind of file it is.
 */
package com.ixberix.qidian.bean;

import java.io.Serializable;

/**
 * 一个待上传的文件：realUrl 为要上传的本地文件（如裁剪后的封面），showUrl 为显示用的原图，type 为文件类型（3 为封面）
 */
public class UpLoadBean implements Serializable {
    private String realUrl;
    private String showUrl;
    private int type;

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
