/*
 * Hosts a full-screen VideoFragment and builds its presenter from the intent extras. getFragment
 * copies the videoClassName, id and floatingEvent extras into the fragment's arguments.
 * getPresenter connects that fragment to a VideoPresenter with a GetColumnVideos use case, a
 * PositionIndicator and the chosen live id.
 */
package com.ixberix.cnwest.module.media.video;

import android.os.Bundle;
import android.view.WindowManager;

import com.ixberix.cnwest.ContainerActivity;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.FloatingEvent;
import com.ixberix.cnwest.module.media.video.usecase.GetColumnVideos;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.indicator.PositionIndicator;

public class VideoActivity extends ContainerActivity<VideoFragment> {
    @Override
    protected VideoFragment getFragment() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        // Extras that are missing from the intent are stored as null values in the bundle.
        bundle.putString("videoClassName", getIntent().getStringExtra("videoClassName"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        bundle.putSerializable("floatingEvent", getIntent().getSerializableExtra("floatingEvent"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exit animation of 0 means that only the opening animation plays when this activity
        // appears.
        overridePendingTransition(R.anim.activity_common_open, 0);
    }

    @Override
    protected BasePresenter getPresenter() {
        String id = getIntent().getStringExtra("id");
        FloatingEvent floatingEvent = (FloatingEvent) getIntent().getSerializableExtra("floatingEvent");
        // A floating player hands over its live id, which takes precedence over the plain id
        String liveId = floatingEvent != null ? floatingEvent.getLiveId() : id;

        // The presenter receives whatever mFragment holds at this point, so mFragment must already
        // hold the fragment built by getFragment.
        return new VideoPresenter(mFragment, new GetColumnVideos(), new PositionIndicator(), liveId);
    }

    @Override
    protected String getTag() {
        return "video";
    }
}
