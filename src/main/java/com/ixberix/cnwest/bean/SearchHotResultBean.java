/*
 * Has the same code, msg and data fields as ResultBean plus a hotpot list of HotTopicBean, but it
 * is a separate class, not a subclass. Its isSuccess reuses ResultBean.CODE_SUCCESS, so both types
 * agree that 101 means success.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热线搜索返回：通用返回外加热点话题 hotpot
 */
public class SearchHotResultBean<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private List<HotTopicBean> hotpot;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<HotTopicBean> getHotpot() {
        return hotpot;
    }

    public void setHotpot(List<HotTopicBean> hotpot) {
        this.hotpot = hotpot;
    }

    public boolean isSuccess() {
        return code == ResultBean.CODE_SUCCESS;
    }
}
