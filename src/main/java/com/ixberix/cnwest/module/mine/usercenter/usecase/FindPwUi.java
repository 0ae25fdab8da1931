/*
 * Callbacks for FindPwPresenter: the code request's express_in value, and the parsed verification
 * data.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import com.ixberix.cnwest.bean.LA2TokenBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface FindPwUi
        extends BaseUI {
    void onMsmCode(String code);

    void onVerifyMsmCode(LA2TokenBean.DataBean codeBean);
}
