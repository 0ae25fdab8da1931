/*
 * Callback through which the ticket detail presenter delivers the parsed recommended goods list.
 */
package com.ixberix.cnwest.module.mine.jifen.ticket;

import com.ixberix.cnwest.bean.GoodRecommedListBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface TicketDetailUi extends BaseUI{
    void onTicketDetail(GoodRecommedListBean goodRecommedListBean);
}
