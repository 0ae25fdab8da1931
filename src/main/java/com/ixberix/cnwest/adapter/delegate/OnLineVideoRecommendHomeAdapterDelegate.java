/*
 * Binds news list items of list type 306 as a recommended video card for the home list: a
 * keyword-highlighted title, a read count, a maximum view count, a source name with a round icon,
 * and a 16:9 cover. It follows the same delegate sequence and cover fallback as the type 302 card
 * but has no header or state switch. The keyword comes only from setKeyWord and stays null until
 * that is called.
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

public class OnLineVideoRecommendHomeAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private String mKeyWord;

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public OnLineVideoRecommendHomeAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Accepts an item whose class is assignable from NewsListBean and whose list type is 306. The
     * item must be non-null, because it is dereferenced directly.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object obj = items.get(position);

        return obj.getClass().isAssignableFrom(NewsListBean.class)
            && ((NewsListBean)obj).getListType() == 306;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View convertView = mInflater.inflate(R.layout.item_newslist_online_recommend_home_video, parent, false);
        return new OnLineVideoViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean)items.get(position);

        OnLineVideoViewHolder viewHolder = (OnLineVideoViewHolder)holder;
        NewsListUtil.setNewsTitleTextSize(viewHolder.tv_title);
        // Highlighting uses this delegate's own keyword rather than the global search keywords.
        NewsListUtil.setColorKeyWord(viewHolder.tv_title, newsListBean.getTitle(), mKeyWord);
        viewHolder.tv_num.setText(newsListBean.getReadNum() + "");
        // tv_max's visibility is never changed here, so it stays as the layout defines it.
        viewHolder.tv_max.setText(newsListBean.getMaxView() + "");

        // Here the name goes into tv_from and the icon into iv_icon, not tv_name and iv_live. A
        // null name clears tv_from; with a null icon, iv_icon keeps its earlier content.
        if (newsListBean.getmName() != null) {
            viewHolder.tv_from.setText(newsListBean.getmName());
        } else {
            viewHolder.tv_from.setText("");
        }

        if (newsListBean.getmIcon() != null) {
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(),newsListBean.getmIcon(),viewHolder.iv_icon);
        }

        // The cover is taken from the video bean's picture URL when it is non-empty, otherwise
        // from the first list picture. With neither, iv_pic is left untouched.
        MediaBean mVideoBean = newsListBean.getVideoUrl();
        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_root, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);
        if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getPicUrl())) {
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), mVideoBean.getPicUrl(),R.mipmap.bg_preloadbig, viewHolder.iv_pic, 10);
        } else {
            List<String> listPicUrl = newsListBean.getListPicUrl();
            if (listPicUrl != null && !listPicUrl.isEmpty()) {
                String pic = listPicUrl.get(0);
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(),pic,R.mipmap.bg_preloadbig, viewHolder.iv_pic, 10);
            }
        }

        // The jump receives no search or home source, and the collect view is tied to the adapter
        // position.
        NewsListUtil.setNewsJump(viewHolder.itemView, newsListBean);
        NewsListUtil.setCollectView(viewHolder.itemView, position);
    }

    /**
     * Views that binding never writes (tv_type, tv_name, ll_title, iv_live and tv_time) keep
     * whatever the layout inflated them with.
     */
    static class OnLineVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title = getView(R.id.tv_title);
        public TextView tv_num = getView(R.id.tv_num);
        public TextView tv_type = getView(R.id.tv_type);
        public TextView tv_name = getView(R.id.tv_name);
        public TextView tv_from = getView(R.id.tv_from);
        public ImageView iv_pic = getView(R.id.iv_pic);
        public ImageView iv_icon = getView(R.id.iv_icon);
        public RelativeLayout ll_title = getView(R.id.ll_title);
        public RelativeLayout rl_root = getView(R.id.rl_root);
        public ImageView iv_live = getView(R.id.iv_live);
        public TextView tv_max = getView(R.id.tv_max);
        public TextView tv_time = getView(R.id.tv_time);

        public OnLineVideoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
