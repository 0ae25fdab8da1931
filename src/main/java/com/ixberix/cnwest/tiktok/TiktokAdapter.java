/*
 * Pager adapter that builds one full-screen video page per VideoBean and reuses detached page
 * views from a pool. instantiateItem takes a pooled view or inflates a new one. It queues a
 * preload of the video URL keyed by position, binds the thumbnail, title, time and like state, and
 * wires like, comment and share taps to the presenter and click listener. destroyItem removes the
 * page, cancels that URL's preload and returns the view to the pool. The like, comment and share
 * handlers call the presenter and listener directly, so both setters need to run before the user
 * taps them.
 */
package com.ixberix.cnwest.tiktok;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.tiktok.cache.PreloadManager;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;

public class TiktokAdapter extends PagerAdapter {

    private List<VideoBean> mVideoBeans;
    /**
     * Views removed by destroyItem wait here until instantiateItem takes them again; each still
     * carries its ViewHolder as its tag.
     */
    private List<View> mViewPool = new ArrayList<>();
    private TikPresenter tikPresenter;
    private OnCustomClickListener onCustomClickListener;

    public TiktokAdapter(List<VideoBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    public void setTikPresenter(TikPresenter tikPresenter) {
        this.tikPresenter = tikPresenter;
    }

    public void setCustomClickListener(OnCustomClickListener customClickListener) {
        this.onCustomClickListener = customClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        View view = null;
        // Reuses the oldest pooled view, if there is one, so paging back and forth mostly avoids
        // inflating new layouts.
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(view);
        } else {
            // Every pooled view was built through the ViewHolder constructor, which stored the
            // holder as the view's tag, so this cast finds it again.
            viewHolder = (ViewHolder) view.getTag();
        }
        final VideoBean item = mVideoBeans.get(position);
        //预加载
        PreloadManager.getInstance(context)
                .addPreloadTask(item.getVideoUrl().getUrl(), position);
        // The white placeholder shows until Glide finishes loading the thumbnail into the holder's
        // image view.
        Glide.with(context).load(item.getVideoUrl().getPicUrl())
                .placeholder(android.R.color.white)
                .into(viewHolder.mThumb);
        viewHolder.mTitle.setText(item.getNewsTitle());
        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        viewHolder.mTitle.setText(item.getNewsTitle());
        viewHolder.tv_time.setText(item.getCreateTime());
        viewHolder.tv_summary.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getLikeNum())) {
            if (TextUtils.equals(item.getLikeNum(), "0")) {
                viewHolder.tv_like_num.setText("点赞");
            } else {
                viewHolder.tv_like_num.setText(item.getLikeNum());
                if (item.isLike()) {
                    viewHolder.tv_like_num.setText("已点赞");
                } else {
                    viewHolder.tv_like_num.setText("点赞");
                }
            }
        } else {
            viewHolder.tv_like_num.setText("点赞");
        }
        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LikeButton likeButton = viewHolder.likeButton;
        likeButton.setUnlikeDrawableRes(R.mipmap.iv_short_like);
        likeButton.setLikeDrawableRes(R.mipmap.iv_video_like_press);
        // This block runs after the label logic above, so it decides the final text. Any nonzero
        // getIsLike() marks the button liked and shows "已点赞", and zero shows "点赞". For example, a
        // likeNum of "5" with getIsLike() returning 0 ends as "点赞".
        likeButton.setLiked(item.getIsLike() != 0);
        if (item.getIsLike() != 0) {
            viewHolder.tv_like_num.setText("已点赞");
        } else {
            likeButton.setEnabled(true);
            viewHolder.tv_like_num.setText("点赞");
        }
        // The anonymous listeners below need a final reference to the holder.
        final ViewHolder finalViewHolder = viewHolder;
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Hands the news id, together with the label and the button views, to the
                // presenter rather than changing them here.
                tikPresenter.likeNews(item.getId(), finalViewHolder.tv_like_num, likeButton);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Unliking only resets the label on screen and makes no presenter call.
                finalViewHolder.tv_like_num.setText("点赞");
            }
        });
        viewHolder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment and share both pass the tapped view and this page's position, so one
                // callback serves both icons.
                onCustomClickListener.onCustomerListener(finalViewHolder.iv_comment, position);
            }
        });
        viewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onCustomerListener(finalViewHolder.iv_share, position);
            }
        });
        // Reset on every bind because a pooled view can be shown at a different position each
        // time.
        viewHolder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Looks the bean up by position to cancel the same URL that instantiateItem queued, so the
        // list must still hold that item at this index.
        VideoBean tiktokBean = mVideoBeans.get(position);
        //取消预加载任务
        PreloadManager.getInstance(container.getContext()).removePreloadTask(tiktokBean.getVideoUrl().getUrl());
        // The view keeps its holder tag, so the next bind only replaces its content and listeners.
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the page view itself, so identity comparison
        // matches them.
        return view == o;
    }

    public static class ViewHolder {
        public TikTokView mTikTokView;
        public TextView mTitle;
        public TextView tv_summary;
        public TextView tv_from;
        public TextView tv_time;
        public TextView tv_like_num;
        public ImageView iv_share;
        public ImageView iv_comment;
        public ImageView mThumb;
        public FrameLayout mPlayerContainer;
        public LikeButton likeButton;
        public int mPosition;

        /**
         * Most child views are looked up inside the TikTokView, but the player container is looked
         * up from the page root. Storing the holder as the tag lets pooled views be rebound
         * without repeating these lookups.
         */
        ViewHolder(View view) {
            mTikTokView = view.findViewById(R.id.tiktok_View);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            tv_summary = mTikTokView.findViewById(R.id.tv_summary);
            tv_from = mTikTokView.findViewById(R.id.tv_from);
            tv_time = mTikTokView.findViewById(R.id.tv_time);
            tv_like_num = mTikTokView.findViewById(R.id.tv_like_num);
            iv_share = mTikTokView.findViewById(R.id.iv_share);
            iv_comment = mTikTokView.findViewById(R.id.iv_comment);
            likeButton = mTikTokView.findViewById(R.id.star_button);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = view.findViewById(R.id.container);
            view.setTag(this);
        }
    }
}
