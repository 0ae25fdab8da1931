/*
 * Holds the avatar, nickname and user type of the person who left a hotline message.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 热线留言的用户信息，userType 0 网友
 */
public class HotUserInfoBean implements Serializable {
    private String avatar;
    private String nickname;
    /**
     * Defaults to 0, the same value as the listed type, so an unset field cannot be told apart
     * from a real one.
     */
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
