/*
 * Shows list items of type 111 as a horizontal RecyclerView of cards, one for each NewsListBean in
 * the item's nested list. Each bind builds a fresh layout manager and a BaseQuickAdapter subclass.
 * That adapter's convert sets each card's title, loads its first picture with Glide, and makes the
 * picture open the news through NewsListUtil.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

public class MoreItemAdapterDelegate extends AdapterDelegate<List> {

    public MoreItemAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    private OnCustomClickListener mListener;
    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }
    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object object = items.get(position);
        // Matches only a NewsListBean with list type 111; a subclass instance does not match,
        // because the check runs on the item's own class.
        return object.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) object).getListType() == 111;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new RecommendSubscriptionViewHolder(mInflater.inflate(R.layout.item_newslist_moreitem, parent, false));
    }


    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        RecommendSubscriptionViewHolder viewHolder = (RecommendSubscriptionViewHolder) holder;
        // A non-recyclable holder is not reused for another position while off screen, so its
        // inner list is not shared between rows.
        viewHolder.setIsRecyclable(false);
        NewsListBean bean = (NewsListBean) items.get(position);
        List<NewsListBean> list =  bean.getmNewsList();
        // Each bind replaces the inner list's layout manager and adapter, so the inner list is
        // rebuilt and its scroll position starts again at the first card.
        LinearLayoutManager manager = new LinearLayoutManager(viewHolder.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.rvCity.setLayoutManager(manager);
        // The adapter takes the bean's nested list directly as its data, so a card is made for
        // each entry in it.
        ListImageAdapterAdapter adapter = new ListImageAdapterAdapter(R.layout.item_more_item_list, list);
        viewHolder.rvCity.setAdapter(adapter);
    }
    ViewPager viewPager;

    class RecommendSubscriptionViewHolder extends AbstractViewHolder {

        RecyclerView rvCity;
        public RecommendSubscriptionViewHolder(View itemView) {
            super(itemView);
            rvCity = itemView.findViewById(R.id.rv);
        }
    }
    /**
     * Card adapter for the inner list; BaseQuickAdapter calls convert once for each card it binds,
     * with that card's bean.
     */
    class ListImageAdapterAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
        public List<NewsListBean> list;
        public ListImageAdapterAdapter(int layoutResId, @Nullable List<NewsListBean> data) {
            super(layoutResId, data);
            list= data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, NewsListBean bean) {
            LogUtil.d("set title "+bean.getTitle());
            ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
            TextView tvName = (TextView) helper.getView(R.id.tv_title);
            tvName.setText(bean.getTitle());

            // Only the picture opens the news; the title is not given a click action here.
            NewsListUtil.setNewsJump(ivPic, bean);

            // Glide loads with the adapter's context, and the card needs at least one picture URL,
            // since get(0) on an empty list throws.
            Glide.with(mContext)
                    .load(bean.getListPicUrl().get(0))
                    .into(ivPic);
        }
    }
}
