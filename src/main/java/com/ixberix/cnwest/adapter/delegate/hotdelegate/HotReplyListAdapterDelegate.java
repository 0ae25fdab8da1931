/*
 * Renders each NewsListBean with list type 231 as a standalone hotline card in a RecyclerView. It
 * reuses the item_hotline_page layout from the reply carousel but shows its empty image and "more"
 * text. The card's background cycles among three images by adapter position. Taps are routed
 * through NewsListUtil.setNewsJump on the card's root layout.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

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
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class HotReplyListAdapterDelegate extends AdapterDelegate<List> {

    public HotReplyListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Only items whose exact class is NewsListBean are tested; the short-circuit && keeps the
        // cast from running on other types.
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 231;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_hotline_page, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder subscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // Recycling is turned off for this holder, so a created card view stays tied to one row.
        holder.setIsRecyclable(false);
        NewsListBean data = (NewsListBean) items.get(position);
        subscriptionViewHolder.tv_title.setText(data.getTitle());
        subscriptionViewHolder.tv_summary.setText(data.getSummary());
        // These two views are made visible on every bind; this delegate never hides them.
        subscriptionViewHolder.iv_empty.setVisibility(View.VISIBLE);
        subscriptionViewHolder.tv_more.setVisibility(View.VISIBLE);

        // Colors follow the adapter position, not the item. For example, position 5 gives 5 % 3 =
        // 2 and uses bg_hot_red, so the same item can change color if rows above it are inserted
        // or removed.
        int i = position % 3;
        if (i == 0) {
            subscriptionViewHolder.rl_main.setBackgroundResource(R.mipmap.bg_hot_bule);
        }
        if (i == 1) {
            subscriptionViewHolder.rl_main.setBackgroundResource(R.mipmap.bg_hot_orange);
        }
        if (i == 2) {
            subscriptionViewHolder.rl_main.setBackgroundResource(R.mipmap.bg_hot_red);
        }
        // Tap handling is attached to rl_main rather than the whole item view, and comes from
        // NewsListUtil.setNewsJump based on the bound item.
        NewsListUtil.setNewsJump(subscriptionViewHolder.rl_main, data);

    }

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_title;
        ImageView iv_empty;
        TextView tv_more;
        TextView tv_summary;
        RelativeLayout rl_main;


        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_empty = (ImageView) itemView.findViewById(R.id.iv_empty);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            tv_summary = (TextView) itemView.findViewById(R.id.tv_summary);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);

        }
    }


}
