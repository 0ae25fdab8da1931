/*
 * Runs each request as a use case through UseCaseHandler and routes the outcome. Topic and
 * department results go back to the View as a dialog, an empty notice or a network error. The
 * publish result is posted on the default EventBus as an IssueHotEvent that carries the use case's
 * code. The constructor stores the three use cases and binds itself to the view, so the view can
 * call the presenter once construction returns. mView is checked before every call back.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone;

import com.ixberix.cnwest.bean.HotPhoneBean;
import com.ixberix.cnwest.eventbus.IssueHotEvent;
import com.ixberix.cnwest.module.home.issue.issuehotphone.usecase.GetColumnData;
import com.ixberix.cnwest.module.home.issue.issuehotphone.usecase.GetDivisionData;
import com.ixberix.cnwest.module.home.issue.issuehotphone.usecase.IssueHotPhoneData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

/**
 * 热线投诉：取栏目、取部门、发布。发布结果以 IssueHotEvent 通知页面。
 */
public class IssueHotPhonePresenter implements IssueHotPhoneContract.Presenter {

    private GetDivisionData mGetDivisionData;
    private GetColumnData mGetColumnData;
    private IssueHotPhoneData mIssueHotPhoneData;
    private IssueHotPhoneContract.View mView;

    public IssueHotPhonePresenter(GetDivisionData getDivisionData, GetColumnData getColumnData,
                                  IssueHotPhoneData issueHotPhoneData, IssueHotPhoneContract.View view) {
        this.mGetDivisionData = getDivisionData;
        this.mGetColumnData = getColumnData;
        this.mIssueHotPhoneData = issueHotPhoneData;
        this.mView = view;
        view.bindPresenter(this);
    }

    @Override
    public void getColumn() {
        UseCaseHandler.getInstance().execute(mGetColumnData, new GetColumnData.RequestValues(),
                new UseCase.UseCaseCallback<GetColumnData.ResponseValues>() {
                    @Override
                    public void onSuccess(GetColumnData.ResponseValues response) {
                        if (mView != null) {
                            // A null or empty topic list shows the empty state instead of an empty
                            // dialog.
                            if (response.getList() == null || response.getList().isEmpty()) {
                                mView.showEmpty();
                            } else {
                                mView.showCateDialog(response.getList());
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void getDivision(String parentId, final boolean hasChoosen, boolean isChild) {
        // parentId and isChild go into the request. hasChoosen is not sent; it is kept as a final
        // capture and handed back unchanged to showDivisionDialog.
        UseCaseHandler.getInstance().execute(mGetDivisionData, new GetDivisionData.RequestValues(parentId, isChild),
                new UseCase.UseCaseCallback<GetDivisionData.ResponseValues>() {
                    @Override
                    public void onSuccess(GetDivisionData.ResponseValues response) {
                        if (mView != null) {
                            // Unlike getColumn, a null or empty department list gets no special
                            // case and goes to the dialog as is.
                            mView.showDivisionDialog(response.getList(), hasChoosen);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void issueData(List<String> paths, HotPhoneBean hotPhoneBean) {
        UseCaseHandler.getInstance().execute(mIssueHotPhoneData, new IssueHotPhoneData.RequestValues(paths, hotPhoneBean),
                new UseCase.UseCaseCallback<IssueHotPhoneData.ResponseValues>() {
                    @Override
                    public void onSuccess(IssueHotPhoneData.ResponseValues response) {
                        // Login-needed, bind-phone and failed-upload outcomes also arrive here
                        // with their own codes, so subscribers must read the code and not just the
                        // fact that an event came.
                        EventBus.getDefault().post(new IssueHotEvent(response.getCode()));
                    }

                    @Override
                    public void onError() {
                        // Any use case error becomes the same FAIL code as a failed upload.
                        EventBus.getDefault().post(new IssueHotEvent(IssueHotEvent.FAIL));
                    }
                });
    }
}
