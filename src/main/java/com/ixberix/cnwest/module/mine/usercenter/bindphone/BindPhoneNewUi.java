/*
 * Callbacks the newer presenter uses for the code expiry and the refreshed user display.
 */
package com.ixberix.cnwest.module.mine.usercenter.bindphone;

import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface BindPhoneNewUi extends BaseUI {

    void onMsmCode(String msmCode);

    void showUserInfo();

}
