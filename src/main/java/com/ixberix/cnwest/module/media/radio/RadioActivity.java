/*
 * Hosts a RadioChannelNewFragment inside the slide-to-close container activity by supplying a new
 * fragment, a presenter wired to that fragment, and a fixed tag string.
 */
package com.ixberix.cnwest.module.media.radio;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.model.channel.RadioChannelModelImpl;
import com.ixberix.cnwest.module.media.channel.RadioChannelNewFragment;
import com.ixberix.cnwest.module.media.channel.RadioChannelPresenter;
import com.ixberix.cnwest.module.media.channel.usecase.GetRadioMain;

import net.obvitra.common.BasePresenter;

/**
 * 广播页（从悬浮播放窗回到广播时打开），承载 RadioChannelNewFragment。
 */
public class RadioActivity extends ContainerSliderCloseActivity<RadioChannelNewFragment> {

    @Override
    protected RadioChannelNewFragment getFragment() {
        return new RadioChannelNewFragment();
    }

    /**
     * Passes the container's mFragment as the presenter's view, so this relies on that field
     * already being set when the method runs; the presenter also gets a GetRadioMain use case and
     * a RadioChannelModelImpl.
     */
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
