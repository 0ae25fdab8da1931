/*
 * Checks an SMS code in the background. executeUseCase passes the code and identifier from
 * RequestValues to CNWestApi.checkSmsCode and reports through the use case callback: a true result
 * sends an empty ResponseValues, and a false result sends onError.
 */
package com.ixberix.cnwest.module.mine.usercenter.usecase;

import com.ixberix.cnwest.api.CNWestApi;

import net.obvitra.common.UseCase;

public class CheckCode extends UseCase<CheckCode.RequestValues,CheckCode.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // A false result and any thrown exception both end in onError, so callers cannot tell a
        // wrong code from a failed request.
        try {
            boolean ret = CNWestApi.checkSmsCode(requestValues.mCode,requestValues.mUUid);
            if(ret){
                getUseCaseCallback().onSuccess(new ResponseValues());
            }else{
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public final static class RequestValues implements net.obvitra.common.UseCase.RequestValues {
            private String mUUid;
            private String mCode;

            public RequestValues(String mUUid,String mCode) {
                this.mUUid = mUUid;
                this.mCode = mCode;
            }
    }

    public final static class ResponseValues implements net.obvitra.common.UseCase.ResponseValue {

    }
}
