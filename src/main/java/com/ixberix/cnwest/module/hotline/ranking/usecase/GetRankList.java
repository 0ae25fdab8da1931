/*
 * Fetches the hot ranking synchronously from CNWestApi while the use case runs and hands its data
 * to the callback; the request values carry nothing and are not read.
 */
package com.ixberix.cnwest.module.hotline.ranking.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.HotIndicatorBean;
import com.ixberix.cnwest.bean.HotRankBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;
import net.obvitra.common.indicator.Indicator;

public class GetRankList extends UseCase<GetRankList.RequestValues, GetRankList.ResponseValues> {

    private HotIndicatorBean mChannel;
    private Indicator mIndicator;

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            ResultBean<HotRankBean> rank = CNWestApi.getRank("");
            // The data unwrapped from the API result, null included, is passed on unchanged.
            ResponseValues responseValues = new ResponseValues(rank.getData());

            getUseCaseCallback().onSuccess(responseValues);
        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValue {

        private HotRankBean newsListBeans;

        public ResponseValues(HotRankBean newsListBeans) {
            this.newsListBeans = newsListBeans;
        }

        public HotRankBean getNewsListBeans() {
            return newsListBeans;
        }
    }
}
