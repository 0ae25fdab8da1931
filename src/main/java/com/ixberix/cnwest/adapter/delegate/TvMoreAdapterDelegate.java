/*
 * Shows an OldLives entry as a titled block holding a two-column grid of news cards. The delegate
 * claims rows whose item is an OldLives and inflates item_tv_more. On each bind it sets the title
 * bar's visibility from the bean and gives the inner RecyclerView a fresh GridLayoutManager and
 * ImageViewAdapter over the bean's NewsListBean list. The inner adapter is an inner class that
 * inflates its cards through the delegate's mInflater, so it depends on the delegate instance that
 * created it.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.OldLives;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class TvMoreAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener onCustomClickListener) {
        mListener = onCustomClickListener;
    }

    public TvMoreAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        if (items.get(position).getClass().isAssignableFrom(OldLives.class)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_tv_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        SmallPicViewHolder  loveUncleViewHolder = (SmallPicViewHolder) holder;
        OldLives bean = (OldLives) items.get(position);
        RecyclerView rv = loveUncleViewHolder.rv_grid;
        // isShow decides whether the title bar appears; GONE removes it from the layout instead of
        // leaving blank space.
        loveUncleViewHolder.rl_title.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        // A new layout manager and adapter are installed on every bind, so the grid always
        // reflects this bean's list. The 2 is the column count, giving rows of two cards.
        rv.setLayoutManager(new GridLayoutManager(mInflater.getContext(),2));
        rv.setAdapter(new ImageViewAdapter(bean.getList(),mInflater.getContext()));
    }
    /**
     * Adapter for the inner grid. It keeps the list it was given and reads it at bind and count
     * time, so later changes to that list show only after the grid is notified.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter{

        public List<NewsListBean> list;
        public Context context;

        public ImageViewAdapter(List<NewsListBean> list,Context context){
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cards inflate item_online_recommend_huikan_list through the outer delegate's
            // inflater.
            return new CenterPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_huikan_list, parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NewsListBean newsListBean = list.get(position);
            CenterPicViewHolder centerPicViewHolder = (CenterPicViewHolder) holder;
            ImageView iv_pic = centerPicViewHolder.iv_pic;
            ImageView iv_icon = centerPicViewHolder.iv_icon;
            TextView tv_title = centerPicViewHolder.tv_title;
            TextView tv_from = centerPicViewHolder.tv_from;
            //setListener
            NewsListUtil.setNewsJump(holder.itemView, newsListBean);
            //set Data
            if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() > 0) {
                // Only the first picture URL is used, as a rounded bitmap with radius 10 and
                // bg_preloadbig as placeholder; a null or empty list loads nothing.
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(centerPicViewHolder.itemView.getContext(), newsListBean.getListPicUrl().get(0), R.mipmap.bg_preloadbig, iv_pic, 10);
            }
            // The author icon is loaded as a circle only when one is set.
            if (newsListBean.getmIcon() != null) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getmIcon(), iv_icon);
            }
            // Title and source name are set on every bind regardless of whether any image was
            // loaded.
            tv_title.setText(newsListBean.getTitle());
            tv_from.setText(newsListBean.getmName());
        }

        @Override
        public int getItemCount() {
            // The item count follows the list's current size.
            return list.size();
        }
    }


    /**
     * Holder for one grid card; its fields are package-private and read directly by
     * ImageViewAdapter.
     */
    static class CenterPicViewHolder extends AbstractViewHolder {
        TextView tv_title, tv_from;
        ImageView iv_pic, iv_icon;

        CenterPicViewHolder(View view) {
            super(view);
            tv_title = (TextView) getView(R.id.tv_title);
            iv_pic = (ImageView) getView(R.id.iv_pic);
            iv_icon = (ImageView) getView(R.id.iv_icon);
            tv_from = (TextView) getView(R.id.tv_from);
        }
    }

    /**
     * Holder for the outer block; rv_grid is the inner grid that onBindViewHolder fills.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        TextView tv_more;
        RecyclerView rv_grid;
        RelativeLayout rl_title;

        SmallPicViewHolder(View view) {
            super(view);
            tv_title = (TextView) getView(R.id.tv_title);
            rv_grid = (RecyclerView) getView(R.id.rv_grid);
            tv_more = (TextView) getView(R.id.tv_more);
            rl_title = getView(R.id.ll_title);
        }
    }


}
