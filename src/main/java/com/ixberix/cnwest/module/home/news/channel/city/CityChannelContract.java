/*
 * Defines the contract between the city-channel list view and its presenter: loading city
 * channels, subscribing to one, and reporting a successful subscription by channel id.
 */
package com.ixberix.cnwest.module.home.news.channel.city;

import com.ixberix.cnwest.bean.ChannelBean;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface CityChannelContract {

    interface Presenter extends BasePresenter {

        void getCityChannels();

        void subscribeChannel(ChannelBean channelBean, int city_position);
    }

    interface View extends CommonListView<Presenter> {

        void subscribeSuccess(int id);
    }
}
