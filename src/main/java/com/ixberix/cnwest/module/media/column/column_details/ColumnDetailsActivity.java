/*
 * Hosts ColumnDetailsFragment in a ContainerSliderCloseActivity and reports screen views around
 * it. getFragment copies four intent extras into the fragment's arguments, keeps the column name
 * and id, and reports a view with flag true. onPause reports the same name and id with flag false.
 * getPresenter wires a ColumnDetailsPresenter to the created fragment, and finish plays a custom
 * exit animation.
 */
package com.ixberix.cnwest.module.media.column.column_details;

import android.os.Bundle;

import com.ixberix.cnwest.ContainerSliderCloseActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.media.column.column_details.usecase.GetColumnDetailsVideos;
import com.ixberix.cnwest.util.stastics.SmcicUtil;
import com.gyf.immersionbar.ImmersionBar;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class ColumnDetailsActivity extends ContainerSliderCloseActivity<ColumnDetailsFragment> {

    @Override
    protected ColumnDetailsFragment getFragment() {
        ColumnDetailsFragment fragment = new ColumnDetailsFragment();
        Bundle bundle = new Bundle();
        // All four extras go under the fragment's own key constants, so the fragment reads them
        // back with the same names.
        bundle.putString(ColumnDetailsFragment.VIDEO_CLASS_NAME, getIntent()
                .getStringExtra(ColumnDetailsFragment.VIDEO_CLASS_NAME));
        bundle.putString(ColumnDetailsFragment.VIDEO_CLASS_IMAGE, getIntent()
                .getStringExtra(ColumnDetailsFragment.VIDEO_CLASS_IMAGE));
        bundle.putString(ColumnDetailsFragment.SHARE_URL, getIntent()
                .getStringExtra(ColumnDetailsFragment.SHARE_URL));
        bundle.putString(ColumnDetailsFragment.ID, getIntent()
                .getStringExtra(ColumnDetailsFragment.ID));
        fragment.setArguments(bundle);
        // Kept so onPause can report exactly the pair given here; each becomes null if its extra
        // is absent.
        name = getIntent().getStringExtra(ColumnDetailsFragment.VIDEO_CLASS_NAME);
        id = getIntent().getStringExtra(ColumnDetailsFragment.ID);
        SmcicUtil.appViewScreen(getIntent().getStringExtra(ColumnDetailsFragment.VIDEO_CLASS_NAME),
                getIntent().getStringExtra(ColumnDetailsFragment.ID), "", "", true);
        return fragment;
    }

    /**
     * Field initializers run in the constructor, before getFragment can be called, so they never
     * overwrite its values; an onPause that comes first reports empty strings.
     */
    String name = "";

    String id = "";

    @Override
    protected void onPause() {
        super.onPause();
        SmcicUtil.appViewScreen(name,
                id, "", "", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Dark status-bar icons and a white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Uses mFragment, so the fragment must already exist here: the presenter constructor calls
        // bindPresenter on it.
        String id = getIntent().getStringExtra(ColumnDetailsFragment.ID);
        return new ColumnDetailsPresenter(mFragment, new GetColumnDetailsVideos(), new PositionIndicator(), id);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit uses these animations.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_common_close);
    }

    @Override
    protected String getTag() {
        return "column_details";
    }
}
