/*
 * Renders news list entries whose list type is 6 as video rows. isForViewType claims those
 * NewsListBean items, onCreateViewHolder inflates item_newslist_video, and onBindViewHolder fills
 * the row through NewsListUtil: description, title, source, date, cover, marks, click and jump
 * handling. The search keywords held on ProjectApplication drive both keyword highlighting and the
 * "fromSearch" jump origin. The value given to setHome is passed on to the jump handler.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.StrParseUtil;
import net.obvitra.common.util.TimeUtil;

/**
 * adapter:新闻列表视频类型
 */

public class ListVideoAdapterDelegate extends AdapterDelegate<List> {

    private String key;

    /**
     * Passed unchanged to NewsListUtil.setNewsJumpWithSearchOrHome on every bind; null until
     * setHome is called.
     */
    private String mHome;
    /**
     * Handed to NewsListUtil.setLoseListener together with the row position; null until
     * setListener is called.
     */
    private OnCustomClickListener mListener;

    public void setHome(String home) {
        this.mHome = home;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public ListVideoAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // The item at this position must not be null, because getClass is called on it.
        Object object = (Object) items.get(position);
        // isAssignableFrom matches only when the runtime class is NewsListBean itself or one of
        // its supertypes, so a subclass of NewsListBean is not claimed; the cast on the next line
        // runs only after this check passes, because && short-circuits.
        return object.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) object).getListType() == 6;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        return new NewsListVideoViewHolder(mInflater.inflate(R.layout.item_newslist_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean bean = (NewsListBean) items.get(position);
        NewsListVideoViewHolder newsListVideoViewHolder = (NewsListVideoViewHolder) holder;
        //设置描述（正文）
        NewsListUtil.setNewsDes(bean, newsListVideoViewHolder.tv_des, ProjectApplication.searchKeyWords);
        NewsListUtil.setColorKeyWord(newsListVideoViewHolder.tv_title, bean.getTitle(), ProjectApplication.searchKeyWords);
        // The video duration label is hidden for every row of this type.
        newsListVideoViewHolder.tv_video_time.setVisibility(View.GONE);
        newsListVideoViewHolder.tv_from.setText(bean.getFrom());
        //设置日期
        NewsListUtil.setNewsDate(newsListVideoViewHolder.tv_num, bean.getCreateTime());
        NewsListUtil.setLoseListener(newsListVideoViewHolder.itemView, bean, position, mListener);
        // This hiding is overridden by the today check below, which sets the visibility of tv_num
        // and tv_from last.
        newsListVideoViewHolder.tv_num.setVisibility(View.GONE);

        MediaBean videoMediaBean = bean.getVideoUrl();
        // The cover is loaded only when media is present. The pic URL string is split on commas
        // and only the first entry is used: for "a.jpg,b.jpg", a.jpg is loaded, with bg_preloadbig
        // as the placeholder.
        if (videoMediaBean != null) {
            List<String> picList = StrParseUtil.splitByOperator(videoMediaBean.getPicUrl(), ",");
            MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), picList.get(0), newsListVideoViewHolder.iv_pic, R.mipmap.bg_preloadbig);
        }

        bean.getMark();
        NewsListUtil.setNewsListMark(newsListVideoViewHolder.itemView, bean.getNewsListMarkArr());
        NewsListUtil.setNewsTitleTextSize(newsListVideoViewHolder.tv_title);
        // from stays empty when the search keywords are null or empty. With at least one keyword,
        // for example a single keyword, it becomes "fromSearch".
        String from = "";
        if (ProjectApplication.searchKeyWords != null && ProjectApplication.searchKeyWords.size() > 0) {
            from = "fromSearch";
        }
        NewsListUtil.setNewsJumpWithSearchOrHome(newsListVideoViewHolder.itemView, bean, from, mHome);
        NewsListUtil.setCollectView(newsListVideoViewHolder.itemView, position);

        //当天的新闻显示日期，否则显示来源
        if (TimeUtil.isToday(bean.getCreateTime())) {
            newsListVideoViewHolder.tv_num.setVisibility(View.VISIBLE);
            newsListVideoViewHolder.tv_from.setVisibility(View.GONE);
        } else {
            newsListVideoViewHolder.tv_num.setVisibility(View.GONE);
            newsListVideoViewHolder.tv_from.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's views once by id when the holder is built; each lookup is cast to its
     * widget type, so the layout's ids must refer to matching widget types or construction throws
     * ClassCastException.
     */
    static class NewsListVideoViewHolder extends AbstractViewHolder {
        public ImageView iv_pic;
        public TextView tv_title,
                tv_num, tv_video_time, tv_des, tv_from;
        public TextView tv_state;
        public ImageView iv_play;

        public NewsListVideoViewHolder(View itemView) {
            super(itemView);
            this.tv_title = (TextView) getView(R.id.tv_title);
            this.tv_num = (TextView) getView(R.id.tv_num);
            this.tv_des = (TextView) getView(R.id.tv_des);
            this.tv_from = (TextView) getView(R.id.tv_from);
            this.tv_video_time = (TextView) getView(R.id.tv_video_time);
            this.tv_state = (TextView) getView(R.id.tv_state);
            this.iv_pic = (ImageView) getView(R.id.iv_pic);
            this.iv_play = (ImageView) getView(R.id.iv_play);
        }
    }
}
