/*
 * Shows list items of type 111309 as a title above a 16:9 picture. The tv_in label opens the news
 * through NewsListUtil, and a tap on the picture goes to the listener with the row's position.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class MarqueeTopDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public MarqueeTopDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object object = items.get(position);
        // Matches only a NewsListBean with list type 111309; as elsewhere, a subclass instance
        // does not match.
        return object.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) object).getListType() == 111309;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new H5ViewHolder(mInflater.inflate(R.layout.item_newslist_marquee_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final NewsListBean newsListBean = (NewsListBean) items.get(position);
        H5ViewHolder h5ViewHolder = (H5ViewHolder) holder;
        h5ViewHolder.tv_title.setText(newsListBean.getTitle());
        // Both the container and the picture are sized to 16:9 before the image loads, so the row
        // keeps its height while the image is pending.
        MyViewUtil.setViewRatio(mInflater.getContext(), h5ViewHolder.rl_video, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), h5ViewHolder.iv_pic, 16, 9);
        // The item needs at least one picture URL, since get(0) on an empty list throws.
        MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBean.getListPicUrl().get(0), h5ViewHolder.iv_pic);
        h5ViewHolder.tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListUtil.setNewsJump(mInflater.getContext(), newsListBean);
            }
        });
        h5ViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setListener must have been called before the first tap; the position reported is
                // the one captured when the row was bound.
                mListener.onCustomerListener(view, position);
            }
        });

    }

    /**
     * Looks up every child view once, when the holder is created.
     */
    static class H5ViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_in;
        public ImageView iv_pic;
        public ImageView iv_play;
        public RelativeLayout rl_video;
        public TextView tv_more;
        public ImageView iv_tv_more;

        public H5ViewHolder(View itemView) {
            super(itemView);
            tv_title = getView(R.id.tv_title);
            tv_in = getView(R.id.tv_in);
            iv_pic = getView(R.id.iv_pic);
            iv_play = getView(R.id.iv_play);
            rl_video = getView(R.id.rl_video);
            tv_more = getView(R.id.tv_more);
            iv_tv_more = getView(R.id.iv_tv_more);
        }
    }
}
