/*
 * Renders a NewsListBean with list type 308 as a video card that shows a start time and a named
 * source, as one delegate of a RecyclerView adapter that routes each position to the delegate
 * claiming it. isForViewType selects the rows, onCreateViewHolder inflates the card layout, and
 * onBindViewHolder fills it on every display. The title is highlighted with the keyword stored
 * through setKeyWord. The cover comes from the video bean or the first list picture, and the card
 * is passed to NewsListUtil for navigation and the collect view.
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

public class OnLineVideoRecommendOnLineOldAdapterDelegate extends AdapterDelegate<List> {
    private String mKeyWord;
    private OnCustomClickListener mListener;

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public OnLineVideoRecommendOnLineOldAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Claims NewsListBean items of list type 308 only; as in the sibling delegates, the class
        // test fails for subclasses of NewsListBean, and a null item throws.
        return object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) object).getListType() == 308;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The card layout is inflated without attaching; RecyclerView adds the view to the parent
        // itself.
        return new OnLineVideoViewHolder(mInflater.inflate(R.layout.item_newslist_online_recommend_online_old_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        newsListBean.getState();

        OnLineVideoViewHolder holder = (OnLineVideoViewHolder) viewHolder;

        NewsListUtil.setNewsTitleTextSize(holder.tv_title);
        // The title is set directly, then handed with mKeyWord to setColorKeyWord for
        // highlighting; mKeyWord is whatever setKeyWord last stored, or null if it was never
        // called.
        holder.tv_title.setText(newsListBean.getTitle());
        NewsListUtil.setColorKeyWord(holder.tv_title, newsListBean.getTitle(), mKeyWord);

        // The start time is turned into text by concatenating it with an empty string; a null
        // value becomes empty text, so a recycled card is cleared.
        if (newsListBean.getmStartTime() != null) {
            holder.tv_time.setText(newsListBean.getmStartTime() + "");
        } else {
            holder.tv_time.setText("");
        }
        // The source name is cleared when null for the same recycling reason.
        if (newsListBean.getmName() != null) {
            holder.tv_name.setText(newsListBean.getmName());
        } else {
            holder.tv_name.setText("");
        }
        // The round icon is drawn into iv_live, not into a separate icon view; with no icon URL
        // nothing is loaded.
        if (newsListBean.getmIcon() != null) {
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getmIcon(), holder.iv_live);
        }
        MediaBean mediaBean = newsListBean.getVideoUrl();
        // Root and picture get the same ratio arguments, keeping the card and its image matched.
        MyViewUtil.setViewRatio(mInflater.getContext(), holder.rl_root, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), holder.iv_pic, 16, 16, 9);
        // The video bean's picUrl is tried first and the first list picture second; for example,
        // an empty picUrl and a list [x] load x.
        if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getPicUrl())) {
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), mediaBean.getPicUrl(), R.mipmap.bg_preloadbig, holder.iv_pic, 10);
        } else {
            List<String> imgLst = newsListBean.getListPicUrl();
            if (imgLst != null && !imgLst.isEmpty()) {
                String imgPath = imgLst.get(0);
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), imgPath, R.mipmap.bg_preloadbig, holder.iv_pic, 10);
            }
        }
        // The whole card's click behaviour comes from NewsListUtil; the collect view is keyed by
        // the adapter position.
        NewsListUtil.setNewsJump(holder.itemView, newsListBean);

        NewsListUtil.setCollectView(holder.itemView, position);

    }

    /**
     * Resolves each child view by id once per holder; the bind above writes the title, time, name,
     * icon and picture.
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
