/*
 * Shows a grid of picked LocalMedia items plus an add-button cell, and each cell switches between
 * add mode and thumbnail mode on bind. Thumbnail cells load the image with Glide, show a play
 * badge for videos, register the delete button as a child click, and show the night overlay in
 * night mode.
 */
package com.ixberix.qidian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class HotIssueAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    public HotIssueAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        // "----" marks the placeholder entry that shows the add button
        if (TextUtils.equals(item.getPath(),"----")) {
            // setGone shows a view when passed true and hides it as GONE when passed false.
            helper.setGone(R.id.night_bg, false);
            // INVISIBLE rather than GONE keeps the image's space, so the add cell stays the same
            // size as the others.
            helper.getView(R.id.iv_image).setVisibility(View.INVISIBLE);
            helper.setGone(R.id.iv_add, true);
            helper.setGone(R.id.iv_delete, false);
            helper.setGone(R.id.iv_video_play, false);

        } else {
            helper.getView(R.id.iv_image).setVisibility(View.VISIBLE);
            helper.setGone(R.id.iv_add, false);
            helper.setGone(R.id.iv_delete, true);
            Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.iv_image));
            // Delete taps reach the adapter's child click listener; the add cell registers no such
            // click.
            helper.addOnClickListener(R.id.iv_delete);
            // The play badge shows when the media type string contains "video", such as
            // "video/mp4".
            helper.setGone(R.id.iv_video_play, item.getPictureType().contains("video"));

            helper.setGone(R.id.night_bg, ProjectApplication.isInNightMode());
        }
    }
}
