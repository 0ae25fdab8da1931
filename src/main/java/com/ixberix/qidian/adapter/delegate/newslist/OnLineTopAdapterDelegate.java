/*
 * Renders a live header row for list items of type 309: a 16:9 cover with a title. The enter
 * button opens the item through NewsListUtil, and a tap on the cover is forwarded, with the
 * adapter position, to the listener given to setListener. Both click handlers are replaced on
 * every bind, so a recycled holder acts on its current item.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class OnLineTopAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public OnLineTopAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Claims only items whose runtime class is exactly NewsListBean and whose list type is 309.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        if (o.getClass().isAssignableFrom(NewsListBean.class)) {
            if (((NewsListBean) o).getListType() == 309)
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new H5ViewHolder(mInflater.inflate(R.layout.item_newslist_online_top, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) items.get(position);

        H5ViewHolder viewHolder = (H5ViewHolder) holder;
        viewHolder.tv_title.setText(newsListBean.getTitle());

        // Both the video container and the cover are forced to a 16:9 ratio before the image is
        // loaded.
        MyViewUtil.setViewRatio(mInflater.getContext(),viewHolder.rl_video,16,9);
        MyViewUtil.setViewRatio(mInflater.getContext(),viewHolder.iv_pic,16,9);
        // Only the first picture URL is shown; the cover is cleared when there is none.
        if (newsListBean.getListPicUrl() != null && !newsListBean.getListPicUrl().isEmpty()) {
            MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), newsListBean.getListPicUrl().get(0), viewHolder.iv_pic);
        } else {
            viewHolder.iv_pic.setImageDrawable(null);
        }

        // The bean used by this handler is the one captured at this bind.
        viewHolder.tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListUtil.setNewsJump(mInflater.getContext(),newsListBean);
            }
        });

        viewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener must be set before the first cover tap; the position passed is the one
                // captured at bind time.
                mListener.onCustomerListener(view,position);
            }
        });
    }
    /**
     * Looks up every view once at creation; binding only touches the title, the enter button, the
     * cover and the video container.
     */
    static class H5ViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_in;
        public ImageView iv_pic;
        public ImageView iv_play;
        public RelativeLayout rl_video;
        public TextView tv_more;
        public ImageView iv_tv_more;
        public H5ViewHolder(View inflate) {
            super(inflate);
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
