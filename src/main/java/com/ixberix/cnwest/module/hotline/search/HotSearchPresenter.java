/*
 * Runs each search or follow action through UseCaseHandler and turns the outcome into calls on the
 * bound search view. Paged searches come in pairs. A refresh passes the load-more flag as false,
 * completes the refresh, then shows either an empty state or a replacement list. A load-more
 * passes true, hides the footer, then shows either no more data or appended rows. The presenter
 * binds itself to the view in its constructor and keeps no state besides the view and the injected
 * use cases.
 */
package com.ixberix.cnwest.module.hotline.search;

import com.ixberix.cnwest.bean.HotClassBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SearchHotResultBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.home.news.search.usecase.SearchNews;
import com.ixberix.cnwest.module.hotline.normal.usecase.FollowUser;
import com.ixberix.cnwest.module.hotline.search.usecase.GetSearchHot;
import com.ixberix.cnwest.module.hotline.search.usecase.SearchDepartment;
import com.ixberix.cnwest.module.hotline.search.usecase.SearchHot;
import com.ixberix.cnwest.module.subscription.mysubscription.usecase.SearchSub;
import com.ixberix.cnwest.module.subscription.usecase.SubscribeSubscription;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.ToastUtil;

public class HotSearchPresenter implements HotSearchContract.Presenter {

    private HotSearchContract.View mView;
    /**
     * Despite its name this field holds the SearchHot use case, used by refreshData and loadMore;
     * mSearch holds SearchNews.
     */
    private SearchHot mSearchNews;
    private SearchNews mSearch;
    private SearchSub mSearchSub;
    private GetSearchHot mGetHotList;
    private SearchDepartment mSearchDepartment;

    public HotSearchPresenter(HotSearchContract.View mView,
                              SearchSub mSearchSub,
                              SearchHot mSearchNews,
                              SearchDepartment mSearchDepartment,
                              GetSearchHot mGetHotList,
                              SearchNews mSearch) {
        this.mView = mView;
        // The view receives this presenter here, so it can issue requests as soon as construction
        // finishes.
        mView.bindPresenter(this);
        this.mSearchNews = mSearchNews;
        this.mGetHotList = mGetHotList;
        this.mSearch = mSearch;
        this.mSearchSub = mSearchSub;
        this.mSearchDepartment = mSearchDepartment;
    }

