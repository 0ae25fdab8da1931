/*
 * Hosts the live screen in full-screen mode. It builds a LiveFragment whose arguments copy the
 * "path", "id" and "dar" extras from the launching intent. It pairs the fragment with a
 * LivePresenter that uses the same id and a VideoProgramModelImpl.
 */
package com.ixberix.cnwest.module.media.live;

import android.os.Bundle;
import android.view.WindowManager;

import com.ixberix.cnwest.ContainerActivity;
import com.ixberix.cnwest.model.program.video.VideoProgramModelImpl;

import net.obvitra.common.BasePresenter;

public class LiveActivity extends ContainerActivity<LiveFragment> {
    @Override
    protected LiveFragment getFragment() {
        // The window is made full screen here, as a side effect of creating the fragment.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       LiveFragment fragment= new LiveFragment();
        Bundle bundle=new Bundle();
        bundle.putString("path",getIntent().getStringExtra("path"));
        bundle.putString("id",getIntent().getStringExtra("id"));
        bundle.putString("dar",getIntent().getStringExtra("dar"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Uses the inherited mFragment, so it must already hold the fragment; the LivePresenter
        // constructor calls bindPresenter on it.
        LivePresenter  presenter=new LivePresenter(mFragment,getIntent().getStringExtra("id"),new VideoProgramModelImpl());
        return  presenter;
    }

    @Override
    protected String getTag() {
        return "live";
    }
}
