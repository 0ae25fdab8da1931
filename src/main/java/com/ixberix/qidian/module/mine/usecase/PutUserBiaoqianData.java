/*
 * Sends the user's tags, lbs, age and gender to the server in a single call. Success is reported
 * once the call returns, without reading anything from the server's reply. Only an IOException
 * reaches onError.
 */
package com.ixberix.qidian.module.mine.usecase;

import com.ixberix.cnwest.api.CNWestApi;

import java.io.IOException;
import java.util.List;

import net.obvitra.common.UseCase;

public class PutUserBiaoqianData extends UseCase<PutUserBiaoqianData.RequestValues, PutUserBiaoqianData.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues values) {
        try {

            // Nothing returned by the call is inspected, so any outcome that does not throw an
            // IOException counts as success.
            CNWestApi.putUserBiaoqian(values.tags ,values.lbs , values.age ,values.gender);
            getUseCaseCallback().onSuccess(new ResponseValues());

        } catch (IOException e) {
            // An IOException is reported to the callback as an error.
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        List<String> tags;
        String lbs;
        String age;
        String gender;
        /**
         * Accepts a raw List and assigns it to the List<String> field. All four values are kept as
         * given and passed straight to putUserBiaoqian.
         */
        public RequestValues(List tags , String lbs , String age , String gender) {
            this.tags = tags;
            this.lbs = lbs;
            this.age = age;
            this.gender = gender;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValue {

    }

}
