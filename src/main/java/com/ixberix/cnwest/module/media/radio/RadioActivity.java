package com.ixberix.cnwest.module.media.radio;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.model.channel.RadioChannelModelImpl;
import com.ixberix.cnwest.module.media.channel.RadioChannelNewFragment;
import com.ixberix.cnwest.module.media.channel.RadioChannelPresenter;
import com.ixberix.cnwest.module.media.channel.usecase.GetRadioMain;

import net.obvitra.common.BasePresenter;

/**
 * 广播页（从悬浮播放窗回到广播时打开），承载 RadioChannelNewFragment。
 * extras: "channel" 正在播放的电台 id，"path" 正在播放的地址；都交给页面作参数
 */
public class RadioActivity extends ContainerSliderCloseActivity<RadioChannelNewFragment> {

    @Override
    protected RadioChannelNewFragment getFragment() {
        RadioChannelNewFragment fragment = new RadioChannelNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel", getIntent().getStringExtra("channel"));
        bundle.putString("path", getIntent().getStringExtra("path"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // 页面在 initCommonView 里也会建自己的 Presenter，后建的那个生效
        return new RadioChannelPresenter(mFragment, new GetRadioMain(), new RadioChannelModelImpl());
    }

    @Override
    protected String getTag() {
        return "radio_channel";
    }
}
