/*
 * Fetches one matrix by its numeric id through CNWestApi.getMatrix. It returns the matrix's area
 * list and MatrixSubBean media list to the caller through onSuccess. An unsuccessful result or any
 * exception, including one from a null data object, leads to onError.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.MatrixMainBean;
import com.ixberix.cnwest.bean.MatrixSubBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubClassBean;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetMatrix extends UseCase<GetMatrix.RequestValues, GetMatrix.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            // The private id field is reachable here because RequestValues is nested in this
            // class.
            ResultBean<MatrixMainBean> mainBean = CNWestApi.getMatrix(requestValues.id);
            // When the result is not successful, the caller is told through onError.
            if (mainBean.isSuccess()) {
                List<SubClassBean> items = mainBean.getData().getArea_list();
                List<MatrixSubBean> maitrixes = mainBean.getData().getMedia_list();
                ResponseValues values = new ResponseValues(items,maitrixes);
                getUseCaseCallback().onSuccess(values);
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
         * Id of the matrix to load; it has no getter and is read directly by executeUseCase.
         */
        private int id;

        public RequestValues(int id) {
            this.id = id;
        }

    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * SubClassBean areas taken from area_list.
         */
        private List mData;
        /**
         * MatrixSubBean entries taken from media_list.
         */
        private List mMediaList;

        public ResponseValues(List data,List mediaList) {
            mData = data;
            mMediaList = mediaList;
        }

        public List getData() {
            return mData;
        }

        public List getmMediaList() {
            return mMediaList;
        }
    }
}
