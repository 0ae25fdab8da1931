/*
 * Wraps each reply as a code, a message and a typed payload, plus optional side fields for
 * keywords, hot-search tags, a gray switch, an exclude string and a modal item. isSuccess compares
 * code with CODE_SUCCESS. The TYPE and LIKE_TYPE constants give Gson the reflected type for
 * parsing a reply with an untyped payload, or with a NewsLikeBean payload.
 */
package com.ixberix.cnwest.bean;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 接口统一返回格式 {code, msg, data}，code 101 成功，103 评论被拒，109 身份信息过期
 */
public class ResultBean<T> implements Serializable {
    private int code;
    private String msg;
    private T data;
    private List<String> keywords; // 搜索热词
    private List<SearchTagBean> hotSearchArr; // 热搜标签
    private String graySwitch; // 置灰开关
    private String exclude; // 已推荐过的新闻 id，逗号分隔
    private NewsListBean modalData; // 弹窗广告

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

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<SearchTagBean> getHotSearchArr() {
        return hotSearchArr;
    }

    public void setHotSearchArr(List<SearchTagBean> hotSearchArr) {
        this.hotSearchArr = hotSearchArr;
    }

    public String getGraySwitch() {
        return graySwitch;
    }

    public void setGraySwitch(String graySwitch) {
        this.graySwitch = graySwitch;
    }

    /**
     * Unlike the other fields, exclude and modalData have getters only, so no other code can set
     * them through this class.
     */
    public String getExclude() {
        return exclude;
    }

    public NewsListBean getModalData() {
        return modalData;
    }

    /**
     * Used by isSuccess here and by SearchHotResultBean.isSuccess, so changing it changes both.
     */
    public static final int CODE_SUCCESS = 101;

    /**
     * 不解析 data 的通用返回
     */
    public static final transient Type TYPE = new TypeToken<ResultBean>() {
    }.getType();

    /**
     * 点赞 / 取消点赞的返回
     */
    public static final transient Type LIKE_TYPE = new TypeToken<ResultBean<NewsLikeBean>>() {
    }.getType();

    /**
     * Any code other than 101 counts as failure, including 103 and 109.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
