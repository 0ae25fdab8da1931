/*
 * Hosts the department list screen. It builds the fragment with the pick-mode flag from the
 * launching intent and pairs it with a presenter that loads departments. After the base setup, it
 * tints the status bar to match night or day mode.
 */
package com.ixberix.cnwest.module.hotline.department;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.hotline.department.usecase.GetDepartment;
import com.githang.statusbar.StatusBarCompat;

import net.obvitra.common.BasePresenter;

public class DepartmentClassActivity extends ContainerSliderCloseActivity<DepartmentClassFragment> {

    @Override
    protected DepartmentClassFragment getFragment() {
        // The isIssue extra picks pick mode, and defaults to false when the launching intent does
        // not carry it.
        return new DepartmentClassFragment( getIntent().getBooleanExtra("isIssue",false));
    }

    @Override
    protected String getTag() {
        // A fixed tag, so a re-created activity finds the fragment the system restored.
        return "department";
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter's constructor calls bindPresenter on mFragment, so the fragment must
        // already be set when this runs.
        return new DepartmentClassPresenter(mFragment,new GetDepartment());
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProjectApplication.isInNightMode()){
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.t373737));
        }
        else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }
    }


}
