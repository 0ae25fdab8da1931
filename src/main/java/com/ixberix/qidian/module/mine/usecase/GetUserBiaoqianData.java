/*
 * Fetches the user's Biaoqian data from the server and hands the result's payload to the callback
 * inside ResponseValues. No status check is made on the result. An IOException is printed and
 * turned into onError.
 */
package com.ixberix.qidian.module.mine.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.BiaoQianBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class GetUserBiaoqianData extends UseCase<GetUserBiaoqianData.RequestValues, GetUserBiaoqianData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<BiaoQianBean> bean = CNWestApi.getUserBiaoqian();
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
         * The payload from getUserBiaoqian, stored as given.
         */
        private BiaoQianBean bean;

        public ResponseValues(BiaoQianBean bean) {
            this.bean = bean;
        }

        public BiaoQianBean getBean() {
            return bean;
        }
    }

}
