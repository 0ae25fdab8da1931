/*
 * Loads the bottom section of a column from CNWestApi.getColumnBottom using the request's tag. It
 * hands the ColumnMainBean of a successful result to onSuccess, and reports onError otherwise.
 */
package com.ixberix.cnwest.module.media.column.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ColumnMainBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class GetColumnBottomList extends UseCase<GetColumnBottomList.RequestValues, GetColumnBottomList.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // The call runs on whatever thread executes the use case, and its result is checked
            // before any data is read.
            ResultBean<ColumnMainBean> bean = CNWestApi.getColumnBottom(requestValues.tag);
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
           /**
            * The id given here is stored as tag, which is what executeUseCase passes to the API.
            */
           public RequestValues(String id){
               this.tag=id;
           }
        public String tag;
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
