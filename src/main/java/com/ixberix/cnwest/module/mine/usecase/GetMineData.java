/*
 * Fetches the "mine" data from the server and hands the result's payload to the callback inside
 * ResponseValues. The result's status is never checked before getData is read. An IOException is
 * printed and reported through onError.
 */
package com.ixberix.cnwest.module.mine.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.MineDataBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class GetMineData extends UseCase<GetMineData.RequestValues, GetMineData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<MineDataBean> bean = CNWestApi.getMineData();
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
         * The server payload, stored as given and returned unchanged by getBean.
         */
        private MineDataBean bean;

        public ResponseValues(MineDataBean bean) {
            this.bean = bean;
        }

        public MineDataBean getBean() {
            return bean;
        }
    }

}
