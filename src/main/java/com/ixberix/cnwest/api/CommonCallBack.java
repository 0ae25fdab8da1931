/*
 * Abstract callback with one method; subclasses receive the result bean through onBack.
 */
package com.ixberix.cnwest.api;

import com.ixberix.cnwest.bean.UserBean;

/**
 * 通用回调：刷新用户信息（token）后回传一个 UserBean。
 * userId 为 "0" 表示成功，"1" 表示失败，"109" 表示身份信息过期；userName 带提示信息。
 */
public abstract class CommonCallBack {

    public abstract void onBack(UserBean bean);
}
