/*
 * Lists media accounts from search results, showing each NewsListBean's account name and circular
 * avatar in an item_search_sub_layout row. What happens when a row is tapped is set up at bind
 * time by NewsListUtil.setNewsJumpWithSearchOrHome, which receives the row's whole itemView and
 * its bean. The adapter holds the caller's list by reference, so later changes to that list appear
 * only after a notify call on this adapter.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.bean.SubscriptionBean;
import com.ixberix.qidian.util.MyCircleImageView;
import com.ixberix.qidian.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.util.MyGlideUtils;

public class SearchSubAdapter extends RecyclerView.Adapter {

    private List<NewsListBean> listData;
    private Context context;

    public SearchSubAdapter(List<NewsListBean> listData, Context context) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_sub_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
// 在这里面修改UI的变化
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because onCreateViewHolder only ever returns this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final SubscriptionBean subscriptionBean = new SubscriptionBean();
        NewsListBean newsListBean = listData.get(position);
        viewHolder.tv_1.setText(newsListBean.getMediaAccountName());
        MyGlideUtils.loadIv(context, newsListBean.getMediaAccountAvatar(), R.mipmap.bg_preload_head, viewHolder.iv_1);
        subscriptionBean.setAccountId(newsListBean.getMediaAccountId());
        subscriptionBean.setAccountName(newsListBean.getMediaAccountName());
        subscriptionBean.setAvatar(newsListBean.getMediaAccountAvatar());
        // Runs on every bind, so a recycled row gets the tap handling for its new item; the two
        // trailing arguments are passed as empty strings.
        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.itemView, newsListBean, "", "");
    }

    @Override
    public int getItemCount() {
        // listData must be non-null, since the constructor accepts it unchecked and its size is
        // read here.
        return listData.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * Looks up the title and avatar views once per row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_1;
        private MyCircleImageView iv_1;

        ViewHolder(View view) {
            super(view);
            tv_1 = view.findViewById(R.id.tv_1);
            iv_1 = view.findViewById(R.id.iv_1);
        }

    }
}
