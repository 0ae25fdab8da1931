/*
 * Groups the model, view and presenter interfaces of the collection list page, which is paged,
 * refreshable and supports deleting entries.
 */
package com.ixberix.cnwest.module.mine.store;

import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;
import net.obvitra.common.http.HttpCallBack;

/**
 * 收藏列表页
 */
public interface UserStoreContract {

  interface Model{
    void refreshData(HttpCallBack callBack);
    /**
     * Fetches a single page by number; the presenter's loadMore drives paging through this call.
     */
    void getList(int page,HttpCallBack callBack);
    void delete(List<NewsListBean> infoIds, HttpCallBack callBack);
  }

  interface View extends CommonListView<Presenter> {
    /**
     * Shows a loading hint on top of the list behaviour that CommonListView provides.
     */
    void showLoadingTips();
  }

  interface Presenter extends BasePresenter{
    void refreshData();

    void loadMore();

    void delete(List<NewsListBean> newsListBeanList);
  }
}
