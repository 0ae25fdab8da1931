/*
 * Fetches the TV or radio channels of a given type and hands them to the use case callback. A null
 * result and an IOException both end in onError. Other exceptions are not caught here, so they
 * leave executeUseCase.
 */
package com.ixberix.qidian.module.media.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoChannelBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

public class GetTvRadioChannel extends UseCase<GetTvRadioChannel.RequestValues, GetTvRadioChannel.ResponseValues> {

    @Override
    protected void executeUseCase(GetTvRadioChannel.RequestValues values) {
        try{
            ResultBean<List<VideoChannelBean>> rm = CNWestApi.getTVRadioChannels(values.type);
            // Only a null result counts as failure; unlike GetTvPlayList, no success flag is
            // checked, and a null data list is passed on.
            if (rm != null) {
                ResponseValues responseValues = new ResponseValues(rm.getData());
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                // Pass it to presenter
                getUseCaseCallback().onError();
            }
        }catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String type;
        public RequestValues(String want) {
            type = want;
        }
        /**
         * Returns the stored type string; executeUseCase reads the field directly rather than
         * calling this.
         */
        public String isNeedRefresh()
        {
            return type;
        }
    }
    public static class  ResponseValues implements UseCase.ResponseValue {

        private List<VideoChannelBean> mMyChannels;

        public ResponseValues(List<VideoChannelBean> mMyChannels) {
            this.mMyChannels = mMyChannels;
        }

        /**
         * Copies the channels into a new untyped ArrayList, so changing the returned list leaves
         * mMyChannels alone; a null channel list makes addAll throw a NullPointerException.
         */
        public List getData() {
            List data = new ArrayList();
            data.addAll(mMyChannels);
            return data;
        }
        /**
         * Returns the stored list itself, not a copy, so changes to it affect this response.
         */
        public List<VideoChannelBean> getMyChannels() {
            return mMyChannels;
        }
    }



}
