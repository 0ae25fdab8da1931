/*
 * Hosts the channel detail screen in a slide-to-close container. It copies the launching intent's
 * string extras into the fragment's arguments. It then builds a ChannelDetailsPresenter for that
 * fragment, passing the same "id" extra. It also styles the system bars and sets a custom close
 * animation.
 */
package com.ixberix.cnwest.module.media.channel.detail;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.media.channel.detail.usecase.GetChannelDetailsVideos;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;

public class ChannelDetailsActivity extends ContainerSliderCloseActivity<ChannelDetailsFragment> {
    @Override
    protected ChannelDetailsFragment getFragment() {
        ChannelDetailsFragment fragment = new ChannelDetailsFragment();
        Bundle bundle = new Bundle();
        // Each extra is forwarded under the same key; an extra missing from the intent is stored
        // as null in the bundle.
        bundle.putString("videoClassName", getIntent().getStringExtra("videoClassName"));
        bundle.putString("videoClassImage", getIntent().getStringExtra("videoClassImage"));
        bundle.putString("shareUrl", getIntent().getStringExtra("shareUrl"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        bundle.putString("des", getIntent().getStringExtra("des"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        String id = getIntent().getStringExtra("id");
        // The presenter's constructor calls bindPresenter on the view it receives, so mFragment
        // must already be set when this runs.
        return new ChannelDetailsPresenter(mFragment, new GetChannelDetailsVideos(), id);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that this transition replaces the default window animation
        // for the close.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_common_close);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Light status-bar text on the primary colour; the navigation bar is given a white colour
        // but is hidden by the hideBar flag.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.white)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    protected String getTag() {
        return "column_details";
    }
}
