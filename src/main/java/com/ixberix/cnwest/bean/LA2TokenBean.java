/*
 * Holds the parsed token response: code and msg sit at the top level, and token and token_id are
 * reachable only through getData(), which stays null until setData is called.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 获取 token 的返回 {code, msg, data:{token, token_id}}
 */
public class LA2TokenBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner holder for the token pair; the field token_id keeps its underscore, matching the key
     * named in the class comment.
     */
    public static class DataBean implements Serializable {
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

}
