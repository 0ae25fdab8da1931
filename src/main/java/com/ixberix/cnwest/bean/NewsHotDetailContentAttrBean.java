/*
 * Marks one styled span of a text paragraph by tag and character range, with an optional payload
 * for tags that take parameters.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 一段文字的样式：tag 为 strong、color、link、h1…、center，start 和 end 均包含
 */
public class NewsHotDetailContentAttrBean implements Serializable {
    private String tag;
    /**
     * Both ends are inclusive, so a span from 2 to 4 covers three characters; an end-exclusive API
     * needs end + 1.
     */
    private int start;
    private int end;
    private NewsHotDetailContentPayLoadBean payload;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public NewsHotDetailContentPayLoadBean getPayload() {
        return payload;
    }

    public void setPayload(NewsHotDetailContentPayLoadBean payload) {
        this.payload = payload;
    }

}
