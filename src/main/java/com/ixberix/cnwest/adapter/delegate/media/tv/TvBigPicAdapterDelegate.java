/*
 * Renders feed entries of list type 12 as a large-picture TV programme card. The card shows a
 * title with the search keyword coloured, an episode line, a description, a cover image and up to
 * three tag labels. Tap, jump and collect handling are passed to NewsListUtil with the bound item
 * and position. mKeyWord is read only at bind time, so setKeyWord must come before rows bind to
 * affect them. The cover is first fetched with a RequestListener and, once ready, loaded again
 * into the ImageView through a GIF-aware call.
 */
package com.ixberix.cnwest.adapter.delegate.media.tv;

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
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class TvBigPicAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Passed to NewsListUtil.setLoseListener for each bound row. It must be set before binding for
     * those rows to report to it.
     */
    private OnCustomClickListener mListener;
    private String mKeyWord;


    public TvBigPicAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // An entry is claimed only if it passes the NewsListBean class check and its listType is
        // 12. Any other type falls through to false.
        if (items.get(position).getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) items.get(position)).getListType() == 12) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_newslist_tv_big_pic, parent, false));
    }

    private boolean showFrom = false;

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        final BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        // Marks this holder as not recyclable, so RecyclerView does not hand its views to another
        // position. A delayed image load then always lands in the row it was started for.
        bigPicViewHolder.setIsRecyclable(false);

        // Colours occurrences of the current keyword inside the title. With no keyword set, the
        // third argument is null.
        NewsListUtil.setColorKeyWord(bigPicViewHolder.tv_title, newsListBean.getTitle(), mKeyWord);
        // Builds the episode line by placing newsEpisode between a fixed prefix and suffix. For
        // example, an episode value of 12 gives the prefix, then 12, then the suffix.
        bigPicViewHolder.tv_time.setText("更新至" + newsListBean.getNewsEpisode() + "期");
        bigPicViewHolder.tv_des.setText(newsListBean.getNewsDescription());

        NewsListUtil.setNewsTitleTextSize(bigPicViewHolder.tv_title);
        // Passes the item, its position and the listener so NewsListUtil can attach its own
        // handler to the whole row.
        NewsListUtil.setLoseListener(bigPicViewHolder.itemView, newsListBean, position, mListener);

        MyViewUtil.setViewRatio(bigPicViewHolder.itemView.getContext(), bigPicViewHolder.iv_pic, 16, 16, 9);

        final List<String> newsCover = newsListBean.getListPicUrl();
        // Only the first picture URL is used. A null or empty list leaves the cover step out
        // entirely.
        if (newsCover != null && !newsCover.isEmpty()) {
            final String picUrl = newsCover.get(0);
            // A placeholder background sits behind the ImageView until the image arrives.
            bigPicViewHolder.iv_pic.setBackgroundResource(R.mipmap.bg_preloadbig);
            // The first load requests the original size. Its listener decides what finally goes
            // into iv_pic.
            MyGlideUtils.loadIvListener(mInflater.getContext(), picUrl, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide's normal path.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Posting moves the second load onto the view's message queue, so it runs
                    // after this callback has returned.
                    bigPicViewHolder.iv_pic.post(new Runnable() {
                        @Override
                        public void run() {
                            // The URL suffix picks the loader. A path ending in ".gif" uses the
                            // round-rect GIF call, and any other path uses the plain loadIv.
                            if (picUrl.endsWith(".gif")) {
                                MyGlideUtils.loadIvRoundRectGIFWithHolder(mInflater.getContext(), picUrl, bigPicViewHolder.iv_pic);
                            } else {
                                MyGlideUtils.loadIv(mInflater.getContext(), picUrl, bigPicViewHolder.iv_pic);
                            }
                        }
                    });
                    // Returning true tells Glide the listener has consumed the result. The image
                    // shown comes from the posted load, not from this request.
                    return true;
                }
            }, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        NewsListUtil.setNewsJump(bigPicViewHolder.itemView, newsListBean);
        NewsListUtil.setCollectView(bigPicViewHolder.itemView, position);

        List<String> keywordList = newsListBean.getNewsListTags();
        // Tags fill tv_mark1, tv_mark2 and tv_mark3 in list order and are made visible. For
        // example, five tags set three labels, and the fourth and fifth are not displayed.
        if (keywordList != null && keywordList.size() > 0) {
            for (int i = 0; i < keywordList.size(); i++) {
                if (i == 0) {
                    bigPicViewHolder.tv_mark1.setVisibility(View.VISIBLE);
                    bigPicViewHolder.tv_mark1.setText(keywordList.get(0));
                }

                if (i == 1) {
                    bigPicViewHolder.tv_mark2.setVisibility(View.VISIBLE);
                    bigPicViewHolder.tv_mark2.setText(keywordList.get(1));
                }

                if (i == 2) {
                    bigPicViewHolder.tv_mark3.setVisibility(View.VISIBLE);
                    bigPicViewHolder.tv_mark3.setText(keywordList.get(2));

                }

            }
        }
    }

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    /**
     * Caches the card's views through getView once per holder. Only the views bound above are
     * looked up.
     */
    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_des;
        public TextView tv_from;
        public TextView tv_state;
        public ImageView iv_pic;
        public TextView tv_mark1;
        public TextView tv_mark2;
        public TextView tv_mark3;
        public ImageView iv_more;
        public TextView tv_time;


        public BigPicViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_des = (TextView) getView(R.id.tv_des);
            iv_pic = (ImageView) getView(R.id.iv_pic);
            tv_mark1 = (TextView) getView(R.id.tv_mark1);
            tv_mark2 = (TextView) getView(R.id.tv_mark2);
            tv_mark3 = (TextView) getView(R.id.tv_mark3);
            tv_time = (TextView) getView(R.id.tv_time);
        }
    }


}
