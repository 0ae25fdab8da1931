/*
 * Binds news items with list type 3 into a large-picture row of a delegate-based RecyclerView
 * list. isForViewType claims the row, onCreateViewHolder inflates item_newslist_big_pic into a
 * BigPicViewHolder, and onBindViewHolder fills the title, date, description, marks and picture,
 * mostly through NewsListUtil. The listener, home value and showFrom flag are read on every bind,
 * so they must be set before the rows bind. The shared ProjectApplication.searchKeyWords list
 * drives keyword highlighting and decides whether taps carry a search tag.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;
import net.obvitra.common.util.TimeUtil;

public class BigPicAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private String mHome;
    private String mKeyWord;
    /**
     * Picks one of two date and source visibility rules in onBindViewHolder; false until
     * setShowFrom is called.
     */
    private boolean showFrom=false;//是否带来源
    public BigPicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }
    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }
    public void setHome(String home) {
        mHome = home;
    }
    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
    /**
     * Matches only when the item's runtime class is NewsListBean or a supertype of it, because
     * isAssignableFrom is called on the item's class, and when its list type is 3.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        if (object.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean newsListBean = (NewsListBean) object;
            if (newsListBean.getListType() == 3) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_newslist_big_pic, parent, false);
        return new BigPicViewHolder(view);
    }
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        final BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        // The holder is kept out of the recycle pool, so RecyclerView does not hand this view to
        // another position while the asynchronous picture callback below is still going to post
        // into iv_pic.
        bigPicViewHolder.setIsRecyclable(false);
        //设置标题
        NewsListUtil.setColorKeyWord(bigPicViewHolder.tv_title, newsListBean.getTitle(), ProjectApplication.searchKeyWords);
        bigPicViewHolder.tv_from.setText(newsListBean.getFrom());
        NewsListUtil.setNewsDate(bigPicViewHolder.tv_num, newsListBean.getCreateTime());
        NewsListUtil.setNewsDes(newsListBean, bigPicViewHolder.tv_des, ProjectApplication.searchKeyWords);
        NewsListUtil.setNewsListMark(bigPicViewHolder.itemView, newsListBean.getNewsListMarkArr());
        NewsListUtil.setNewsTitleTextSize(bigPicViewHolder.tv_title);
        NewsListUtil.setLoseListener(bigPicViewHolder.itemView, newsListBean, position, mListener);
        MyViewUtil.setViewRatio(bigPicViewHolder.itemView.getContext(), bigPicViewHolder.iv_pic, 16, 16, 9);
        List<String> listPicUrl = newsListBean.getListPicUrl();
        // Only the first picture URL is used; a null or empty list starts no load.
        if (listPicUrl != null && !listPicUrl.isEmpty()) {
            final String picUrl = listPicUrl.get(0);
            //设置图片
            bigPicViewHolder.iv_pic.setBackgroundResource(R.mipmap.bg_preloadbig);
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL for width and height. onResourceReady
            // returns true, which tells Glide the resource was handled, so this first request only
            // waits for the fetch; the image is then loaded a second time directly into iv_pic.
            MyGlideUtils.loadIvListener(mInflater.getContext(), picUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    //设置GIF图
                    bigPicViewHolder.iv_pic.post(new Runnable() {
                        @Override
                        public void run() {
                            if (picUrl.endsWith(".gif")) {
                                MyGlideUtils.loadIvRoundRectGIFWithHolder(mInflater.getContext(),picUrl,bigPicViewHolder.iv_pic);
                            } else {
                                MyGlideUtils.loadIv(mInflater.getContext(),picUrl,bigPicViewHolder.iv_pic);
                            }
                        }
                    });
                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        // Stays empty during normal browsing and becomes "fromSearch" when the shared keyword list
        // has at least one entry; it is passed with mHome to the jump handler set below.
        String fromSearch = "";
        if (ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0) {
            fromSearch = "fromSearch";
        }
        // The view count is set only when non-empty. Otherwise tv_comment_num is cleared.
        if (newsListBean.getNewsView() != null && newsListBean.getNewsView().length() > 0) {
            NewsListUtil.setNewsRead(bigPicViewHolder.tv_comment_num, newsListBean.getNewsView());
        } else {
            bigPicViewHolder.tv_comment_num.setText("");
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(bigPicViewHolder.itemView, newsListBean, fromSearch, mHome);
        NewsListUtil.setCollectView(bigPicViewHolder.itemView, position);
        // With showFrom on, the date shows only for items created today, but a non-empty view
        // count overrides that by hiding tv_from and showing the date, so an older item with a
        // view count still shows its date. With showFrom off, today's items show the date and hide
        // the source, and older items do the reverse.
        if (showFrom){
            if (TimeUtil.isToday(newsListBean.getCreateTime())) {
                bigPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            } else {
                bigPicViewHolder.tv_num.setVisibility(View.GONE);
            }
            if (newsListBean.getNewsView()!=null&&newsListBean.getNewsView().length()>0){
                bigPicViewHolder.tv_from.setVisibility(View.GONE);
                bigPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            }
        }else {
            if (TimeUtil.isToday(newsListBean.getCreateTime())) {
                //是今天
                bigPicViewHolder.tv_num.setVisibility(View.VISIBLE);
                bigPicViewHolder.tv_from.setVisibility(View.GONE);
            }else {
                bigPicViewHolder.tv_num.setVisibility(View.GONE);
                bigPicViewHolder.tv_from.setVisibility(View.VISIBLE);
            }
        }
    }
    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_title;   //标题
        public TextView tv_num;     //日期
        public TextView tv_from;     //来源
        public TextView tv_comment_num;
        public TextView tv_state;   //显示文章标志
        public ImageView iv_pic;    //图片
        public TextView tv_des;     //描述

        public BigPicViewHolder(View itemView) {
            super(itemView);

            tv_title = (TextView) getView(R.id.tv_title);
            tv_num = (TextView) getView(R.id.tv_num);
            tv_from = (TextView) getView(R.id.tv_from);
            tv_comment_num = (TextView) getView(R.id.tv_comment_num);
            tv_state = (TextView) getView(R.id.tv_state);
            iv_pic = (ImageView) getView(R.id.iv_pic);
            tv_des = (TextView) getView(R.id.tv_des);
        }
    }

    /**
     * Takes effect on the next bind; rows already bound keep their visibility.
     */
    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }
}
