/*
 * Renders a NewsListBean of list type 105 as a horizontal strip of the beans in its nested news
 * list. The strip is shown through a SearchSubAdapter, and a fresh instance is built on every
 * bind.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SearchSubAdapter;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class SubSearchAdapterDelegate extends AdapterDelegate<List> {
    ViewPager viewPager;
    private OnCustomClickListener mListener;

    public SubSearchAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Matches a NewsListBean, or a supertype of it, whose listType is 105.
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 105;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_search_sub, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final RecommendSubscriptionViewHolder recommendSubscriptionViewHolder = (RecommendSubscriptionViewHolder) holder;
        // Marking the holder non-recyclable stops RecyclerView from reusing it for another
        // position while this flag stays false.
        holder.setIsRecyclable(false);
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        // The nested list is what the inner strip shows; the outer bean only carries it.
        final List<NewsListBean> newsList = newsListBean.getmNewsList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recommendSubscriptionViewHolder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendSubscriptionViewHolder.rvCity.setLayoutManager(linearLayoutManager);
        // The adapter is built with the inflater's context and replaced on every bind.
        SearchSubAdapter searchSubAdapter = new SearchSubAdapter(newsList, mInflater.getContext());
        recommendSubscriptionViewHolder.rvCity.setAdapter(searchSubAdapter);
    }

    /**
     * Holder exposing the inner RecyclerView with id rv from item_search_sub.
     */
    class RecommendSubscriptionViewHolder extends AbstractViewHolder {
        RecyclerView rvCity;

        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            rvCity = itemView.findViewById(R.id.rv);
        }
    }
}
