/*
 * Fetches the city channel list from CNWestApi and hands it to the callback; the request carries
 * no fields. There is no cache, and a successful result is passed on as it is, even when its data
 * is null.
 */
package com.ixberix.cnwest.module.home.news.channel.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.ResultBean;

import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 获取地市频道列表
 */
public class GetCityChannel extends UseCase<GetCityChannel.RequestValues, GetCityChannel.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            // Any exception thrown while calling the API is printed and turned into onError, so
            // callers see failures only through onError.
            ResultBean<List<ChannelBean>> result = CNWestApi.getCityChannels();
            if (result.isSuccess()) {
                getUseCaseCallback().onSuccess(new ResponseValues(result.getData()));
            } else {
                getUseCaseCallback().onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<ChannelBean> mChannels;

        public ResponseValues(List<ChannelBean> channels) {
            mChannels = channels;
        }

        public List<ChannelBean> getChannels() {
            return mChannels;
        }
    }
}
