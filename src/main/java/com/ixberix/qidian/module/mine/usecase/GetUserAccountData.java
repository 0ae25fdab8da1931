/*
 * Fetches the user's account data and passes its payload to the callback. A result code of 109 is
 * reported through onError before any data is read, and an IOException is reported the same way.
 * Every other code is passed on as success with whatever data the result holds.
 */
package com.ixberix.qidian.module.mine.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.UserAcountBean;

import java.io.IOException;

import net.obvitra.common.UseCase;

public class GetUserAccountData extends UseCase<GetUserAccountData.RequestValues, GetUserAccountData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ResultBean<UserAcountBean> bean = CNWestApi.getUserAcount();
            // The code is checked before getData, so a 109 result never produces a success
            // response.
            if (bean.getCode() == 109) {
                getUseCaseCallback().onError();
                return;
            }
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
         * The account payload, exposed unchanged by getBean.
         */
        private UserAcountBean bean;

        public ResponseValues(UserAcountBean bean) {
            this.bean = bean;
        }

        public UserAcountBean getBean() {
            return bean;
        }
    }

}
