/*
 * Callback through which the order-detail presenter hands a parsed exchange order to its screen.
 */
package com.ixberix.cnwest.module.mine.jifen.useticket;

import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface UseTicketDetailUi extends BaseUI{
    void onJiFenDetails(JiFenTicketDetailGood jiFenTicketDetailGood);
}
