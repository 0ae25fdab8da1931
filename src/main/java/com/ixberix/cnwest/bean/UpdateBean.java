/*
 * Holds an update notice: the new version, a description, a download address and the foreUpdate
 * flag, as plain fields.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 版本更新：uptVersion 为版本号（versionCode）
 */
public class UpdateBean implements Serializable {
    /**
     * Kept as a String although it is a version code, so comparing it with an int versionCode
     * needs a numeric parse first.
     */
    private String uptVersion;
    private String uptDescribe;
    private String uptUrl;
    /**
     * Read through isForeUpdate, and false until it is set.
     */
    private boolean foreUpdate;

    public String getUptVersion() {
        return uptVersion;
    }

    public void setUptVersion(String uptVersion) {
        this.uptVersion = uptVersion;
    }

    public String getUptDescribe() {
        return uptDescribe;
    }

    public void setUptDescribe(String uptDescribe) {
        this.uptDescribe = uptDescribe;
    }

    public String getUptUrl() {
        return uptUrl;
    }

    public void setUptUrl(String uptUrl) {
        this.uptUrl = uptUrl;
    }

    public boolean isForeUpdate() {
        return foreUpdate;
    }

    public void setForeUpdate(boolean foreUpdate) {
        this.foreUpdate = foreUpdate;
    }

}
