/*
 * Links the collection view to two use cases: one fetches the user's collected news, the other
 * deletes entries. The constructor binds itself into the view, so the view has its presenter as
 * soon as the presenter exists. refreshData and loadMore run the same fetch use case with a
 * load-more flag and pass the list to showListData; each callback skips the view when it is null.
 * delete turns the items into integer ids and refetches on success, so the list reflects the
 * removal.
 */
package com.ixberix.cnwest.module.mine.store;

import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.module.mine.store.usecase.DeleteUserCollection;
import com.ixberix.cnwest.module.mine.store.usecase.GetUserCollection;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class UserStorePresenter implements UserStoreContract.Presenter {
    private UserStoreContract.View mView;
    private DeleteUserCollection mDeleteUserCollection;
    private GetUserCollection mGetUserCollection;

    public UserStorePresenter(UserStoreContract.View baseView, GetUserCollection getUserCollection, DeleteUserCollection deleteUserCollection) {
        // The view is bound immediately, before the use cases are stored.
        this.mView = baseView;mView.bindPresenter(this);
        this.mDeleteUserCollection = deleteUserCollection;
        this.mGetUserCollection = getUserCollection;

    }
    @Override
    public void refreshData() {
        // A false flag requests a fresh first page. Both outcomes end the refresh indicator first,
        // then show the list as a refresh or the network error.
        UseCaseHandler.getInstance().execute(mGetUserCollection,new GetUserCollection.RequestValues(false),new UseCase.UseCaseCallback<GetUserCollection.ResponseValue>() {
            @Override
            public void onSuccess(GetUserCollection.ResponseValue response) {
                if (mView != null) {
                    mView.refreshComplete();
                    mView.showListData(response.getList(),false);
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
    public void loadMore() {
        // A true flag requests the next page. Both outcomes hide the loading footer; a success
        // appends through showListData(list, true).
        UseCaseHandler.getInstance().execute(mGetUserCollection,new GetUserCollection.RequestValues(true),new UseCase.UseCaseCallback<GetUserCollection.ResponseValue>() {
            @Override
            public void onSuccess(GetUserCollection.ResponseValue response) {
                if (mView != null) {
                    mView.showLoadingFooter(false);
                    mView.showListData(response.getList(),true);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    mView.showLoadingFooter(false);
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void delete(List<NewsListBean> newsList) {
        // Ids are converted with Integer.valueOf; a null list sends an empty id list to the use
        // case.
        List<Integer> ids=new ArrayList<>();
        if (newsList!=null)for (NewsListBean newsListBean : newsList) {
            ids.add(Integer.valueOf(newsListBean.getId()));
        }

        UseCaseHandler.getInstance().execute(mDeleteUserCollection,new DeleteUserCollection.RequestValues(ids),new UseCase.UseCaseCallback<DeleteUserCollection.ResponseValue>() {
            @Override
            public void onSuccess(DeleteUserCollection.ResponseValue response) {
                // Refetches from the first page, so the view replaces its list and selection
                // positions.
                refreshData();
            }

            @Override
            public void onError() {

            }
        });
    }
}
