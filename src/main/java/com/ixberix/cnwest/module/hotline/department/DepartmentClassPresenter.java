/*
 * Loads the department tree through GetDepartment and gives the view the tree plus the children of
 * one entry. It also toggles following of a child through FollowUser. Children of a department
 * come from the tree already loaded, so switching departments sends no request. getArea's
 * callbacks check that a view is still bound before using it.
 */
package com.ixberix.cnwest.module.hotline.department;

import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.module.hotline.department.usecase.GetDepartment;
import com.ixberix.cnwest.module.hotline.normal.usecase.FollowUser;
import com.ixberix.cnwest.widget.ProgressButton;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

public class DepartmentClassPresenter implements DepartmentClassContract.Presenter {

    private DepartmentClassContract.View mView;
    private GetDepartment getDepartment;

    public DepartmentClassPresenter(DepartmentClassContract.View view, GetDepartment getDepartment) {
        this.mView = view;
        // Binds itself to the view, so the view can call the presenter once construction ends.
        view.bindPresenter(this);
        this.getDepartment = getDepartment;
    }

    @Override
    public void start() {
    }
    @Override
    public void getSubscribeListByArea(HotDepartmentBean bean) {
        // The cached children are passed as a non-user load, so the view shows no empty-page toast
        // for them.
        mView.showListData(bean.getSon(),false);
    }

    @Override
    public void getAreaList(HotDepartmentBean bean) {
    }


    @Override
    public void loadMoreAreaList(HotDepartmentBean bean) {

    }
    @Override
    public void getArea(int position) {
        // Every call sends the same request values whatever position is; position only chooses
        // which entry's children are shown.
        GetDepartment.RequestValues requestValues = new GetDepartment.RequestValues(
                1, false, "");
        UseCaseHandler.getInstance().execute(getDepartment, requestValues,
                new UseCase.UseCaseCallback<GetDepartment.ResponseValue>() {
                    @Override
                    public void onSuccess( GetDepartment.ResponseValue response) {
                        List<HotDepartmentBean> list = response.getList();
                        if (mView != null) {
                            // The spinner stops before the range check, so it also stops when
                            // nothing is shown.
                            mView.refreshComplete();
                            // position must index into the returned list; otherwise nothing is
                            // shown.
                            if (position >= list.size()) {
                                return;
                            }
                            HotDepartmentBean hotDepartmentBean = list.get(position);
                            // For example, position 2 with a five-entry tree shows all five
                            // entries and entry 2's children, while position 5 shows nothing.
                            mView.showArea(list,hotDepartmentBean.getSon());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.refreshComplete();
                            mView.showNetError();
                        }
                    }
                });
    }

    @Override
    public void subscribe( ProgressButton moreSubBtn, HotClassBean item) {
    }

    @Override
    public void follow(HotClassBean headHolder, int position) {

        if (headHolder != null){
            // The second argument is true when the item is followed right now, that is, when its
            // subscribe flag equals 1.
            UseCaseHandler.getInstance().execute(new FollowUser(headHolder
                            .getOid(), headHolder
                            .getSubscribe() == 1), null,
                    new UseCase.UseCaseCallback<FollowUser.ResponseValues>() {
                        @Override
                        public void onSuccess( FollowUser.ResponseValues response) {
                                if (response.getNewsListBeans().isSuccess()){
                                    // The local flag flips only after the server reports success,
                                    // and showFollowSuccess reads it to pick its toast; for
                                    // example, 0 becomes 1 and the follow message is shown.
                                    if (headHolder.getSubscribe() == 0) {
                                        headHolder.setSubscribe(1);
                                    } else {
                                        headHolder.setSubscribe(0);
                                    }
                                    mView.showFollowSuccess(position);
                                }else {
                                    ToastUtil.showToast("关注失败");
                                }

                        }
                        @Override
                        public void onError() {
                            ToastUtil.showToast("关注失败");
                        }
                    });
        }else {
            // A null item sends no request, only a toast.
            ToastUtil.showToast("获取部门信息失败");
        }


    }



    @Override
    public void onDestroy() {
    }


}
