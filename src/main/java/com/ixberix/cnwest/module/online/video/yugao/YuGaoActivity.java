/*
 * Opens the preview screen: it hosts YuGaoFragment and connects it to an OnLineVideoListPresenter.
 * That presenter is backed by GetOnLineVideoList for a channel with id 10 and a fresh
 * PositionIndicator.
 */
package com.ixberix.cnwest.module.online.video.yugao;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.bean.ChannelBean;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListPresenter;
import com.ixberix.cnwest.module.online.video.list.usecase.GetOnLineVideoList;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class YuGaoActivity extends ContainerSliderCloseActivity<YuGaoFragment> {
    @Override
    protected YuGaoFragment getFragment() {
        return new YuGaoFragment();
    }

    @Override
    protected String getTag() {
        // Derives the tag from this instance's hash code, so separate instances of the activity
        // get different tags.
        return hashCode() + "";
    }

    @Override
    protected BasePresenter getPresenter() {
        // Only the id is set on this channel, and the class name is left as ChannelBean creates
        // it. That class name decides which channel-10 branch GetOnLineVideoList takes.
        ChannelBean channelBean = new ChannelBean();
        // channel 10 is the preview (yugao) channel
        channelBean.setId(10);
        // Each call creates a new use case with its own indicator, so paging state is never shared
        // with other screens. The presenter is an anonymous subclass with an empty body.
        return new OnLineVideoListPresenter(mFragment,new GetOnLineVideoList(channelBean,new PositionIndicator())) {
        };
    }
}