    @Override
    public void refreshData(int page, String keyWord) {

        SearchHot.RequestValues requestValues = new SearchHot.RequestValues(page, false, keyWord);

        UseCaseHandler.getInstance().execute(mSearchNews, requestValues, new UseCase.UseCaseCallback<SearchHot.ResponseValue>() {
            @Override
            public void onSuccess(SearchHot.ResponseValue responseValues) {
                List<NewsListBean> list = responseValues.getList();
                if (mView != null) {
                    mView.refreshComplete();
                    // A null or empty page counts as no results, and the view shows its empty
                    // state instead of an empty list.
                    if (list == null || list.isEmpty()) mView.showEmpty();
                    else mView.showListData(list, false);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    // On error the refresh is completed before the network error is shown.
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadMore(int page, String keyWord) {
        SearchHot.RequestValues requestValues = new SearchHot.RequestValues(page, true, keyWord);

        UseCaseHandler.getInstance().execute(mSearchNews, requestValues, new UseCase.UseCaseCallback<SearchHot.ResponseValue>(){
            @Override
            public void onSuccess(SearchHot.ResponseValue responseValues) {
                List<NewsListBean> list = responseValues.getList();
                if (mView != null) {
                    mView.showLoadingFooter(false);
                    // An empty follow-up page means the end of the results, not an error.
                    if (list == null || list.isEmpty()) mView.showNoMore();
                    else mView.showListData(list, true);
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    // The footer is hidden on both outcomes, so it does not stay visible after a
                    // load-more request.
                    mView.showLoadingFooter(false);
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void getTopicList() {

        GetSearchHot.RequestValues requestValue = new GetSearchHot.RequestValues();
        UseCaseHandler.getInstance().execute(mGetHotList, requestValue, new UseCase.UseCaseCallback<GetSearchHot.ResponseValue>(){
            @Override
            public void onSuccess(GetSearchHot.ResponseValue responseValues) {
                SearchHotResultBean<List<NewsListBean>> list = responseValues.getList();
                if (mView != null) {
                    // Both outcomes of the result arrive here as a success; the result's own
                    // isSuccess flag chooses between showing the topics and the empty state.
                    // Unlike onError, this path does not call refreshComplete.
                    if (list.isSuccess()){
                        mView.showTopic(list);
                    }else {
                        mView.showEmpty();
                    }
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
    public void searchDepartment(String keyword) {
        // Always asks for page 1 with the flag off; department search has no load-more method in
        // this presenter.
        SearchDepartment.RequestValues requestValue = new SearchDepartment.RequestValues(1,false,keyword);

        UseCaseHandler.getInstance().execute(mSearchDepartment, requestValue, new UseCase.UseCaseCallback<SearchDepartment.ResponseValue>(){
            @Override
            public void onSuccess(SearchDepartment.ResponseValue responseValues) {
                List list = responseValues.getList();
                if (mView != null) {
                    // Uses the same empty test as refreshData, but does not call refreshComplete
                    // on success.
                    if (list == null || list.isEmpty()) mView.showEmpty();
                    else mView.showListData(list, false);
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
    public void searchSub(String keyword, boolean isLoadMore) {

        // No page number is sent, only the load-more flag.
        SearchSub.RequestValues requestValue = new SearchSub.RequestValues(isLoadMore,keyword);

        UseCaseHandler.getInstance().execute(mSearchSub, requestValue, new UseCase.UseCaseCallback<SearchSub.ResponseValues>(){
            @Override
            public void onSuccess(SearchSub.ResponseValues responseValues) {
                List list = responseValues.getData();
                if (mView != null) {
                    // Results are appended or replace the list according to isLoadMore.
                    if (list != null && !list.isEmpty()) {
                        mView.showListData(list, isLoadMore);
                    }else {
                        // An empty page during load-more shows a fixed toast and hides the footer;
                        // on a fresh search it shows the empty state instead.
                        if(isLoadMore){
                            ToastUtil.showToast("已经到底了");
                            mView.showLoadingFooter(false);
                        }else {
                            mView.showEmpty();
                        }
                    }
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
    public void follow(HotClassBean newsListBean, int position) {

        // FollowUser is created for each call with the item's oid and whether the item is
        // currently subscribed (subscribe == 1); the request values passed are null.
        UseCaseHandler.getInstance().execute(new FollowUser(newsListBean.getOid(),newsListBean.getSubscribe()==1), null, new UseCase.UseCaseCallback<FollowUser.ResponseValues>() {
            @Override
            public void onSuccess(FollowUser.ResponseValues responseValues) {
                // The local flag flips only after the server result reports success: 0 becomes 1
                // and any other value becomes 0, then showFollowSuccess(position) is called. For
                // example, an item with subscribe 1 is sent as true and ends at 0.
                if(responseValues.getNewsListBeans().isSuccess()){
                    if(newsListBean.getSubscribe() == 0){
                        newsListBean.setSubscribe(1);
                    }else {
                        newsListBean.setSubscribe(0);
                    }
                    mView.showFollowSuccess(position);
                }else {
                    // A failed result and a transport error show the same toast.
                    ToastUtil.showToast("关注失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast("关注失败");
            }
        });
    }

    @Override
    public void subscribe(SubscriptionBean bean,final int position) {
        // A new SubscribeSubscription instance is created for every call rather than injected.
        SubscribeSubscription mSubscribeSubscription = new SubscribeSubscription();
        UseCaseHandler.getInstance().execute(mSubscribeSubscription,new SubscribeSubscription.RequestValues(bean),new SubscribeSubscription.SubCallBack(){

            @Override
            public void onSuccess(SubscribeSubscription.ResponseValues responseValues) {
                // The SubCallBack's own onSuccess runs first, then the view is given the position.
                super.onSuccess(responseValues);
                if (mView != null) mView.showFollowSuccess(position);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * No work happens on start or destroy; every request begins from an explicit method call.
     */
    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void searchNews(int page, String keyword) {

        // News search mirrors refreshData, and loadNewsMore mirrors loadMore, but both use the
        // SearchNews use case held in mSearch.
        SearchNews.RequestValues requestValues = new SearchNews.RequestValues(page, false, keyword);

        UseCaseHandler.getInstance().execute(mSearch, requestValues, new UseCase.UseCaseCallback<SearchNews.ResponseValue>(){
            @Override
            public void onSuccess(SearchNews.ResponseValue responseValues) {
                List<NewsListBean> list = responseValues.getList();
                if (mView != null) {
                    mView.refreshComplete();
                    if (list == null || list.isEmpty()) mView.showEmpty();
                    else mView.showListData(list, false);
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
    public void loadNewsMore(int page, String keyword) {
        SearchNews.RequestValues requestValues = new SearchNews.RequestValues(page, true, keyword);

        UseCaseHandler.getInstance().execute(mSearch, requestValues, new UseCase.UseCaseCallback<SearchNews.ResponseValue>(){
            @Override
            public void onSuccess(SearchNews.ResponseValue responseValues) {
                List<NewsListBean> list = responseValues.getList();
                if (mView != null) {
                    mView.showLoadingFooter(false);
                    // Uses the same end-of-results handling as loadMore.
                    if (list == null || list.isEmpty()) mView.showNoMore();
                    else mView.showListData(list, true);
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
}
