/*
 * Renders the article detail row that holds the like and collect buttons and the four share
 * targets. A list entry is claimed only when it is the literal String equal to TAG, so the host
 * list inserts that string wherever the row should appear. Binding reads the public newsDetailBean
 * for like and collect state, counts and feature switches, and hands the count view and both
 * LikeButtons to the public newsDetailNewFragment so it can update them later; both fields must be
 * assigned before the first bind. Every tap is reported through onCustomClickListener as the
 * tapped container view plus the position.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;
import com.ixberix.cnwest.util.NewsListUtil;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.LogUtil;

/***
 *
 * 文章作者， 点赞收藏
 */
public class DetailAuthorDelegate extends AdapterDelegate<List> {
    /**
     * Serves as both the log tag and the marker string the host list uses to place this row.
     */
    public static final String TAG = "DetailAuthorDelegate";

    /**
     * Assigned by the owner before binding; onBindViewHolder dereferences it for like, collect and
     * switch values.
     */
    public NewsDetailBean newsDetailBean;
    /**
     * Receives references to this holder's count view and buttons on each bind, so it always holds
     * the views of the most recent bind.
     */
    public NewsDetailNewFragment newsDetailNewFragment;

    public DetailAuthorDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        LogUtil.d("position = " + position);
        // The exact-class check means only String entries are compared, and only one equal to TAG
        // is claimed; a null entry throws at getClass.
        if (o.getClass() == String.class) {
            return TextUtils.equals(TAG, o.toString());
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_newsdetail_author, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsDetailTitleHolder newsDetailTitleHolder = (NewsDetailTitleHolder) holder;



        //点赞
        newsDetailTitleHolder.like.setLikeDrawableRes(R.mipmap.iv_detail_like);
        newsDetailTitleHolder.like.setUnlikeDrawableRes(R.mipmap.iv_detail_like_nor);
        newsDetailTitleHolder.like.setLiked(newsDetailBean.isLike());

        NewsListUtil.setDetailSet(newsDetailTitleHolder.iv_shape,"topic",mInflater.getContext());

        // A zero count shows a text label instead of the digit 0; any other count is shown as a
        // number.
        if (newsDetailBean.getLikeNum() == 0) {
            newsDetailTitleHolder.tv_num.setText("点赞");
        } else {
            newsDetailTitleHolder.tv_num.setText(newsDetailBean.getLikeNum() + "");
        }
        newsDetailNewFragment.setTvNum(newsDetailTitleHolder.tv_num);


        //收藏
        newsDetailTitleHolder.collect.setLikeDrawableRes(R.mipmap.iv_fav_press);
        newsDetailTitleHolder.collect.setUnlikeDrawableRes(R.mipmap.iv_fav);
        newsDetailTitleHolder.collect.setLiked(newsDetailBean.isCollect());


        newsDetailTitleHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the larger container forwards to the LikeButton, so its animation and
                // liked/unLiked callbacks fire as if the button itself were tapped.
                newsDetailTitleHolder.like.callOnClick();
            }
        });
        newsDetailTitleHolder.ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsDetailTitleHolder.collect.callOnClick();
            }
        });

        newsDetailTitleHolder.like.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Both liked and unLiked report the same ll_like view, so the listener tells like
                // from collect by the view and must read the new state from the button or bean
                // itself.
                onCustomClickListener.onCustomerListener(newsDetailTitleHolder.ll_like, position);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                onCustomClickListener.onCustomerListener(newsDetailTitleHolder.ll_like, position);
            }
        });

        newsDetailNewFragment.setLikeBtn(newsDetailTitleHolder.like);
        newsDetailNewFragment.setCollectBtn(newsDetailTitleHolder.collect);

        // Collect events are reported with ll_collect as the view, mirroring the like handling.
        newsDetailTitleHolder.collect.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                onCustomClickListener.onCustomerListener(newsDetailTitleHolder.ll_collect, position);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                onCustomClickListener.onCustomerListener(newsDetailTitleHolder.ll_collect, position);
            }
        });

        //微博
        newsDetailTitleHolder.ll_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each share target passes the clicked container itself, so the listener branches
                // on that view's id.
                onCustomClickListener.onCustomerListener(view, position);
            }
        });

        //QQ
        newsDetailTitleHolder.ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(view, position);
            }
        });

        //微信
        newsDetailTitleHolder.ll_weichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(view, position);
            }
        });

        //朋友圈
        newsDetailTitleHolder.ll_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(view, position);
            }
        });

        //根据是否关闭点赞或收藏
        if(newsDetailBean.getLikeSwitch()==0){
            newsDetailTitleHolder.ll_like.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsDetailTitleHolder.ll_collect.getLayoutParams();
            params.setMargins(DensityUtil.dip2px(110),0,DensityUtil.dip2px(110),0);
            newsDetailTitleHolder.ll_collect.setLayoutParams(params);
        }
        if(newsDetailBean.getmCollectSwitch()==0){
            newsDetailTitleHolder.ll_collect.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newsDetailTitleHolder.ll_like.getLayoutParams();

            params.setMargins(DensityUtil.dip2px(110),0,DensityUtil.dip2px(110),0);
            newsDetailTitleHolder.ll_like.setLayoutParams(params);
        }
        // With both switches at 0 the whole like/collect container is hidden, not just its two
        // children.
        if(newsDetailBean.getLikeSwitch()==0 && newsDetailBean.getmCollectSwitch()==0){
            newsDetailTitleHolder.ll_collect_like.setVisibility(View.GONE);
        }

        //日夜间模式
        setNighNode(newsDetailTitleHolder);
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    /**
     * Set through setOnCustomClickListener; every click and like callback calls it directly, so it
     * must be assigned before interaction.
     */
    private OnCustomClickListener onCustomClickListener;

    /**
     * Views are looked up once in the constructor and reused on each rebind of this holder.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_author;
        ImageView iv_weChat, iv_moment, iv_weibo, iv_qq, iv_shape;
        LinearLayout ll_weichat, ll_qq, ll_collect_like, ll_weibo, ll_moment, ll_collect, ll_like;
        LikeButton like, collect;
        TextView tv_num;

        public NewsDetailTitleHolder(View view) {
            super(view);
            like = (LikeButton) view.findViewById(R.id.like);
            iv_shape = (ImageView) view.findViewById(R.id.iv_shape);
            iv_weChat = (ImageView) view.findViewById(R.id.iv_weChat);
            iv_moment = (ImageView) view.findViewById(R.id.iv_moment);
            iv_weibo = (ImageView) view.findViewById(R.id.iv_weibo);
            iv_qq = (ImageView) view.findViewById(R.id.iv_qq);
            collect = (LikeButton) view.findViewById(R.id.collect);
            ll_weichat = (LinearLayout) view.findViewById(R.id.ll_weichat);
            ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
            tv_num = (TextView) view.findViewById(R.id.tv_num);

            ll_collect_like = (LinearLayout) view.findViewById(R.id.ll_collect_like);
            ll_weibo = (LinearLayout) view.findViewById(R.id.ll_weibo);
            ll_moment = (LinearLayout) view.findViewById(R.id.ll_moment);
            ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
            ll_like = (LinearLayout) view.findViewById(R.id.ll_like);

        }
    }


    /**
     * Only the Weibo and QQ icons change between modes; the WeChat and moment icons use the same
     * dark resources in both branches.
     */
    private void setNighNode(NewsDetailTitleHolder holder) {
        if (ProjectApplication.isInNightMode()) {
            holder.iv_weChat.setBackgroundResource(R.mipmap.iv_detail_share_wechat_dark);
            holder.iv_moment.setBackgroundResource(R.mipmap.iv_detail_share_moment_dark);
            holder.iv_weibo.setBackgroundResource(R.mipmap.iv_share_weibo_dark);
            holder.iv_qq.setBackgroundResource(R.mipmap.iv_detail_share_picture_dark);
        } else {

            holder.iv_weChat.setBackgroundResource(R.mipmap.iv_detail_share_wechat_dark);
            holder.iv_moment.setBackgroundResource(R.mipmap.iv_detail_share_moment_dark);
            holder.iv_weibo.setBackgroundResource(R.mipmap.iv_dialog_weibo);
            holder.iv_qq.setBackgroundResource(R.mipmap.iv_share_picture);
        }
    }


}
