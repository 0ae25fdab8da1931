/*
 * Holds a name and three long times: start, end and startRemain. Nothing here checks that end
 * follows start or relates startRemain to the others, and unset values are 0.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 直播提醒：时间为毫秒
 */
public class PushBean implements Serializable {
    private String name;
    private long startTime;
    private long endTime;
    private long startRemain;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartRemain() {
        return startRemain;
    }

    public void setStartRemain(long startRemain) {
        this.startRemain = startRemain;
    }

}
