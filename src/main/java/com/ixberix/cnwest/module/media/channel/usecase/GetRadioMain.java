/*
 * Fetches the radio main data from CNWestApi and hands the whole data object to the callback
 * wrapped in ResponseValues. An exception during the call is reported through onError.
 */
package com.ixberix.cnwest.module.media.channel.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.RadioMainBean;
import com.ixberix.cnwest.bean.ResultBean;

import net.obvitra.common.UseCase;

public class GetRadioMain extends UseCase<GetRadioMain.RequestValues, GetRadioMain.ResponseValues> {

    @Override
    protected void executeUseCase(GetRadioMain.RequestValues values) {
        try {
            // The API call takes no arguments, so nothing from the request values is sent.
            ResultBean<RadioMainBean> resultBean = CNWestApi.getRadioMain();

            if (resultBean.isSuccess()) {
                ResponseValues responseValues = new ResponseValues(resultBean.getData());
                getUseCaseCallback().onSuccess(responseValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    // 传递给UseCase的请求值
    public static final class RequestValues implements UseCase.RequestValues {
        public String id;
        public RequestValues(String id) {
            this.id = id;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * Holds the result's full RadioMainBean, not a list.
         */
        private RadioMainBean mVideos;

        public ResponseValues(RadioMainBean videos) {
            mVideos = videos;
        }

        public RadioMainBean getVideos() {
            return mVideos;
        }
    }
}
