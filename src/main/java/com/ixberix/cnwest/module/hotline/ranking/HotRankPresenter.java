/*
 * Loads rank data for a HotRankContract view by running the GetRankList use case on the shared
 * UseCaseHandler. It reports back by calling refreshComplete and then showListData, showEmpty or
 * showNetError. The constructor binds the presenter to the view, so creating the presenter is
 * enough to connect the two.
 */
package com.ixberix.cnwest.module.hotline.ranking;

import com.ixberix.cnwest.bean.HotRankBean;
import com.ixberix.cnwest.module.hotline.ranking.usecase.GetRankList;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;

public class HotRankPresenter implements HotRankContract.Presenter {

    private HotRankContract.View mView;
    private GetRankList getRankList;


    public HotRankPresenter(HotRankContract.View view, GetRankList getRankListUseCase) {
        mView = view;
        mView.bindPresenter(this);//绑定P
        getRankList = getRankListUseCase;
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshData(final int requestState, final String requestId) {
        // The request values take no arguments, so requestState and requestId do not change what
        // is fetched.
        UseCaseHandler.getInstance().execute(getRankList, new GetRankList.RequestValues(), new UseCase.UseCaseCallback<GetRankList.ResponseValues>() {
            @Override
            public void onSuccess(GetRankList.ResponseValues response) {
                HotRankBean newsListBeans = response.getNewsListBeans();
                if (null != mView) {
                    mView.refreshComplete();
                    List<HotRankBean> listDatas = new ArrayList<>();
                    // The single response bean is wrapped in a list because the view's
                    // showListData takes a list and reads element 0.
                    listDatas.add(newsListBeans);

                    if (null != newsListBeans) {
                        mView.showListData(listDatas, false);
                    } else {
                        mView.showEmpty();
                    }
                }
            }

            @Override
            public void onError() {
                if (null != mView) {
                    mView.refreshComplete();
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void loadMore(final int requestState, final String requestId) {

    }

    @Override
    public void onDestroy() {

    }
}
