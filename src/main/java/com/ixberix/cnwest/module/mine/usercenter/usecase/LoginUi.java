/*
 * Callbacks for LoginPresenter: the parsed UserBean after any successful login, and the SMS
 * request's express_in.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface LoginUi
        extends BaseUI {
    void onUserBean(UserBean userBean);

    void onMsmCode(String code);
}
