/*
 * Loads one column's videos for a view, one page per request. refreshData resets the Indicator and
 * fetches from its reset index, while loadMoreData fetches from whatever index the Indicator
 * holds; each non-empty page is passed to Indicator.onLoadSuccess before being shown. Requests run
 * through UseCaseHandler with GetColumnVideos. Every callback checks mView first, because
 * onDestroy clears it while a request may still be pending. start only triggers a refresh.
 */
package com.ixberix.cnwest.module.media.video;

import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.module.media.video.usecase.GetColumnVideos;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.indicator.Indicator;

/**
 * 视频页（节目列表）的 Presenter：按栏目 id 分页取视频。页码由 Indicator 记录，只在成功后前进。
 */
public class VideoPresenter implements VideoContract.Presenter {

    private VideoContract.View mView;
    private GetColumnVideos mGetColumnVideos;
    private Indicator mIndicator;
    private String mId;

    public VideoPresenter(VideoContract.View view, GetColumnVideos getColumnVideos, Indicator indicator, String id) {
        this.mView = view;
        this.mGetColumnVideos = getColumnVideos;
        this.mIndicator = indicator;
        this.mId = id;
        // The presenter registers itself with the view at construction, so the view holds it as
        // soon as it is built.
        view.bindPresenter(this);
    }

    @Override
    public void refreshData() {
        // The index is reset first so that the getCurrentIndex read for the request below returns
        // the reset value.
        mIndicator.resetIndex();
        UseCaseHandler.getInstance().execute(mGetColumnVideos,
                new GetColumnVideos.RequestValues(mIndicator.getCurrentIndex(), mId),
                new UseCase.UseCaseCallback<GetColumnVideos.ResponseValues>() {
                    @Override
                    public void onSuccess(GetColumnVideos.ResponseValues response) {
                        // onDestroy may have run while the request was pending; in that case the
                        // result is dropped.
                        if (mView == null) {
                            return;
                        }
                        mView.refreshComplete();
                        List<VideoBean> videos = response.getVideos();
                        // A null or empty first page shows the empty state and leaves the
                        // Indicator untouched. The false flag, against true in loadMoreData, marks
                        // this as a refreshed list rather than an appended page.
                        if (videos == null || videos.isEmpty()) {
                            mView.showEmpty();
                        } else {
                            mIndicator.onLoadSuccess(videos);
                            mView.showListData(videos, false);
                        }
                    }

                    // A failed refresh stops the refresh indicator and shows the network-error
                    // state; the Indicator keeps its reset index.
                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.refreshComplete();
                            mView.showNetError();
                        }
                    }
                });
    }

    /**
     * There is no reset here. The index sent is the Indicator's current one, and a failure calls
     * neither resetIndex nor onLoadSuccess, so the next attempt asks for the same index.
     */
    @Override
    public void loadMoreData() {
        UseCaseHandler.getInstance().execute(mGetColumnVideos,
                new GetColumnVideos.RequestValues(mIndicator.getCurrentIndex(), mId),
                new UseCase.UseCaseCallback<GetColumnVideos.ResponseValues>() {
                    @Override
                    public void onSuccess(GetColumnVideos.ResponseValues response) {
                        if (mView == null) {
                            return;
                        }
                        mView.showLoadingFooter(false);
                        List<VideoBean> videos = response.getVideos();
                        // A null or empty page is taken as the end of the list: the view shows
                        // no-more and the Indicator is not told of a load.
                        if (videos != null && videos.size() > 0) {
                            mIndicator.onLoadSuccess(videos);
                            mView.showListData(videos, true);
                        } else {
                            mView.showNoMore();
                        }
                    }

                    // On failure only the loading footer is hidden; no error state is shown.
                    @Override
                    public void onError() {
                        if (mView != null) {
                            mView.showLoadingFooter(false);
                        }
                    }
                });
    }

    @Override
    public void start() {
        refreshData();
    }

    /**
     * Clearing the view is what makes the callbacks above return early. The running use case
     * itself is not cancelled.
     */
    @Override
    public void onDestroy() {
        mView = null;
    }
}
