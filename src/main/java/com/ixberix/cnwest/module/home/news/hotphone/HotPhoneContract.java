/*
 * Contract for the hotline news list. The Model fetches a column's list, either refreshed or by
 * page, and reports through HttpCallBack. The Presenter takes refresh, list and load-more requests
 * by column id. The View shows the list and the loading and error states.
 */
package com.ixberix.cnwest.module.home.news.hotphone;

import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.http.HttpCallBack;

/**
 * 热线新闻列表的 Model、View 和 Presenter
 */
public interface HotPhoneContract {

    interface Model {
        /**
         * 刷新某个栏目的列表（第一页）
         */
        void refreshData(String newsClassId, HttpCallBack callBack);

        /**
         * 取某个栏目某一页的列表
         */
        void getList(String newsClassId, int page, HttpCallBack callBack);
    }

    interface View {
        void bindPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        /**
         * @param isRefresh true 替换列表，false 追加
         */
        void showList(boolean isRefresh, List<NewsListBean> list);

        void showNetError();

        void showLoadingTips();
    }

    interface Presenter {

        void showLoading();

        void refreshData(String newsClassId);

        void showLoadSuccess();

        void showLoadError();

        void requestList(String newsClassId);

        /**
         * loadMore takes only the column id, so a Presenter implementation has to keep track of
         * the page itself before it can call Model.getList.
         */
        void loadMore(String newsClassId);
    }
}
