/*
 * Renders list rows whose NewsListBean has list type 14 as one large item with a title and a sized
 * picture. The picture comes from the video's picUrl when it is non-empty, otherwise from the
 * first entry of the bean's picture list. Taps on the picture go to the listener set through
 * setListener together with the row position. The rest of the row opens the bean through
 * NewsListUtil.setNewsJump, and NewsListUtil.setCollectView also receives the position.
 */
package com.ixberix.qidian.adapter.delegate.newadd;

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
 * 列表顶部大图条目
 */
public class VideoTopAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;


    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    private OnCustomClickListener mListener;

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public VideoTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Matches only items for which NewsListBean is assignable to their runtime class and whose
        // list type is 14.
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 14;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new OnLineVideoViewHolder(mInflater.inflate(R.layout.item_newslist_top_video, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean news = (NewsListBean) items.get(position);
        news.getState();
        final OnLineVideoViewHolder onLineVideoViewHolder = (OnLineVideoViewHolder) holder;
        // The title text size is set before the text, so each bind applies whatever size
        // NewsListUtil chooses at that moment.
        NewsListUtil.setNewsTitleTextSize(onLineVideoViewHolder.tv_title);
        //设置标题内容
        onLineVideoViewHolder.tv_title.setText(news.getTitle());

        MediaBean videoUrl = news.getVideoUrl();

        // The container and the picture get the same sizing call, so the picture fills the video
        // box.
        MyViewUtil.setViewRatio(mInflater.getContext(), onLineVideoViewHolder.rl_video, 10, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), onLineVideoViewHolder.iv_pic, 10, 16, 9);
        // setListener must have been called before the first tap, because mListener is used
        // without a check; the position passed is the one captured at bind time.
        onLineVideoViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomerListener(onLineVideoViewHolder.iv_pic, position);
            }
        });
        // The whole picUrl string is passed to Glide as one value, without splitting on commas.
        if (videoUrl != null && !TextUtils.isEmpty(videoUrl.getPicUrl())) {
            String video_pic_url = videoUrl.getPicUrl();
            MyGlideUtils.loadIv(mInflater.getContext(), video_pic_url, R.mipmap.bg_preloadbig, (onLineVideoViewHolder.iv_pic));
        } else {
            // If there is neither a cover nor any picture URL, nothing is loaded and the image
            // view keeps the picture from its previous bind.
            List<String> listPicUrl = news.getListPicUrl();
            //设置图片
            if (listPicUrl != null && !listPicUrl.isEmpty()) {
                String pic = listPicUrl.get(0);
                MyGlideUtils.loadIv(mInflater.getContext(), pic, R.mipmap.bg_preloadbig, (onLineVideoViewHolder.iv_pic));
            }
        }
        //跳转
        NewsListUtil.setNewsJump(onLineVideoViewHolder.itemView, news);
        NewsListUtil.setCollectView(onLineVideoViewHolder.itemView, position);


    }



    /**
     * Holder for the top item; the title, picture and video box are looked up once when the holder
     * is created.
     */
    static class OnLineVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public ImageView iv_pic ;
        public RelativeLayout rl_video;

        public OnLineVideoViewHolder(View itemView) {
            super(itemView);
            tv_title =  getView(R.id.tv_title);
            iv_pic =  getView(R.id.iv_pic);
            rl_video = getView(R.id.rl_video);
        }
    }
}
