/*
 * Callbacks from CancelUserPresenter: success here, errors through the inherited fail.
 */
package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import com.ixberix.cnwest.httpcommon.base.BaseUI;

/**
 * 注销账号的结果回调
 */
public interface CancelUserUi extends BaseUI {

    void onCancelSuccess();
}
