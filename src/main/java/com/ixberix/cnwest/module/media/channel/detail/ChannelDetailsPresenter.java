/*
 * Loads channel videos through GetChannelDetailsVideos on UseCaseHandler and pushes them to the
 * view. Refresh and load-more both go through getVideos and differ only in isLoadMore. Each
 * callback first stops the matching progress indicator, then shows the data or a network error. A
 * callback does nothing if mView is null.
 */
package com.ixberix.cnwest.module.media.channel.detail;

import com.ixberix.cnwest.module.media.channel.detail.usecase.GetChannelDetailsVideos;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;

public class ChannelDetailsPresenter implements ChannelDetailsContract.Presenter {

    private ChannelDetailsContract.View mView;
    private GetChannelDetailsVideos getChannelDetailsVideos;
    /**
     * 分页器
     */
    private Indicator mIndicator;
    private String mId;

    public ChannelDetailsPresenter(ChannelDetailsContract.View mView, GetChannelDetailsVideos getColumnsList, String id) {
        this.getChannelDetailsVideos = getColumnsList;
        this.mIndicator = mIndicator;
        this.mId = id;
        this.mView = mView;
        mView.bindPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshData() {
        getVideos(false, true);
    }

    @Override
    public void loadMoreData() {
        getVideos(true, false);
    }

    @Override
    public void getVideos(final boolean isLoadMore, final boolean needRefresh) {
        // The page index sent is 0; the use case takes the real page from its own indicator and
        // resets it unless isLoadMore is true.
        GetChannelDetailsVideos.RequestValues requestValues = new GetChannelDetailsVideos.RequestValues(false, isLoadMore, 0, mId);
        UseCaseHandler.getInstance().execute(getChannelDetailsVideos, requestValues, new UseCase.UseCaseCallback<GetChannelDetailsVideos.ResponseValues>() {
            @Override
            public void onSuccess(GetChannelDetailsVideos.ResponseValues response) {
                if (mView == null) {
                    return;
                }
                // A load-more closes the footer, while a refresh ends pull-to-refresh; either way
                // the spinner stops before the list changes.
                if (isLoadMore) {
                    mView.showLoadingFooter(false);
                } else {
                    mView.refreshComplete();
                }
                // isLoadMore tells the view whether this batch is a following page or a first
                // page.
                mView.showListData(response.getVideos(), isLoadMore);
            }

            @Override
            public void onError() {
                if (mView == null) {
                    return;
                }
                // Errors stop the same indicator as success would, so the list never stays in a
                // loading state.
                if (isLoadMore) {
                    mView.showLoadingFooter(false);
                } else {
                    mView.refreshComplete();
                }
                mView.showNetError();
            }
        });
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {

    }
}
