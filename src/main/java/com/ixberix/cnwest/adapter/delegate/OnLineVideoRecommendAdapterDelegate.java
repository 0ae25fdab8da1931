/*
 * Binds news list items of list type 302 as a recommended video card with an optional section
 * header, state-dependent badges and a maximum view count. The title is highlighted with the
 * keyword set through setKeyWord, not the global search keywords. That keyword stays null until
 * setKeyWord is called. The card opens through NewsListUtil.setNewsJump, which takes no search or
 * home source.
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

/**
 * Its nested holder shares a simple name with the one in the type 8 delegate but is a separate
 * class with its own layout ids.
 */
public class OnLineVideoRecommendAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private String mKeyWord;

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public OnLineVideoRecommendAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Accepts an item whose class is assignable from NewsListBean and whose list type is 302. A
     * null item at the position would throw here.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object obj = items.get(position);
        return obj.getClass().isAssignableFrom(NewsListBean.class)
            && ((NewsListBean)obj).getListType() == 302;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View convertView = mInflater.inflate(R.layout.item_newslist_online_recommend_video, parent, false);
        return new OnLineVideoViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean)items.get(position);
        // The state is read once and drives only the badge switch further down.
        byte state = newsListBean.getState();
        OnLineVideoViewHolder viewHolder = (OnLineVideoViewHolder)holder;
        // Visibility is set in both branches so that a recycled holder never keeps a header from
        // another item.
        if(newsListBean.isShowTitle()){
            viewHolder.ll_title.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_title.setVisibility(View.GONE);
        }
        NewsListUtil.setNewsTitleTextSize(viewHolder.tv_title);
        // Highlighting uses the keyword given to this delegate, and it reads that keyword again on
        // every bind.
        NewsListUtil.setColorKeyWord(viewHolder.tv_title, newsListBean.getTitle(), mKeyWord);
        viewHolder.tv_num.setText(newsListBean.getReadNum() + "");
        // tv_max always receives the text, but its visibility is decided later by state.
        viewHolder.tv_max.setText(newsListBean.getMaxView() + "");

        if (newsListBean.getmStartTime() != null) {
            viewHolder.tv_time.setText(newsListBean.getmStartTime() + "");
        } else {
            viewHolder.tv_time.setText("");
        }

        if (newsListBean.getmName() != null) {
            viewHolder.tv_name.setText(newsListBean.getmName());
        } else {
            viewHolder.tv_name.setText("");
        }

        if (newsListBean.getmIcon() != null) {
            MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(),newsListBean.getmIcon(),viewHolder.iv_live);
        }

        // 直播中
        if(state == 1){
            viewHolder.tv_max.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.tv_back.setVisibility(View.GONE);
        } else {
            viewHolder.tv_max.setVisibility(View.GONE);
            viewHolder.tv_type.setVisibility(View.GONE);
            viewHolder.tv_back.setVisibility(View.VISIBLE);
        }

        MediaBean mVideoBean = newsListBean.getVideoUrl();
        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.rl_root, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), viewHolder.iv_pic, 16, 16, 9);
        // The cover uses the video bean's picture URL when it is non-empty, otherwise the first
        // list picture. With neither, iv_pic keeps its earlier image. Loading goes through
        // loadIvRoundRectBitmapWithHolder, not the loader used by the type 8 card.
        if (mVideoBean != null && !TextUtils.isEmpty(mVideoBean.getPicUrl())) {
            MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(), mVideoBean.getPicUrl(),R.mipmap.bg_preloadbig, viewHolder.iv_pic, 10);
        } else {
            List<String> listPicUrl = newsListBean.getListPicUrl();
            if (listPicUrl != null && !listPicUrl.isEmpty()) {
                String pic = listPicUrl.get(0);
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(mInflater.getContext(),pic,R.mipmap.bg_preloadbig, viewHolder.iv_pic, 10);
            }
        }

        // setNewsJump receives only the view and the bean, so this card passes no "fromSearch" or
        // home value.
        NewsListUtil.setNewsJump(viewHolder.itemView, newsListBean);
        NewsListUtil.setCollectView(viewHolder.itemView, position);
    }

    static class OnLineVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title = getView(R.id.tv_title);
        public TextView tv_num = getView(R.id.tv_num);
        public TextView tv_type = getView(R.id.tv_type);
        public TextView tv_name = getView(R.id.tv_name);
        public ImageView iv_pic = getView(R.id.iv_pic);
        public TextView tv_back = getView(R.id.tv_back);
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
