/*
 * Fetches one page of the short-video list for an id through CNWestApi and delivers it through the
 * UseCase callback. executeUseCase calls the API synchronously, passes the data to a position
 * indicator on success, and wraps the same list in ResponseValues. A non-success result and any
 * exception both end in onError, which carries no detail.
 */
package com.ixberix.qidian.tiktok;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;
import net.obvitra.common.indicator.PositionIndicator;

/**
 * 获取到的视频列表
 *
 */
public class GetTikList extends UseCase<GetTikList.RequestValues, GetTikList.ResponseValues> {
    /**
     * Reset in the constructor, so each new GetTikList starts from the indicator's reset index;
     * TikPresenter builds a new instance per request.
     */
    private Indicator mIndicator = new PositionIndicator();

    public GetTikList() {
        mIndicator.resetIndex();
    }

    @Override
    protected void executeUseCase(GetTikList.RequestValues requestValues) {
        try {
            // Blocking call; any exception it throws is caught below, printed, and reported as a
            // plain onError.
            ResultBean<List<NewsListBean>> resultBean = CNWestApi.getTikList(requestValues.id,requestValues.page);
            // Only a success result reaches the indicator and the callback's onSuccess; getData is
            // passed on as is.
            if (resultBean.isSuccess()){
                mIndicator.onLoadSuccess(resultBean.getData());
                ResponseValues ResponseValues = new ResponseValues(resultBean.getData());
                getUseCaseCallback().onSuccess(ResponseValues);

            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }


    }

    /**
     * Both fields are handed to the API unchanged; page is the page number chosen by the caller,
     * starting at 1 for the first load.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        public String id;
        public  int page;

        public RequestValues(String id,int page) {
            this.id = id;
            this.page = page;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private List<NewsListBean> mVideos;

        public ResponseValues(List<NewsListBean> videos) {
            mVideos = videos;
        }

        public List<NewsListBean> getVideos() {
            return mVideos;
        }
    }
}
