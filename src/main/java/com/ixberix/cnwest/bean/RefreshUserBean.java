/*
 * Mirrors the code, msg and data shape of ResultBean but fixes data to UserBean and has no
 * isSuccess, so callers compare code with ResultBean.CODE_SUCCESS themselves.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 刷新登录的返回 {code, msg, data:<UserBean>}
 */
public class RefreshUserBean implements Serializable {
    private int code;
    private String msg;
    private UserBean data;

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

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

}
