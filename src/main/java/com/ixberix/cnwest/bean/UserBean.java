/*
 * Holds the signed-in user's profile, credentials and token state. updateEndToken turns the
 * relative expiresIn into an absolute deadline in endTokenTime. isCanToken then checks the token
 * and that deadline against the clock. updateEndToken must therefore run after expiresIn is set,
 * or the token counts as expired. memberAssets only has a setter here, so this class never reads
 * it back.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 当前用户。token / tokenId 用于接口签名，refreshToken 用于刷新登录；endTokenTime 为本地算出的 token 到期时间
 */
public class UserBean implements Serializable {
    private String userId;
    private String uid;
    private String userName;
    private String nickName;
    private String phoneNum;
    private String facePicurl;
    private String sex;
    private String email;
    private String token;
    private String tokenId;
    private String refreshToken;
    private String passWord;
    private int subNum;
    private int isExist; // 手机号是否已注册：1 已注册
    private long expiresIn; // token 的有效期（秒）
    private boolean thirdLogin;
    private String randomCode;
    private String sessionId;
    /**
     * Absolute deadline in milliseconds since the epoch; it stays 0 until updateEndToken runs,
     * which keeps isCanToken false.
     */
    private long endTokenTime;
    private MemberAssetsBean memberAssets; // 签到数据

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getFacePicurl() {
        return facePicurl;
    }

    public void setFacePicurl(String facePicurl) {
        this.facePicurl = facePicurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public void setIsThirdLogin(boolean thirdLogin) {
        this.thirdLogin = thirdLogin;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMemberAssets(MemberAssetsBean memberAssets) {
        this.memberAssets = memberAssets;
    }

    public long getEndTokenTime() {
        return endTokenTime;
    }

    /**
     * 按有效期算出 token 的到期时间（在保存当前用户时调用）。没有有效期时视为已到期，使用前先刷新。
     */
    public void updateEndToken() {
        // A zero or negative expiresIn gives no valid window. For example, expiresIn 7200 set at
        // time t gives endTokenTime t + 7,200,000 ms, two hours later.
        if (expiresIn > 0) {
            // expiresIn is a long, so the multiplication by 1000 is done in long arithmetic and
            // large second counts do not overflow int.
            endTokenTime = System.currentTimeMillis() + expiresIn * 1000;
        } else {
            // Zero is always in the past, so isCanToken returns false until a new expiry is set
            // and updateEndToken runs again.
            endTokenTime = 0;
        }
    }

    /**
     * token 是否还能直接使用；为 false 时调用方先刷新登录
     */
    public boolean isCanToken() {
        // All three conditions must hold. A null or empty token fails even with a future deadline.
        // Because the test is a strict <, a deadline equal to the current millisecond already
        // counts as expired.
        return token != null && token.length() > 0 && System.currentTimeMillis() < endTokenTime;
    }
}
