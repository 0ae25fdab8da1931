/*
 * Loads a column's videos page by page for a ColumnDetailsContract.View. The constructor binds
 * itself into the view, and the view's refreshData and loadMoreData calls both lead into
 * getVideos. An Indicator holds the page position: it is reset for every non-load-more request,
 * read to build the request, and updated only after a successful page. UseCaseHandler runs
 * GetColumnDetailsVideos and returns results or errors through callbacks that end the view's
 * refresh or footer state.
 */
package com.ixberix.cnwest.module.media.column.column_details;

import com.ixberix.cnwest.module.media.column.column_details.usecase.GetColumnDetailsVideos;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;

public class ColumnDetailsPresenter implements ColumnDetailsContract.Presenter {

    private GetColumnDetailsVideos mGetColumnDetailsVideos;

    /**
     * Page position sent with each request. It is reset only for first-page requests.
     */
    private Indicator mIndicator;

    private ColumnDetailsContract.View mView;

    private String mId;

    public ColumnDetailsPresenter(ColumnDetailsContract.View view, GetColumnDetailsVideos getColumnDetailsVideos,
                                  Indicator indicator, String id) {
        mGetColumnDetailsVideos = getColumnDetailsVideos;
        mIndicator = indicator;
        mId = id;
        mView = view;
        // Binding last means the view gets a fully set presenter; a null view fails here.
        mView.bindPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshData() {
        // A refresh is a first-page request with isRefresh true. The fragment's initial load
        // passes false for both flags.
        getVideos(false, true);
    }

    @Override
    public void loadMoreData() {
        getVideos(true, false);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getVideos(boolean isLoadMore, boolean isRefresh) {
        // Load-more keeps the current index so the next page follows on from the last success.
        if (!isLoadMore) {
            mIndicator.resetIndex();
        }
        GetColumnDetailsVideos.RequestValues requestValues = new GetColumnDetailsVideos.RequestValues(isRefresh,
                mIndicator.getCurrentIndex(), mId);
        UseCaseHandler.getInstance().execute(mGetColumnDetailsVideos, requestValues,
                new UseCase.UseCaseCallback<GetColumnDetailsVideos.ResponseValues>() {
                    @Override
                    public void onSuccess(GetColumnDetailsVideos.ResponseValues response) {
                        // A load-more ends the footer spinner; any other request ends the
                        // pull-to-refresh.
                        if (mView != null) {
                            if (isLoadMore) {
                                mView.showLoadingFooter(false);
                            } else {
                                mView.refreshComplete();
                            }
                            mView.showListData(response.getVideos(), isLoadMore);
                            // Called only on success, so a failed load-more leaves the index
                            // unchanged and a retry asks for the same position. On first pages the
                            // fragment adds its header to the list it receives; if getVideos
                            // returns that same list, the indicator sees one extra item.
                            mIndicator.onLoadSuccess(response.getVideos());
                        }
                    }

                    @Override
                    public void onError() {
                        if (mView != null) {
                            if (isLoadMore) {
                                mView.showLoadingFooter(false);
                            } else {
                                mView.refreshComplete();
                            }
                            mView.showNetError();
                        }
                    }
                });
    }


}
