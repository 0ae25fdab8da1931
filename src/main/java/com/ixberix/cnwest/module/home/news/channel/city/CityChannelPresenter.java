/*
 * Connects the city-channel view to two use cases run through UseCaseHandler: one that loads city
 * channels and one that subscribes a channel at a given position. The constructor binds the
 * presenter to the view, so the view can call getCityChannels as soon as it initialises. Each
 * callback checks mView for null, so results that arrive after unbindPresenter are dropped.
 */
package com.ixberix.cnwest.module.home.news.channel.city;

import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.module.home.news.channel.usecase.GetCityChannel;
import com.ixberix.cnwest.module.home.news.channel.usecase.SubscribeNewChannel;

import java.util.List;

import net.obvitra.common.UseCase;
import net.obvitra.common.UseCaseHandler;
import net.obvitra.common.util.LogUtil;

public class CityChannelPresenter implements CityChannelContract.Presenter {

    private CityChannelContract.View mView;
    private GetCityChannel mGetChannels;
    private SubscribeNewChannel mSubscribeNewChannel;

    public CityChannelPresenter(CityChannelContract.View view, GetCityChannel getCityChannel, SubscribeNewChannel subscribeNewChannel) {
        this.mView = view;
        this.mView.bindPresenter(this);
        this.mGetChannels = getCityChannel;
        this.mSubscribeNewChannel = subscribeNewChannel;
    }

    @Override
    public void getCityChannels() {
        UseCaseHandler.getInstance().execute(mGetChannels, new GetCityChannel.RequestValues(), new UseCase.UseCaseCallback<GetCityChannel.ResponseValues>() {

            @Override
            public void onSuccess(GetCityChannel.ResponseValues response) {
                final List<ChannelBean> channelBeans = response.getChannels();
                if (mView != null) {
                    // refreshComplete runs before the data is shown, which stops the refresh
                    // indicator whether the load came from startup, a location update or a swipe.
                    mView.refreshComplete();
                    mView.showListData(channelBeans, false);
                    LogUtil.d("!!@@##");
                }
            }

            @Override
            public void onError() {
                if (mView != null) {
                    // On failure the list is left as it was and only the network-error state is
                    // shown.
                    mView.showNetError();
                }
            }
        });
    }

    @Override
    public void subscribeChannel(ChannelBean item, int position) {
        // The id is captured before the async call so the success callback can report it without
        // reading the item again.
        final int id = item.getId();
        // The use case gets both the channel and the city position the screen was opened with.
        UseCaseHandler.getInstance().execute(mSubscribeNewChannel, new SubscribeNewChannel.RequestValues(item, position),
                new UseCase.UseCaseCallback<SubscribeNewChannel.ResponseValues>() {

                    @Override
                    public void onSuccess(SubscribeNewChannel.ResponseValues response) {
                        if (mView != null) {
                            mView.subscribeSuccess(id);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {

    }
}
