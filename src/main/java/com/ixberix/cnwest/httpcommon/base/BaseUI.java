package com.ixberix.cnwest.httpcommon.base;

/**
 * Presenter 回调界面的公共接口
 */
public interface BaseUI {

    /**
     * 请求失败，msg 为服务器返回的提示或网络错误提示
     */
    void fail(String msg);
}
