/*
 * Binds a list of VideoBean items to rows of a RecyclerView, one item_recommend_details_list row
 * per item. Each row shows a cover picture, the title, the category name and icon, and a like
 * count with a like icon. The like icon depends on the like flag and on night mode. The more
 * button, the video area and the like icon all report clicks to one OnItemClickListener with the
 * row position, so the listener tells the three apart by the View it receives.
 */
package com.ixberix.cnwest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;

import java.util.List;

import net.obvitra.common.util.MyGlideUtils;

public class RecommendDetailsAdapter extends RecyclerView.Adapter {


    /**
     * Holds the caller's list by reference; getItemCount and onBindViewHolder read it on every
     * call, so the caller must notify the adapter after changing it.
     */
    private List<VideoBean> listData;

    public RecommendDetailsAdapter(List<VideoBean> listData) {
        this.listData = listData;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_details_list, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        VideoBean data = listData.get(position);
        // With no video URL no picture is requested and iv_pic is cleared.
        if (data.getVideoUrl() != null) {
            String pic = data.getVideoUrl().getPicUrl();
            MyGlideUtils.loadIv(holder.itemView.getContext(), pic, myViewHolder.iv_pic);
        } else {
            myViewHolder.iv_pic.setImageDrawable(null);
        }
        myViewHolder.tv_video_title.setText(data.getNewsTitle());
        myViewHolder.tv_type.setText(data.getmNewsCateName());

        myViewHolder.tv_type.setText(data.getmNewsCateName());
        // A like flag of 0 shows the unliked icon, picking the night variant when the app is in
        // night mode; any other value, such as 1, shows the pressed icon.
        if (data.getIsLike() == 0) {
            myViewHolder.iv_like.setImageResource(ProjectApplication.isInNightMode() ? R.mipmap.iv_video_like_night : R.mipmap.iv_video_like);
        } else {
            myViewHolder.iv_like.setImageResource(R.mipmap.iv_video_like_press);
        }
        MyGlideUtils.loadIv(holder.itemView.getContext(), data.getNewsCateThumb(), myViewHolder.iv_type);
        myViewHolder.tv_like_num.setText(data.getLikeNum());
        // A like switch of 0 hides both the like icon and the count; any other value shows them
        // again, which resets a recycled row that an earlier bind had hidden.
        if (data.getLikeSwitch() == 0) {
            myViewHolder.iv_like.setVisibility(View.GONE);
            myViewHolder.tv_like_num.setVisibility(View.GONE);
        } else {
            myViewHolder.iv_like.setVisibility(View.VISIBLE);
            myViewHolder.tv_like_num.setVisibility(View.VISIBLE);
        }
        // Each click listener captures the position passed to this bind, and each bind replaces
        // the listeners, so a recycled row reports its current position.
        myViewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickListener(v, position);
            }
        });
        myViewHolder.rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickListener(v, position);
            }
        });
        myViewHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    /**
     * Callback for the three clickable views of a row; v is the clicked view and position is the
     * index into the list.
     */
    public interface OnItemClickListener {
        void onClickListener(View v, int position);
    }

    /**
     * Must be set through setOnItemClickListener before any row is clicked, because every click
     * handler calls it without a check.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tv_video_title;
        private ImageView iv_type;
        private TextView tv_type;
        private ImageView iv_like;
        private TextView tv_like_num;
        private ImageView iv_more;
        private RelativeLayout rl_video;

        MyViewHolder(View view) {
            super(view);
            rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
            ImageView iv_play = (ImageView) view.findViewById(R.id.iv_play);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_video_title = (TextView) view.findViewById(R.id.tv_video_title);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            iv_like = (ImageView) view.findViewById(R.id.iv_like);
            tv_like_num = (TextView) view.findViewById(R.id.tv_like_num);
            iv_more = (ImageView) view.findViewById(R.id.iv_more);
        }
    }

}
