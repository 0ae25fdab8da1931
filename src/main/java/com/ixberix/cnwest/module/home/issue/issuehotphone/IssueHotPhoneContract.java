/*
 * Defines how the hotline complaint publishing screen and its presenter talk. The presenter
 * fetches topics and departments and reports them through the View's dialog, empty and error
 * methods. Publish results are not sent to the View and go out as events instead. The View gets
 * its presenter through bindPresenter from BaseView.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone;

import com.ixberix.cnwest.bean.HotPhoneBean;

import java.util.List;

import net.obvitra.common.BaseView;

/**
 * 热线投诉（发布页）的 View 和 Presenter
 */
public interface IssueHotPhoneContract {

    interface View extends BaseView<Presenter> {

        void showEmpty();

        void showNetError();

        void onErrorClick();

        /**
         * 选择图片
         */
        void selectPics();

        /**
         * 显示栏目选择（HotColumnBean 列表）
         */
        void showCateDialog(List cateList);

        /**
         * 显示部门选择（DivisionParentBean 列表）
         */
        void showDivisionDialog(List divisionList, boolean hasChoosen);

        void showSelectedDivision();
    }

    interface Presenter {

        /**
         * The implementation calls showCateDialog with the list, showEmpty when the list is null
         * or empty, or showNetError on failure.
         */
        void getColumn();

        /**
         * @param parentId   上级部门 id，"1" 为第一级
         * @param hasChoosen 是否已选过
         * @param isChild    是否取下一级
         */
        void getDivision(String parentId, boolean hasChoosen, boolean isChild);

        /**
         * 发布：先上传图片，再提交内容。结果通过 IssueHotEvent 发出
         */
        void issueData(List<String> paths, HotPhoneBean hotPhoneBean);
    }
}
