/*
 * Declares the callbacks that JiFenDetailPresenter uses to deliver good details and the ticket
 * returned by a purchase.
 */
package com.ixberix.cnwest.module.mine.jifen.detail;

import com.ixberix.cnwest.bean.JiFenDetailGood;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface JiFenDetailUi extends BaseUI {
    void onJiFenDetails(JiFenDetailGood bean);
    void onGoodChange(JiFenTicketDetailGood mData);
}
