/*
 * Fetches the list of video channels from CNWestApi and hands it to the callback wrapped in
 * ResponseValues. A null result or an IOException is reported through onError instead.
 */
package com.ixberix.cnwest.module.online.video.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoChannelBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

public class GetVideoChannel extends UseCase<GetVideoChannel.RequestValues, GetVideoChannel.ResponseValues> {
    public static class ResponseValues implements UseCase.ResponseValue {
        private List<VideoChannelBean> mMyChannels;

        public ResponseValues(List<VideoChannelBean> myChannels) {
            mMyChannels = myChannels;
        }

        /**
         * Builds a new raw list on each call, so adding to or removing from it leaves mMyChannels
         * unchanged; getMyChannels returns the held list itself.
         */
        public List getData() {
            List list = new ArrayList();
            list.addAll(mMyChannels);
            return list;
        }

        public List<VideoChannelBean> getMyChannels() {
            return mMyChannels;
        }
    }

    public static class RequestValues implements UseCase.RequestValues {
        private boolean mNeedRefresh;

        public RequestValues(boolean needRefresh) {
            mNeedRefresh = needRefresh;
        }

        public boolean isNeedRefresh() {
            return mNeedRefresh;
        }
    }
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            ResultBean<List<VideoChannelBean>> resultBean = CNWestApi.getVideoChannels();
            // A null ResultBean counts as failure. A non-null one is passed on even when its data
            // is empty.
            if (resultBean != null) {
                ResponseValues response = new ResponseValues(resultBean.getData());
                getUseCaseCallback().onSuccess(response);
            } else {
                getUseCaseCallback().onError();
            }
        } catch (IOException e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }
}
