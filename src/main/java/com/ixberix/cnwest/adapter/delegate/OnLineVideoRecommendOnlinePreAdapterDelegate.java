/*
 * Renders a NewsListBean with list type 307 as a video card showing a start time and source, as
 * one delegate of a RecyclerView adapter that asks each delegate whether it owns a position.
 * isForViewType picks the rows, onCreateViewHolder inflates the layout, and onBindViewHolder fills
 * it on every display. Binding highlights the title with the stored keyword, writes the time and
 * name, loads the round icon and the cover, and hands the card to NewsListUtil for navigation and
 * the collect view.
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

public class OnLineVideoRecommendOnlinePreAdapterDelegate extends AdapterDelegate<List> {
    private String mKeyWord;
    private OnCustomClickListener mListener;

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public OnLineVideoRecommendOnlinePreAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Only list type 307 passes; the class check accepts NewsListBean itself but not its
        // subclasses, and a null item throws.
        return object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) object).getListType() == 307;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, as RecyclerView requires for item views.
        return new OnLineVideoViewHolder(mInflater.inflate(R.layout.item_newslist_online_recommend_online_pre_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        newsListBean.getState();

        OnLineVideoViewHolder holder = (OnLineVideoViewHolder) viewHolder;

        NewsListUtil.setNewsTitleTextSize(holder.tv_title);
        // Unlike the 308 delegate, no setText comes first; the title and mKeyWord go straight to
        // setColorKeyWord. mKeyWord is null until setKeyWord is called.
        NewsListUtil.setColorKeyWord(holder.tv_title, newsListBean.getTitle(), mKeyWord);
        // A present start time is converted by string concatenation; a null one becomes empty text
        // so recycled cards are cleared.
        if (newsListBean.getmStartTime() != null) {
            holder.tv_time.setText(newsListBean.getmStartTime() + "");
        } else {
            holder.tv_time.setText("");
        }
        // A null source name is cleared to empty text, so the previous row's name does not remain.
        if (newsListBean.getmName() != null) {
            holder.tv_name.setText(newsListBean.getmName());
        } else {
            holder.tv_name.setText("");
        }
        // The icon URL, when present, is loaded as a circle into iv_live; when absent, no request
        // starts.
        if (newsListBean.getmIcon() != null) {
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getmIcon(), holder.iv_live);
        }
        MediaBean mediaBean = newsListBean.getVideoUrl();
        // Both the root and the picture are given the same ratio arguments, so they resize
        // together.
        MyViewUtil.setViewRatio(mInflater.getContext(), holder.rl_root, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), holder.iv_pic, 16, 16, 9);
        // The cover falls back in order: the video bean's non-empty picUrl, then the first entry
        // of getListPicUrl; for example, a null bean and a list [p, q] load p. With neither, no
        // image loads.
        if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getPicUrl())) {
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), mediaBean.getPicUrl(), R.mipmap.bg_preloadbig, holder.iv_pic, 10);
        } else {
            List<String> imgLst = newsListBean.getListPicUrl();
            if (imgLst != null && !imgLst.isEmpty()) {
                String imgPath = imgLst.get(0);
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), imgPath, R.mipmap.bg_preloadbig, holder.iv_pic, 10);
            }
        }
        // Row navigation and the collect view are both set through NewsListUtil, the first from
        // the bean and the second from the position.
        NewsListUtil.setNewsJump(holder.itemView, newsListBean);

        NewsListUtil.setCollectView(holder.itemView, position);

    }

    /**
     * Caches the card's child views, found by id once, for reuse on every bind.
     */
    static class OnLineVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_num;
        public ImageView iv_pic;
        public TextView tv_name;
        public TextView tv_back;
        public RelativeLayout rl_root;
        public ImageView iv_live;
        public TextView tv_time;

        public OnLineVideoViewHolder(View itemView) {
            super(itemView);
            tv_title = getView(R.id.tv_title);
            tv_num = getView(R.id.tv_num);
            tv_name = getView(R.id.tv_name);
            iv_pic = getView(R.id.iv_pic);
            tv_back = getView(R.id.tv_back);
            rl_root = getView(R.id.rl_root);
            iv_live = getView(R.id.iv_live);
            tv_time = getView(R.id.tv_time);
        }
    }

}
