/*
 * Deletes the user's saved items by sending all the given ids to the server in one call. A
 * successful result is reported to the callback as an empty ResponseValue. Any exception thrown
 * along the way is printed and then reported through onError.
 */
package com.ixberix.cnwest.module.mine.store.usecase;

import com.ixberix.cnwest.api.CNWestApi;

import java.util.List;

import net.obvitra.common.UseCase;

/**
 * <pre>
 *     desc   : 删除收藏
 * </pre>
 */
public class DeleteUserCollection extends UseCase<DeleteUserCollection.RequestValues, DeleteUserCollection.ResponseValue> {


    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            if(CNWestApi.deleteUserCollections(values.mIdList).isSuccess()){
                getUseCaseCallback().onSuccess(new ResponseValue());
            }
        } catch (Exception e) {
            getUseCaseCallback().onError();
            e.printStackTrace();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The ids are stored by reference and passed unchanged to deleteUserCollections.
         */
        private List<Integer> mIdList;

        public RequestValues(List<Integer> mIdList) {
            this.mIdList = mIdList;

        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
    }
}
