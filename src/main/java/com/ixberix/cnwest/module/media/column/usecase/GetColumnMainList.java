/*
 * Loads the main data of a column from CNWestApi.getColumnMain using the request's id. It hands
 * the ColumnMainBean of a successful result to onSuccess, and reports onError otherwise.
 */
package com.ixberix.cnwest.module.media.column.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ColumnMainBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class GetColumnMainList extends UseCase<GetColumnMainList.RequestValues, GetColumnMainList.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // The call runs on whatever thread executes the use case, and its result is checked
            // before any data is read.
            ResultBean<ColumnMainBean> bean = CNWestApi.getColumnMain(requestValues.id);
            // A result that is not successful reports onError, as does a thrown
            // exception, such as a null result.
            if (bean.isSuccess()) {
                ResponseValues responseValues = new ResponseValues(bean.getData());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                getUseCaseCallback().onError();
            }

        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }


    }

    public static final class RequestValues implements UseCase.RequestValues {
           public RequestValues(String id){
               this.id=id;
           }
        /**
         * The only request field; executeUseCase passes it straight to getColumnMain.
         */
        public String id;
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * Holds the whole ColumnMainBean from the result's data, returned unchanged by getVideos.
         */
        private ColumnMainBean mVideos;

        public ResponseValues(ColumnMainBean videos) {
            mVideos = videos;
        }

        public ColumnMainBean getVideos() {
            return mVideos;
        }
    }
}
