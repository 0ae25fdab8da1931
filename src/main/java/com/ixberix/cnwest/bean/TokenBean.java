/*
 * Holds a token and its token_id as two strings; the accessors keep the underscore name as
 * written.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 登录前取的 token
 */
public class TokenBean implements Serializable {
    private String token;
    private String token_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_id() {
        return token_id;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

}
