/*
 * Shows a news entry of list type 234 as a full-width image card with a title, using the shared
 * news-list helpers for tap navigation and the top mark. isForViewType claims the items, and
 * onCreateViewHolder inflates the card into a RecommendSubscriptionViewHolder that caches its
 * views. onBindViewHolder sizes, loads and labels those views on every bind.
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
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.MyViewUtil;

public class RankPageListAdapterDelegate extends AdapterDelegate<List> {
    public RankPageListAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Only a NewsListBean whose list type is 234 is claimed. Any other class, or any other
        // list type, is left to the other delegates.
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean bean = (NewsListBean) item;
            return bean.getListType() == 234;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_newslist_page, parent, false);
        return new RecommendSubscriptionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        View v = viewHolder.itemView;
        NewsListBean bean = (NewsListBean) items.get(position);

        TextView tv_state = viewHolder.tv_state;
        RelativeLayout rl_main = viewHolder.rl_main;
        ImageView iv_image = viewHolder.iv_image;
        TextView tv_title = viewHolder.tv_title;
        // Both spacers are set visible on every bind, because a recycled holder could otherwise
        // keep a state set elsewhere.
        viewHolder.v_empty_top.setVisibility(View.VISIBLE);
        viewHolder.v_empty_bottom.setVisibility(View.VISIBLE);
        // The image and its container get the same ratio arguments, so the picture fills the card
        // at the same 16:9 size.
        MyViewUtil.setViewRatio(mInflater.getContext(), iv_image, 16, 16, 9);
        MyViewUtil.setViewRatio(mInflater.getContext(), rl_main, 16, 16, 9);
        // Only the first picture URL is used. The list must have at least one entry, and entry 0
        // must be a String, or get or the cast throws.
        MyGlideUtils.loadIv(mInflater.getContext(), (String) bean.getListPicUrl().get(0), iv_image);

        //跳转
        NewsListUtil.setNewsJump(v, bean);

        //置顶标签
        NewsListUtil.setNewsTopMark(v, bean.getMark());

        if (bean.getListType() == 11) {
            tv_state.setVisibility(View.VISIBLE);
        } else {
            tv_state.setVisibility(View.GONE);
        }

        //点击跳转
        NewsListUtil.setNewsJump(v, bean);


        //标题
        tv_title.setText(bean.getTitle());
    }

    /**
     * Looks up the card's views once, so that each bind only updates them.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        TextView tv_title, tv_state;
        View v_empty_top, v_empty_bottom;
        RelativeLayout rl_main;
        ImageView iv_image;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            v_empty_top = itemView.findViewById(R.id.v_empty_top);
            v_empty_bottom = itemView.findViewById(R.id.v_empty_bottom);
            tv_state = itemView.findViewById(R.id.tv_state);
            iv_image = itemView.findViewById(R.id.iv_image);
            rl_main = itemView.findViewById(R.id.rl_main);

        }
    }
}
