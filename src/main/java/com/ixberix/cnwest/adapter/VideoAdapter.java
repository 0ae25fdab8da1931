/*
 * Recycler adapter with a single row type that binds each VideoBean in mList to a VideoHolder. The
 * holder always shows the title; when the bean has a videoUrl, it also shows the cover through
 * MyGlideUtils and the duration. The playing bean's title takes the application's theme colour.
 * Taps pass the bound position to the base class's mClickListener. currentVideoBean is only stored
 * and returned here; row drawing follows each bean's isPlay instead.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.util.MyGlideUtils;

/**
 * Programme list under the player of the video page. Each VideoBean shows its cover, duration and
 * title; the one playing (VideoBean.isPlay) has its title in the theme colour. A tap on a row goes
 * to the listener with the row position; the page then marks the new current video.
 */
public class VideoAdapter extends BaseListRecyclerAdapter {

    /**
     * There is one constant type because every row uses the same layout and holder.
     */
    private static final int TYPE_VIDEO = 1;

    /**
     * Set and read by callers; no binding code in this class consults it.
     */
    private VideoBean currentVideoBean;

    public VideoAdapter(Context context, List list) {
        super(context, list);
    }

    public VideoBean getCurrentVideoBean() {
        return currentVideoBean;
    }

    public void setCurrentVideoBean(VideoBean currentVideoBean) {
        this.currentVideoBean = currentVideoBean;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return TYPE_VIDEO;
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The holder is created directly, with no delegate manager involved.
        return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_program, parent, false));
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // The holder reads its own bean from mList by position.
        holder.setData(position);
    }

    class VideoHolder extends AbstractViewHolder {
        private ImageView iv_pic;
        private TextView tv_time;
        private TextView tv_title;

        VideoHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_video_program_pic);
            tv_time = view.findViewById(R.id.tv_video_program_time);
            tv_title = view.findViewById(R.id.tv_video_program_title);
        }

        @Override
        public void setData(final int position) {
            VideoBean bean = (VideoBean) mList.get(position);
            tv_title.setText(bean.getNewsTitle());
            // Without a videoUrl, the cover falls back to the preload image and the duration is
            // cleared, so a recycled holder shows nothing left from another video.
            if (bean.getVideoUrl() != null) {
                MyGlideUtils.loadIv(mContext, bean.getVideoUrl().getPicUrl(), R.mipmap.bg_preloadbig, iv_pic);
                tv_time.setText(bean.getVideoUrl().getTime());
            } else {
                iv_pic.setImageResource(R.mipmap.bg_preloadbig);
                tv_time.setText("");
            }
            // Both branches set the colour, so a holder recycled from the playing row loses its
            // highlight.
            if (bean.isPlay()) {
                tv_title.setTextColor(ProjectApplication.getInstance().getColor());
            } else {
                tv_title.setTextColor(ProjectApplication.isInNightMode()
                        ? Color.parseColor("#e0e0e0") : Color.parseColor("#222222"));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed on; taps are ignored while no
                    // listener is set.
                    if (mClickListener != null) {
                        mClickListener.onCustomerListener(v, position);
                    }
                }
            });
        }
    }
}
