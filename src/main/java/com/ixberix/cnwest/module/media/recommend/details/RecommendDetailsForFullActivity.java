/*
 * Shows the same recommend-details fragment and presenter as RecommendDetailsActivity for a
 * VideoBean passed under "videoBean". Unlike that activity, it records no content id or
 * screen-view events and only sets a white navigation bar.
 */
package com.ixberix.cnwest.module.media.recommend.details;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.module.media.recommend.details.usecase.GetRecommendDetailsVideos;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class RecommendDetailsForFullActivity extends ContainerSliderCloseActivity<RecommendDetailsFragment> {
    @Override
    protected RecommendDetailsFragment getFragment() {
        RecommendDetailsFragment fragment = new RecommendDetailsFragment();
        Bundle bundle = new Bundle();
        // The bean is passed on unchanged under the same key, so the fragment reads it exactly as
        // in the other details activity.
        bundle.putSerializable("videoBean", getIntent().getSerializableExtra("videoBean"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();

    }

    @Override
    protected BasePresenter getPresenter() {
        // A missing or non-VideoBean extra leaves bean null or fails the cast, so the constructor
        // call below throws.
        VideoBean bean = (VideoBean) getIntent().getSerializableExtra("videoBean");

        return new RecommendDetailsPresenter(mFragment, new GetRecommendDetailsVideos(bean.getId(), bean.getmNewsCateId()+""), new PositionIndicator());
    }
    /**
     * Returns the same tag as RecommendDetailsActivity.
     */
    protected String getTag(){
        return "recommend_details";
    }
}
