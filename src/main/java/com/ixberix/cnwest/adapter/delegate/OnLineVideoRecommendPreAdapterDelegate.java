/*
 * Renders a NewsListBean with list type 304 as a video card showing a read count, start time,
 * source name and icon, as one delegate of a RecyclerView adapter that routes each position to the
 * delegate that claims it. isForViewType selects rows, onCreateViewHolder inflates the card, and
 * onBindViewHolder fills it on every display. The cover comes from the video bean's picture or
 * from the first list picture. The card is handed to NewsListUtil for navigation and the collect
 * view.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MediaBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class OnLineVideoRecommendPreAdapterDelegate extends AdapterDelegate<List> {
    private String mKeyWord;
    private OnCustomClickListener mListener;

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public OnLineVideoRecommendPreAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Claims only list type 304; the class test matches NewsListBean itself, not its
        // subclasses, and a null item throws.
        return object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) object).getListType() == 304;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches each item view itself.
        return new OnLineVideoViewHolder(mInflater.inflate(R.layout.item_newslist_online_recommend_pre_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) items.get(position);

        OnLineVideoViewHolder holder = (OnLineVideoViewHolder) viewHolder;

        NewsListUtil.setNewsTitleTextSize(holder.tv_title);
        // The title and mKeyWord go to setColorKeyWord without a prior setText; mKeyWord stays
        // null until setKeyWord is called.
        NewsListUtil.setColorKeyWord(holder.tv_title, newsListBean.getTitle(), mKeyWord);
        // Concatenating with an empty string turns the read count and the start time into text
        // whatever their type; there is no null branch, so a null start time shows as the text
        // null.
        holder.tv_num.setText(newsListBean.getReadNum() + "");
        holder.tv_max.setText(newsListBean.getmStartTime() + "");
        // The source name goes to tv_from and is cleared when null, so recycled cards do not keep
        // the previous row's name.
        if (newsListBean.getmName() != null) {
            holder.tv_from.setText(newsListBean.getmName());
        } else {
            holder.tv_from.setText("");
        }
        // The round icon goes to iv_icon, and only when a URL is present.
        if (newsListBean.getmIcon() != null) {
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getmIcon(), holder.iv_icon);
        }
        MediaBean mediaBean = newsListBean.getVideoUrl();
        // Root and picture share the same setViewRatio arguments and are resized together.
        MyViewUtil.setViewRatio(mInflater.getContext(), holder.rl_root, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), holder.iv_pic, 16, 16, 9);
        // The video bean's non-empty picUrl is tried first, then the first list picture; for
        // example, an empty picUrl and a list [u, v] load u. With neither, no image request is
        // made.
        if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getPicUrl())) {
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), mediaBean.getPicUrl(), R.mipmap.bg_preloadbig, holder.iv_pic, 10);
        } else {
            List<String> imgLst = newsListBean.getListPicUrl();
            if (imgLst != null && !imgLst.isEmpty()) {
                String imgPath = imgLst.get(0);
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), imgPath, R.mipmap.bg_preloadbig, holder.iv_pic, 10);
            }
        }
        // NewsListUtil sets the card's navigation from the bean and its collect view from the
        // position.
        NewsListUtil.setNewsJump(holder.itemView, newsListBean);

        NewsListUtil.setCollectView(holder.itemView, position);
    }

    /**
     * Resolves all twelve child views by id once per holder; the bind uses the title, count, time,
     * source, icon, root and picture fields.
     */
    static class OnLineVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_num;
        public ImageView iv_icon;
        public TextView tv_type;
        public TextView tv_name;
        public TextView tv_from;
        public ImageView iv_pic;
        public RelativeLayout ll_title;
        public RelativeLayout rl_root;
        public ImageView iv_live;
        public TextView tv_max, tv_time;

        public OnLineVideoViewHolder(View itemView) {
            super(itemView);
            tv_title = getView(R.id.tv_title);
            tv_num = getView(R.id.tv_num);
            iv_icon = getView(R.id.iv_icon);
            tv_type = getView(R.id.tv_type);
            tv_name = getView(R.id.tv_name);
            tv_from = getView(R.id.tv_from);
            iv_pic = getView(R.id.iv_pic);
            ll_title = getView(R.id.ll_title);
            rl_root = getView(R.id.rl_root);
            iv_live = getView(R.id.iv_live);
            tv_max = getView(R.id.tv_max);
            tv_time = getView(R.id.tv_time);
        }
    }

}
