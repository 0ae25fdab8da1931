/*
 * Wraps every response as a code, a message and data, with data typed by the generic parameter.
 * isSuccess and isTokenExpired compare the code with the two constants. Any other code, including
 * 0 when the field is missing, is neither success nor expiry.
 */
package com.ixberix.cnwest.httpcommon.base;

/**
 * 接口统一返回格式 {code, msg, data}
 * code 101 成功，109 身份信息过期
 */
public class BaseEntity<T> {

    public static final int CODE_SUCCESS = 101;
    public static final int CODE_TOKEN_EXPIRED = 109;

    private int code;
    private String msg;
    private T data;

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

    /**
     * Can be null even on success; DefaultSubscriber passes it on without checking.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenExpired() {
        return code == CODE_TOKEN_EXPIRED;
    }
}
