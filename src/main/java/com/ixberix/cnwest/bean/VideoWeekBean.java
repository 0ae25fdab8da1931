/*
 * Represents one day tab of a schedule: a weekday label, the date text, the id used to request
 * that day's programmes, and a flag marking today.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 节目单的一天：星期、日期，active 为 1 表示当天（默认选中）；id 用来请求这一天的节目单
 */
public class VideoWeekBean implements Serializable {
    private int id;
    private String week;
    private String day;
    /**
     * Only 1 marks today; 0 or any other value is an ordinary day.
     */
    private int active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
