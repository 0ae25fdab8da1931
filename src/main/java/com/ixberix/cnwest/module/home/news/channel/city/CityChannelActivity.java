/*
 * Hosts CityChannelFragment inside ContainerActivity, passing the launching intent's weather flag
 * and city position on to the fragment, and wires a CityChannelPresenter with a use case that
 * loads city channels and one that subscribes a channel.
 */
package com.ixberix.cnwest.module.home.news.channel.city;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerActivity;
import com.ixberix.cnwest.module.home.news.channel.usecase.GetCityChannel;
import com.ixberix.cnwest.module.home.news.channel.usecase.SubscribeNewChannel;
import com.ixberix.cnwest.repository.channel.disk.DiskChannelDataSource;

import net.obvitra.common.BasePresenter;

public class CityChannelActivity extends ContainerActivity<CityChannelFragment> {
    @Override
    protected CityChannelFragment getFragment() {
        boolean isFromWeather = getIntent().getBooleanExtra("isFromWeather", false);
        // Both extras are optional: a missing flag means the subscribe path and a missing position
        // becomes -1, and both are copied into the arguments that the fragment's initView reads.
        int city_position = getIntent().getIntExtra("city_position", -1);
        CityChannelFragment fragment = new CityChannelFragment();
        Bundle b = new Bundle();
        b.putBoolean("isFromWeather", isFromWeather);
        b.putInt("city_position", city_position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter constructor calls bindPresenter on mFragment, so the fragment holds its
        // presenter before it starts loading.
        return new CityChannelPresenter(mFragment,
                new GetCityChannel(),
                new SubscribeNewChannel(DiskChannelDataSource.getInstance()));
    }

    @Override
    protected String getTag() {
        return "city_channel";
    }
}
