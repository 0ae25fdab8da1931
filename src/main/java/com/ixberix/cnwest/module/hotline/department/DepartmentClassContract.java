/*
 * Declares the two sides of the department screen. The view shows the department tree, the child
 * list of one department, and follow or subscribe results. The presenter loads departments and
 * sends follow requests for the view, and binds to it through the list-view base contract.
 */
package com.ixberix.cnwest.module.hotline.department;

import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.HotDepartmentBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.widget.ProgressButton;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface DepartmentClassContract {

    interface View extends CommonListView<Presenter> {

        void showFollowSuccess(int position);

        void subscribeSuccess( ProgressButton moreSubBtn,SubscriptionBean bean);

        void subscribeFailure( ProgressButton moreSubBtn,int errorCode);

        /**
         * list is the department tree and subscriptionList holds the children of the selected
         * entry; the fragment fills its two lists from them.
         */
        void showArea( List list, List subscriptionList);

        void showAreaList( List list, boolean isUserAction);

    }

    interface Presenter extends BasePresenter {

        void follow( HotClassBean bean, int position);

        void getArea(int position);

        void getAreaList( HotDepartmentBean bean);

        void loadMoreAreaList( HotDepartmentBean bean);

        void subscribe( ProgressButton moreSubBtn, HotClassBean item);

        void getSubscribeListByArea(HotDepartmentBean bean);
    }

}
