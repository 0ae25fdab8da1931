/*
 * Adds a back button to the item controller: it finds iv_back under the root after the parent
 * constructor runs, and setBackClickListener attaches the caller's handler, doing nothing when the
 * layout lacks that view.
 */
package com.ixberix.cnwest.widget.video;

import android.view.View;
import android.widget.ImageView;

import com.ixberix.cnwest.R;

/**
 * 推荐视频媒体控制
 */
public class RecommendMediaController extends ItemMediaController {
    private ImageView iv_back;

    public RecommendMediaController(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        iv_back = ((ImageView) mRootView.findViewById(R.id.iv_back));
    }

    public void setBackClickListener(View.OnClickListener l) {
        if (iv_back != null) {
            iv_back.setOnClickListener(l);
        }
    }

}
