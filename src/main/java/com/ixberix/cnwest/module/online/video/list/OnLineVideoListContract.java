/*
 * Contract between the live-video list screen and its presenter: the presenter refreshes or pages
 * data, and the view shows a loading hint and list results with a guide flag.
 */
package com.ixberix.cnwest.module.online.video.list;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface OnLineVideoListContract {
    interface Presenter extends BasePresenter {
        void refreshData(boolean pullToRefresh);

        void loadMore();
    }

    interface View extends CommonListView<Presenter> {
        void showLoadingTips();

        void showListData(List list, boolean isLoadMore, boolean isShowGuideView);
    }
}
