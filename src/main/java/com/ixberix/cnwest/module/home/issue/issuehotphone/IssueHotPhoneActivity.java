/*
 * Screen container for the hotline complaint form. It builds the form fragment with its layout and
 * creates a presenter from three use-case objects plus that fragment. It supplies no tag and no
 * presenter of its own to the base container.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.issue.issuehotphone.usecase.GetColumnData;
import com.ixberix.cnwest.module.home.issue.issuehotphone.usecase.GetDivisionData;
import com.ixberix.cnwest.module.home.issue.issuehotphone.usecase.IssueHotPhoneData;

import net.obvitra.common.BasePresenter;

public class IssueHotPhoneActivity extends ContainerSliderCloseActivity<IssueHotPhoneFragment> {
    @Override
    protected IssueHotPhoneFragment getFragment() {
        IssueHotPhoneFragment instance = new IssueHotPhoneFragment(R.layout.frg_issue_hotphone);
        // The presenter is not stored here. The fragment gets one only through bindPresenter, and
        // its click handlers need that reference.
        IssueHotPhonePresenter issueHotPhonePresenter = new IssueHotPhonePresenter(new GetDivisionData(), new GetColumnData(), new IssueHotPhoneData(), instance);
        return instance;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
