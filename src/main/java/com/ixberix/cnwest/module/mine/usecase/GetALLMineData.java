/*
 * Fetches the combined "mine" data from the server in a single call. The result's data payload is
 * passed to the callback wrapped in ResponseValues. The result's status is not inspected. Only an
 * IOException is reported through onError.
 */
package com.ixberix.cnwest.module.mine.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ALLMineBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class GetALLMineData extends UseCase<GetALLMineData.RequestValues, GetALLMineData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<ALLMineBean> bean = CNWestApi.getAllMineData();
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
         * The payload exactly as returned by the result. getBean exposes it unchanged.
         */
        private ALLMineBean bean;

        public ResponseValues(ALLMineBean bean) {
            this.bean = bean;
        }

        public ALLMineBean getBean() {
            return bean;
        }
    }

}
