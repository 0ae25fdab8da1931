/*
 * Fetches areas, media and districts in a single CNWestApi.getArea call. On success the area list
 * and media list go to the caller in ResponseValues. The district list is stored in the static
 * Constants.tagBeanList, where other code can read it. Failure or an exception yields onError.
 */
package com.ixberix.cnwest.module.subscription.mysubscription.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.AreaMainBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.constant.Constants;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetAreaNew extends UseCase<GetAreaNew.RequestValues, GetAreaNew.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {

        try {
            ResultBean<AreaMainBean> mainBean = CNWestApi.getArea();
            // When the result is not successful, the caller is told through onError.
            if (mainBean.isSuccess()) {
                // A null data object throws here and ends in onError.
                List<SubClassBean> items = mainBean.getData().getArea_list();
                List<SubscriptionBean> lists = mainBean.getData().getMedia_list();
                // This is written before onSuccess, so the callback already sees the new
                // districts; on failure the previous value stays.
                Constants.tagBeanList = mainBean.getData().getDistricts();
                ResponseValues values = new ResponseValues(items,lists);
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
         * The request carries no parameters.
         */
        public RequestValues() {
        }

    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private List mData;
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
