/*
 * Declares both sides of the hot-line search screen. The presenter side searches hot items,
 * departments, subscriptions and news, pages through them, and follows or subscribes. The view
 * side adds callbacks for follow results and hot topics on top of the common list view.
 */
package com.ixberix.cnwest.module.hotline.search;

import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchHotResultBean;
import com.ixberix.cnwest.bean.SubscriptionBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface HotSearchContract {

    interface Presenter extends BasePresenter {

        void follow(HotClassBean newsListBean, int position);

        void refreshData(int page, String keyWord);

        void loadMore(int page, String keyWord);

        void getTopicList();

        void searchDepartment(String keyWord);

        void subscribe(SubscriptionBean bean, int position);

        void searchSub(String keyWord, boolean isLoadMore);

        void searchNews(int page, String keyword);

        void loadNewsMore(int page, String keyword);
    }

    interface View extends CommonListView<Presenter> {

        void showFollowSuccess(int position);

        void showTopic(SearchHotResultBean<List<NewsListBean>> list);
    }
}
