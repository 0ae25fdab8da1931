/*
 * Renders an OldLives item as a block with an optional title bar and a two-column grid of
 * NewsListBean cards. The outer delegate claims OldLives entries and inflates the block. On each
 * bind it shows or hides the title bar from isShow, then installs a fresh GridLayoutManager and
 * ImageViewAdapter on the nested RecyclerView. ImageViewAdapter inflates each cell through the
 * delegate's mInflater and binds its picture, icon, title and source, wiring every cell to
 * NewsListUtil for navigation.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class OnLineVideoRecommendOldAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public OnLineVideoRecommendOldAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Matches on the item's runtime class against OldLives; no list type is checked, so any
        // item whose class passes this test goes to this delegate.
        if (object.getClass().isAssignableFrom(OldLives.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_huikan, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        SmallPicViewHolder holder = (SmallPicViewHolder) viewHolder;
        OldLives bean = (OldLives) items.get(position);
        RecyclerView rv_grid = holder.rv_grid;
        // Visibility is set in both directions, so a recycled block never keeps the previous
        // item's title bar state.
        holder.rl_title.setVisibility(bean.isShow() ? View.VISIBLE : View.GONE);
        // Two spans per row: a list of 5 beans lays out as rows of 2, 2 and 1. A new layout
        // manager and a new adapter are created on every bind and replace whatever the recycled
        // grid held.
        rv_grid.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
        rv_grid.setAdapter(new ImageViewAdapter(bean.getList(), mInflater.getContext()));
    }

    static class SmallPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        RecyclerView rv_grid;
        TextView tv_more;
        RelativeLayout rl_title;

        SmallPicViewHolder(View itemView) {
            super(itemView);
            tv_title = getView(R.id.tv_title);
            rv_grid = getView(R.id.rv_grid);
            tv_more = getView(R.id.tv_more);
            // The rl_title field is found under the ll_title id; the isShow toggle in
            // onBindViewHolder acts on that view.
            rl_title = getView(R.id.ll_title);
        }

    }

    /**
     * An inner, non-static class, because onCreateViewHolder uses the enclosing delegate's
     * mInflater; it can therefore only be built from a delegate instance, as onBindViewHolder
     * does.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter {

        public List<NewsListBean> list;
        public Context context;

        /**
         * Stores the list reference it is given; getItemCount reads its size, so a null list
         * throws once the grid asks for its count.
         */
        public ImageViewAdapter(List<NewsListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new CenterPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_huikan_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsListBean bean = list.get(position);
            final CenterPicViewHolder holder1 = (CenterPicViewHolder) holder;
            ImageView iv_pic = holder1.iv_pic;
            ImageView iv_icon = holder1.iv_icon;
            TextView tv_title = holder1.tv_title;
            TextView tv_from = holder1.tv_from;
            // Each cell navigates through NewsListUtil with its own bean, independent of the outer
            // block.
            NewsListUtil.setNewsJump(holder.itemView, bean);

            // Only the first picture URL is used; with a null or empty list no image load starts,
            // and the cell keeps whatever its view already showed.
            if (bean.getListPicUrl() != null && bean.getListPicUrl().size() > 0) {
                String picUrl = bean.getListPicUrl().get(0);
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(holder1.itemView.getContext(), picUrl, R.mipmap.bg_preloadbig, iv_pic, 10);
            }
            if (bean.getmIcon() != null) {
                // The icon loads through the outer inflater's context, while the picture above
                // uses the cell view's context.
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), bean.getmIcon(), iv_icon);
            }
            tv_title.setText(bean.getTitle());
            tv_from.setText(bean.getmName());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holder for one grid cell, resolving its four child views once when the cell is created.
     */
    static class CenterPicViewHolder extends AbstractViewHolder {

        TextView tv_title;
        ImageView iv_pic;
        ImageView iv_icon;
        TextView tv_from;

        CenterPicViewHolder(View itemView) {
            super(itemView);
            tv_title = getView(R.id.tv_title);
            iv_pic = getView(R.id.iv_pic);
            iv_icon = getView(R.id.iv_icon);
            tv_from = getView(R.id.tv_from);
        }

    }
}
