/*
 * Shows media-account search results as rows of account name and avatar, each read from a
 * NewsListBean. On every bind, the row's account id, name and avatar are copied into a new
 * SubscriptionBean. The row's click listener then sends that bean as an Intent extra to
 * SubscriptionDetailActivity. The list is held by reference, so getItemCount reflects any changes
 * the caller makes to it.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.bean.SubscriptionBean;
import com.ixberix.cnwest.module.subscription.detail.SubscriptionDetailActivity;
import com.ixberix.cnwest.util.MyCircleImageView;

import java.util.List;

import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;

//搜索结果adapter
public class SearchSubAdapter   extends RecyclerView.Adapter  {

    private Context context;
    /**
     * Same list object the caller passed in; changes to it show up only after the caller notifies
     * the adapter.
     */
    private List<NewsListBean>  listData;

    public SearchSubAdapter(List< NewsListBean>  listData, Context context) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //引入布局，绑定控件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_sub_layout, parent, false);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A fresh bean is built on each bind, so when a holder is recycled, its new listener
        // carries the new row's account and not the old one.
        final SubscriptionBean subscriptionBean=new SubscriptionBean();
        final NewsListBean newsListBean=listData.get(position);
        //控件赋值
        viewHolder.tv_1.setText(newsListBean.getMediaAccountName());
        // Loads the avatar URL into the circular image, passing a default head drawable alongside
        // it.
        MyGlideUtils.loadIv(context,newsListBean. getMediaAccountAvatar(),R.mipmap.bg_preload_head,viewHolder.iv_1);
        subscriptionBean.setAccountId(newsListBean.getMediaAccountId());
        subscriptionBean.setAccountName(newsListBean.getMediaAccountName());
        subscriptionBean.setAvatar(newsListBean.getMediaAccountAvatar());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchSubAdapter.this.context, SubscriptionDetailActivity.class);
                // The bean goes under the key "subscriptionBean"; the receiving screen has to read
                // that same key.
                intent.putExtra("subscriptionBean", subscriptionBean);
                IntentUtil.startIntent(SearchSubAdapter.this.context, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts straight from the held list, so a null list passed to the constructor fails here.
        return  listData.size();
    }

    /**
     * Static holder that looks up the name view and avatar view once per created row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
      //控件
        private TextView tv_1;
        private MyCircleImageView iv_1;


        ViewHolder(View view) {
            super(view);
            //绑定控件
            tv_1 =  view.findViewById(R.id.tv_1);
            iv_1 = view.findViewById(R.id.iv_1);

        }
    }



    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickListener {
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param view 点击的item的视图
         * @param position 点击的位置
         */
        void onClick(View view, int position);
    }

    /**
     * 设置item的监听
     *
     * @param mOnItemClickListener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
