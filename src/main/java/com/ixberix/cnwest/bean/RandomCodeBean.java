/*
 * Holds a random code and a session id as two plain strings, with no logic; either may be null
 * until set.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 密码登录前取的随机码和会话 id
 */
public class RandomCodeBean implements Serializable {
    private String randomCode;
    private String sessionId;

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

}
