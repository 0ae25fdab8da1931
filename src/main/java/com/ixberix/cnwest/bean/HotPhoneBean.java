/*
 * Gathers what a user enters for a submission: title, text, the chosen HotColumnBean and
 * DivisionParentBean, a source string, a nickname and a phone number.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 问政提交的内容（本地组装）
 */
public class HotPhoneBean implements Serializable {
    /**
     * Every field starts as null, and nothing here checks that the required ones were filled in
     * before the bean is used.
     */
    private String title;
    private String text;
    /**
     * Holds references to the chosen column and division objects, so later edits to those objects
     * show through here.
     */
    private HotColumnBean column;
    private DivisionParentBean division;
    private String from;
    private String nickname;
    private String phone;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public HotColumnBean getColumn() {
        return column;
    }

    public void setColumn(HotColumnBean column) {
        this.column = column;
    }

    public DivisionParentBean getDivision() {
        return division;
    }

    public void setDivision(DivisionParentBean division) {
        this.division = division;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
