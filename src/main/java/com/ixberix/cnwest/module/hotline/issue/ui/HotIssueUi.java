/*
 * View contract for HotIssuePresenter: onSubmitSuccess on success, fail otherwise.
 */
package com.ixberix.cnwest.module.hotline.issue.ui;

import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface HotIssueUi extends BaseUI {
    void onSubmitSuccess();
}
