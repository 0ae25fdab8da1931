/*
 * Callbacks the presenter uses to deliver list pages and subscription results to the screen.
 */
package com.ixberix.cnwest.module.hotline.mine;

import com.ixberix.cnwest.bean.MyIssueBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface MyIssueUi extends BaseUI{

    void onMyIssue(MyIssueBean myIssueBean, boolean loadMore);

    void onSubscribe();

    void onUnSubscribe();
}
