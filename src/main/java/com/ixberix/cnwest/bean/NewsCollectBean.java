/*
 * Holds the collect count as a String, so callers must parse it before doing any arithmetic with
 * it.
 */
package com.ixberix.cnwest.bean;

public class NewsCollectBean {
    private String collectNum;

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }
}
