package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import com.ixberix.cnwest.httpcommon.base.BaseUI;

/**
 * 个人资料修改的结果回调
 */
public interface UserInfoUi extends BaseUI {

    /**
     * 当前用户的资料已更新，重新显示
     */
    void showUserInfo();
}
