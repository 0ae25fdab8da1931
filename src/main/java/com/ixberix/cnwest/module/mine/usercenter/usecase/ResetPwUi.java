/*
 * The single success callback for a password reset; errors arrive through fail from BaseUI.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface ResetPwUi
        extends BaseUI {
    void onResetPW();
}
