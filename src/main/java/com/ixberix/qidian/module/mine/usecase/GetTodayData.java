/*
 * Fetches today's member assets from the server and passes the result's payload to the callback
 * inside ResponseValues. The result's status is not checked. An IOException is printed and
 * reported through onError.
 */
package com.ixberix.qidian.module.mine.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.MemberAssetsBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class GetTodayData extends UseCase<GetTodayData.RequestValues, GetTodayData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<MemberAssetsBean> bean = CNWestApi.getToday();
            getUseCaseCallback().onSuccess(
                    new ResponseValues(bean.getData()));
        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValue {
        /**
         * The payload from getToday, returned unchanged by getBean.
         */
        private MemberAssetsBean bean;

        public ResponseValues(MemberAssetsBean bean) {
            this.bean = bean;
        }

        public MemberAssetsBean getBean() {
            return bean;
        }
    }

}
