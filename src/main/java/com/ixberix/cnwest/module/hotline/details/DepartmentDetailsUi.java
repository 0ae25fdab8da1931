/*
 * Callbacks for department list pages and follow changes; failures arrive through fail inherited
 * from BaseUI.
 */
package com.ixberix.cnwest.module.hotline.details;

import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface DepartmentDetailsUi extends BaseUI {

    void onDepartmentDetails(DepartmentDetailsBean department);
    void onSubscribe();

    void onUnSubscribe();
}
