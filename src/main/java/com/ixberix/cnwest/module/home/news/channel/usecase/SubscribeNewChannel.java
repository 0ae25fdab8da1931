/*
 * Adds a city channel to the user's saved channel list and stores the list through
 * DiskChannelDataSource, which GetChannels reads when it builds the user's channels. When nothing
 * is saved yet, it first fills the list with the server's channels. It then removes any earlier
 * copy of the channel and inserts the channel at index 1.
 */
package com.ixberix.cnwest.module.home.news.channel.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.repository.channel.disk.DiskChannelDataSource;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 订阅一个地市频道：加入本地保存的“我的频道”（DiskChannelDataSource）。已在其中时移到推荐之后。
 */
public class SubscribeNewChannel extends UseCase<SubscribeNewChannel.RequestValues, SubscribeNewChannel.ResponseValues> {

    private final DiskChannelDataSource mDataSource;

    public SubscribeNewChannel(DiskChannelDataSource dataSource) {
        mDataSource = dataSource;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            ChannelBean channel = values.getChannel();
            List<ChannelBean> myChannels = mDataSource.getChannels();
            // Only a null saved list triggers filling from the server, and a failed fetch leaves
            // the list empty. An empty saved list is used as it is, so the channel becomes its
            // only entry.
            if (myChannels == null) {
                // 还没有保存过：以服务器上的全部频道为“我的频道”
                myChannels = new ArrayList<>();
                ResultBean<List<ChannelBean>> result = CNWestApi.getNewsChannels();
                if (result.isSuccess() && result.getData() != null) {
                    myChannels.addAll(result.getData());
                }
            }
            // Removal matches by id rather than by object, so the channel cannot appear twice when
            // the saved entry and the requested bean are different objects.
            ChannelBean old = GetChannels.find(myChannels, channel.getId());
            if (old != null) {
                myChannels.remove(old);
            }
            // 地市频道放在第二位（推荐之后），列表不足时放到最后
            int index = Math.min(1, myChannels.size());
            myChannels.add(index, channel);
            mDataSource.saveChannels(myChannels);
            // The response carries the requested channel back, not the saved list.
            getUseCaseCallback().onSuccess(new ResponseValues(channel));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final ChannelBean mChannel;
        private final int mPosition;

        public RequestValues(ChannelBean channel, int position) {
            mChannel = channel;
            mPosition = position;
        }

        public ChannelBean getChannel() {
            return mChannel;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final ChannelBean mChannel;

        public ResponseValues(ChannelBean channel) {
            mChannel = channel;
        }

        public ChannelBean getChannel() {
            return mChannel;
        }
    }
}
