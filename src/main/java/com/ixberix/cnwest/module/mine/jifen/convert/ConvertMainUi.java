/*
 * Callback the presenter uses to hand a parsed order-list page to its view.
 */
package com.ixberix.cnwest.module.mine.jifen.convert;

import com.ixberix.cnwest.bean.ConvertListBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface ConvertMainUi extends BaseUI {
    void onJiFenDetails(ConvertListBean bean);

}
