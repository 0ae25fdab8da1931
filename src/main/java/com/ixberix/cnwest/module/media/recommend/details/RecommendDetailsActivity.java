/*
 * Hosts a RecommendDetailsFragment in a slide-to-close container and wires it to a
 * RecommendDetailsPresenter that loads videos for the VideoBean passed in the launching intent.
 * getFragment and getPresenter each read the bean from the "videoBean" extra and record its id in
 * contentId. onResume and onPause report that id as screen-view start and end events.
 */
package com.ixberix.cnwest.module.media.recommend.details;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.module.media.recommend.details.usecase.GetRecommendDetailsVideos;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class RecommendDetailsActivity extends ContainerSliderCloseActivity<RecommendDetailsFragment> {
    /**
     * Id of the shown video, sent with the screen-view events. It is empty until getFragment or
     * getPresenter has read the intent.
     */
    String contentId ="";
    @Override
    protected RecommendDetailsFragment getFragment() {
        RecommendDetailsFragment fragment = new RecommendDetailsFragment();
        Bundle bundle = new Bundle();
        // The intent must carry a VideoBean under "videoBean". Without it the cast yields null and
        // getId throws a NullPointerException.
        contentId = ((VideoBean)getIntent().getSerializableExtra("videoBean")).getId();
        bundle.putSerializable("videoBean", getIntent().getSerializableExtra("videoBean"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The true flag on resume and the false flag on pause send a matched pair of events with
        // the same screen label and id.
        SmcicUtil.appViewScreen("视频详情", contentId,"",true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmcicUtil.appViewScreen("视频详情", contentId,"",false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The navigation bar is hidden with transparent, dark-icon styling and the status bar text
        // stays light.
        ImmersionBar.with(this)
            .transparentNavigationBar()
            .navigationBarDarkIcon(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(false)
        .init();
    }

    @Override
    protected BasePresenter getPresenter() {
        VideoBean bean = (VideoBean) getIntent().getSerializableExtra("videoBean");
        contentId = bean.getId();
        // The category id is turned into a String by concatenation, so a category of 12 is passed
        // as "12".
        return new RecommendDetailsPresenter(mFragment, new GetRecommendDetailsVideos(bean.getId(), bean.getmNewsCateId()+""), new PositionIndicator());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so these animations replace the default exit transition.
        overridePendingTransition(R.anim.activity_open,R.anim.activity_common_close);
    }

    protected String getTag(){
        return "recommend_details";
    }
}
