/*
 * Renders a recommendation card holding a two-column grid of news items. The card is chosen for
 * any DetailRecommendBean entry, and each bind builds a fresh GridLayoutManager and an inner
 * ImageViewAdapter over the bean's list. The inner adapter reuses the outer LayoutInflater and
 * hands each tile's click to NewsListUtil.setNewsJump. The card's refresh area reports its
 * position to the OnCustomClickListener held in one shared field.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.DetailRecommendBean;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class DetailRecommendCardAdapterDelegate extends AdapterDelegate<List> {

    public OnCustomClickListener onCustomClickListener;

    /**
     * setListener and setOnCustomClickListener both write the same field, so whichever is called
     * last wins.
     */
    public void setListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    public DetailRecommendCardAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Any DetailRecommendBean entry is claimed; no field of the bean affects the match.
        if (item.getClass().isAssignableFrom(DetailRecommendBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_card, parent, false));
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SmallPicViewHolder smallPicViewHolder = (SmallPicViewHolder) holder;
        DetailRecommendBean subscriptionRecommendCardBean = (DetailRecommendBean) items.get(position);
        RecyclerView rv_grid = smallPicViewHolder.rv_grid;

        // A new layout manager and adapter replace the old ones on each bind, so a recycled card
        // shows only the current bean's list. With 2 columns, a list of 5 items fills 3 rows.
        rv_grid.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 2));
        rv_grid.setAdapter(new ImageViewAdapter(subscriptionRecommendCardBean.getList(), mInflater.getContext()));


        // The refresh area reports the card's position, so the listener must be set before it is
        // tapped.
        smallPicViewHolder.ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(view, position);
            }
        });
    }

    /**
     * Field initialisers run after super(itemView) returns, so getView can already search the item
     * view when these fields are assigned.
     */
    static class CenterPicViewHolder extends AbstractViewHolder {

        CenterPicViewHolder(View itemView) {
            super(itemView);
        }

        TextView tv_title = getView(R.id.tv_title);

        TextView tv_state_1;

        TextView tv_state_2;

        ImageView iv_pic = getView(R.id.iv_pic);

        ImageView iv_icon = getView(R.id.iv_icon);

        TextView tv_from = getView(R.id.tv_from);

        TextView tv_state = getView(R.id.tv_state);
    }

    /**
     * Uses the same initialiser pattern as the tile holder: each view is found once, right after
     * the base constructor runs.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {
        SmallPicViewHolder(View itemView) {
            super(itemView);
        }

        TextView tv_title = getView(R.id.tv_title);

        RecyclerView rv_grid = getView(R.id.rv_grid);

        TextView tv_more = getView(R.id.tv_more);

        LinearLayout rl_title = getView(R.id.ll_title);

        RelativeLayout ll_refresh = getView(R.id.ll_refresh);
    }


    /**
     * The adapter is an inner class rather than a static one so that it can use the delegate's
     * mInflater. It binds the given list as it is, and the list must be non-null because
     * getItemCount reads its size.
     */
    public class ImageViewAdapter extends RecyclerView.Adapter {

        public List<NewsListBean> list;
        public Context context;

        public ImageViewAdapter(List<NewsListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every tile uses the one list layout and the tile holder, whatever the viewType.
            return new CenterPicViewHolder(mInflater.inflate(R.layout.item_online_recommend_card_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsListBean newsListBean = list.get(position);

            CenterPicViewHolder centerPicViewHolder = (CenterPicViewHolder) holder;
            ImageView iv_pic = centerPicViewHolder.iv_pic;
            ImageView iv_icon = centerPicViewHolder.iv_icon;
            TextView tv_title = centerPicViewHolder.tv_title;
            NewsListUtil.setNewsJump(holder.itemView, newsListBean);

            // Only the first picture URL is shown, with a corner radius of 10 and a large
            // placeholder; with no URLs the image view is not touched.
            if (newsListBean.getListPicUrl() != null && newsListBean.getListPicUrl().size() > 0) {
                MyGlideUtils.loadIvRoundRectBitmapWithHolder(centerPicViewHolder.itemView.getContext(), newsListBean.getListPicUrl().get(0), R.mipmap.bg_preloadbig, iv_pic, 10);
            }

            // The icon is drawn as a circle, and only when an icon URL is present.
            if (newsListBean.getmIcon() != null) {
                MyGlideUtils.loadIvCircleBitmap(mInflater.getContext(), newsListBean.getmIcon(), iv_icon);
            }

            NewsListUtil.setNewsJump(centerPicViewHolder.itemView, newsListBean);

            tv_title.setText(newsListBean.getTitle());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }

}
