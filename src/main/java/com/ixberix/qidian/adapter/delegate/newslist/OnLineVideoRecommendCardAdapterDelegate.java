/*
 * Renders a recommendation card for list items of type 114: a title and a "more" link, which both
 * open the card's own bean, above a two-column grid of child news. ImageViewAdapter drives the
 * grid and binds each child's cover, circular source icon, title, source name and one of three
 * live-state labels. The string given to setHome is passed as the last argument of both jump calls
 * and is null until setHome is called.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class OnLineVideoRecommendCardAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public OnLineVideoRecommendCardAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    private String home;

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * Claims only items whose runtime class is exactly NewsListBean and whose list type is 114.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        if (o.getClass().isAssignableFrom(NewsListBean.class)) {
            if (((NewsListBean) o).getListType() == 114)
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SmallPicViewHolder viewHolder = (SmallPicViewHolder) holder;
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        RecyclerView rv_grid = viewHolder.rv_grid;
        viewHolder.tv_title.setText(newsListBean.getTitle());

        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.tv_title,newsListBean,"",home);
        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.tv_more,newsListBean,"",home);

        // A new GridLayoutManager and adapter are installed on every bind, so a recycled card
        // never keeps the previous card's children.
        rv_grid.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
        rv_grid.setAdapter(new ImageViewAdapter(newsListBean.getmNewsList(), mInflater.getContext()));
    }

    static class SmallPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        RecyclerView rv_grid;
        TextView tv_more;
        LinearLayout rl_title;

        SmallPicViewHolder(View inflate) {
            super(inflate);
            tv_title = getView(R.id.tv_title);
            rv_grid = getView(R.id.rv_grid);
            tv_more = getView(R.id.tv_more);
            rl_title = getView(R.id.ll_title);
        }

    }

    /**
     * Adapter over the card's child beans, created anew on each bind; getItemCount reads the list
     * directly, so the list must not be null.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter {
        public List<NewsListBean> list;
        public Context context;

        public ImageViewAdapter(List<NewsListBean> list,Context context) {
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CenterPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_card_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            NewsListBean newsListBean = list.get(position);
            CenterPicViewHolder viewHolder = (CenterPicViewHolder)holder;
            ImageView iv_pic = viewHolder.iv_pic;
            ImageView iv_icon = viewHolder.iv_icon;
            TextView tv_title = viewHolder.tv_title;
            TextView tv_from = viewHolder.tv_from;
            TextView tv_state = viewHolder.tv_state;
            TextView tv_state_1 = viewHolder.tv_state_1;
            TextView tv_state_2 = viewHolder.tv_state_2;
            LinearLayout ll_icon = viewHolder.ll_icon;

            // Tapping anywhere on the child tile opens that child bean.
            NewsListUtil.setNewsJump(holder.itemView,newsListBean);
            // Only the first picture URL is loaded, with a placeholder and a corner value of 10;
            // when there is no URL, no load happens.
            if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() >0){
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(viewHolder.itemView.getContext(),newsListBean.getListPicUrl().get(0),R.mipmap.bg_preloadbig,iv_pic,10);
            }
            // The icon is loaded as a circle, and only when a URL is present.
            if (newsListBean.getmIcon() != null){
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(),newsListBean.getmIcon(),iv_icon);
            }

            /**
             * 直播状态
             */
            if (newsListBean.getLiveState() != null && newsListBean.getLiveState().length() > 0){
                // tv_state is shown first, then the three exact values each pick one label:
                // "prevLives" shows only tv_state_2, "lives" only tv_state and "afterLives" only
                // tv_state_1. Any other non-empty value keeps tv_state visible and leaves
                // tv_state_1 and tv_state_2 as the recycled view had them.
                tv_state.setVisibility(View.VISIBLE);
                if (TextUtils.equals("prevLives",newsListBean.getLiveState())){
                    tv_state_1.setVisibility(View.GONE);
                    tv_state.setVisibility(View.GONE);
                    tv_state_2.setVisibility(View.VISIBLE);
                }

                /**
                 * 直播中
                 */
                if (TextUtils.equals("lives",newsListBean.getLiveState())){
                    tv_state_1.setVisibility(View.GONE);
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state_2.setVisibility(View.GONE);
                }
                if (TextUtils.equals("afterLives",newsListBean.getLiveState())){
                    tv_state_1.setVisibility(View.VISIBLE);
                    tv_state.setVisibility(View.GONE);
                    tv_state_2.setVisibility(View.GONE);
                }
            }else {
                // A null or empty state hides all three labels.
                tv_state_1.setVisibility(View.GONE);
                tv_state.setVisibility(View.GONE);
                tv_state_2.setVisibility(View.GONE);
            }

            tv_title.setText(newsListBean.getTitle());
            // The source row is shown only for a non-empty name; otherwise the whole icon-and-name
            // block is hidden.
            if (newsListBean.getmName() != null && newsListBean.getmName().length() > 0){
                ll_icon.setVisibility(View.VISIBLE);
                tv_from.setText(newsListBean.getmName());
            }else {
                ll_icon.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Caches the tile views once per holder so each bind only sets data.
     */
    static class CenterPicViewHolder extends AbstractViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        ImageView iv_icon;
        TextView tv_from;
        TextView tv_state;
        TextView tv_state_1;
        TextView tv_state_2;
        LinearLayout ll_icon;
        CenterPicViewHolder(View inflate) {
            super(inflate);
            tv_title = getView(R.id.tv_title);
            iv_pic = getView(R.id.iv_pic);
            iv_icon = getView(R.id.iv_icon);
            tv_from = getView(R.id.tv_from);
            tv_state = getView(R.id.tv_state);
            tv_state_1 = getView(R.id.tv_state_1);
            tv_state_2 = getView(R.id.tv_state_2);

            ll_icon = getView(R.id.ll_icon);

        }

    }
}
