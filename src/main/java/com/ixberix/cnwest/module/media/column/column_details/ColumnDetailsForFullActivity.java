/*
 * Hosts ColumnDetailsFragment the same way ColumnDetailsActivity does, copying the same four
 * intent extras into its arguments and wiring a ColumnDetailsPresenter with the column id. Unlike
 * that activity, it sends no screen-view reports and keeps no name or id fields. It uses the same
 * tag, status-bar styling and exit animation.
 */
package com.ixberix.cnwest.module.media.column.column_details;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.media.column.column_details.usecase.GetColumnDetailsVideos;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class ColumnDetailsForFullActivity extends ContainerSliderCloseActivity<ColumnDetailsFragment> {

    @Override
    protected ColumnDetailsFragment getFragment() {
        ColumnDetailsFragment fragment = new ColumnDetailsFragment();
        Bundle bundle = new Bundle();
        // The keys must match what ColumnDetailsFragment.initView reads. A missing extra is stored
        // as null, and the fragment then shows or shares nothing for it.
        bundle.putString(ColumnDetailsFragment.VIDEO_CLASS_NAME, getIntent()
                .getStringExtra(ColumnDetailsFragment.VIDEO_CLASS_NAME));
        bundle.putString(ColumnDetailsFragment.VIDEO_CLASS_IMAGE, getIntent()
                .getStringExtra(ColumnDetailsFragment.VIDEO_CLASS_IMAGE));
        bundle.putString(ColumnDetailsFragment.SHARE_URL, getIntent()
                .getStringExtra(ColumnDetailsFragment.SHARE_URL));
        bundle.putString(ColumnDetailsFragment.ID, getIntent()
                .getStringExtra(ColumnDetailsFragment.ID));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected BasePresenter getPresenter() {
        String id = getIntent().getStringExtra(ColumnDetailsFragment.ID);
        // mFragment must already be created, because the presenter constructor immediately calls
        // bindPresenter on it.
        return new ColumnDetailsPresenter(mFragment, new GetColumnDetailsVideos(), new PositionIndicator(), id);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the transition replaces the default one.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_common_close);
    }

    @Override
    protected String getTag() {
        return "column_details";
    }
}
