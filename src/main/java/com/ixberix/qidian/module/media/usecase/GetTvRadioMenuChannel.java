/*
 * Fetches the menu for a given type and passes its online menu list, typed as VideoProgramBean
 * items, to the use case callback. A null result and an IOException both lead to onError. Other
 * exceptions are not caught here, so they leave executeUseCase.
 */
package com.ixberix.qidian.module.media.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.RadioChannelBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoProgramBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

public class GetTvRadioMenuChannel extends UseCase<GetTvRadioMenuChannel.RequestValues, GetTvRadioMenuChannel.ResponseValues> {

    @Override
    protected void executeUseCase(GetTvRadioMenuChannel.RequestValues values) {
        try{
            ResultBean<RadioChannelBean> rm = CNWestApi.getTvRadioMenu(values.type);
            if (rm != null) {
                // Unwraps the result in two steps; if getData returns null, the
                // NullPointerException is not caught by the IOException handler and leaves the
                // method.
                ResponseValues responseValues = new ResponseValues(rm.getData().getOnlineMenuList());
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

        private List<VideoProgramBean> mMyChannels;

        public ResponseValues(List<VideoProgramBean> mMyChannels) {
            this.mMyChannels = mMyChannels;
        }

        /**
         * Copies the menu items into a new untyped ArrayList, so changes to the returned list
         * leave mMyChannels alone; a null list makes addAll throw a NullPointerException.
         */
        public List getData() {
            List data = new ArrayList();
            data.addAll(mMyChannels);
            return data;
        }
        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by
         * getData as well.
         */
        public List<VideoProgramBean> getMyChannels() {
            return  mMyChannels;
        }
    }



}
