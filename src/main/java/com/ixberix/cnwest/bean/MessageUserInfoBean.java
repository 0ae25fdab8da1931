/*
 * Carries the nickname of the user being replied to and the text of the comment being answered;
 * both strings stay null until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 消息中被回复的用户和评论
 */
public class MessageUserInfoBean implements Serializable {
    private String nickName;
    private String comContent;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }

}
