/*
 * Declares what the "follow more" subscription screen and its presenter expose to each other. The
 * presenter loads area and matrix lists, paged subscription lists and subscribes to an item. The
 * view shows area lists and reports the subscribe outcome on the ProgressButton that started it.
 */
package com.ixberix.cnwest.module.subscription.moresubscription;

import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.widget.ProgressButton;

import java.util.List;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

/**
 *  合约类
 */

public interface MoreSubscriptionContract {

    interface Presenter extends CommonListPresenter {

        /**
         * @param subClassBean 地区或者矩阵
         */
        void getAreaList(SubClassBean subClassBean);

        void loadMoreAreaList(SubClassBean subClassBean,String subClassBeanId);

        void getSubscribeListByArea(SubClassBean subClassBean,String areaId);

        void getAreaDis(int areaId);

        void getMatrix(int indexId);


        /**
         * 获取地区和矩阵
         */
        void getArea(boolean indexId);

        void getMatrixById(int indexId);

        /**
         * The button travels through the request so the result can be shown on the very button the
         * user tapped.
         */
        void subscribe(ProgressButton progressButton, SubscriptionBean bean);

    }

    interface View extends CommonListView<Presenter> {
        void showAreaList(List data, boolean isLoadMore);

        void showArea(List allArea, List allDistrict);

        void subscribeSuccess(ProgressButton button, SubscriptionBean bean);

        void subscribeFailure(ProgressButton button, int message);
    }

}
