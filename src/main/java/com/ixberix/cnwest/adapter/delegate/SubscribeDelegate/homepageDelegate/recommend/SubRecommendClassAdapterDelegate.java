/*
 * Shows one SubscriptionClassListBean as a row with a title and a horizontal nested RecyclerView
 * of category cells. Each SubClassViewHolder creates its own ClassAdapter and wires it to the
 * inner RecyclerView once. Binding only recolours the title and hands the bean's list to that
 * adapter. Tapping a cell opens SubscriptionClassActivity with the tapped SubClassBean.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.SubClassBean;
import com.ixberix.cnwest.bean.SubscriptionClassListBean;
import com.ixberix.cnwest.module.subscription.mysubscription.SubscriptionClassActivity;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;

/**
 * 推荐列表中的陕西号分类行：一条 SubscriptionClassListBean，横向列出各分类(图标和名称)，点击打开该分类的
 * 陕西号列表(SubscriptionClassActivity)。
 */
public class SubRecommendClassAdapterDelegate extends AdapterDelegate<List> {

    public SubRecommendClassAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object o = items.get(position);
        // The runtime class must be SubscriptionClassListBean or a supertype. Subclass instances
        // are not matched.
        return o != null && o.getClass().isAssignableFrom(SubscriptionClassListBean.class);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SubClassViewHolder(mInflater.inflate(R.layout.item_sub_recommend_class, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        SubClassViewHolder viewHolder = (SubClassViewHolder) holder;
        SubscriptionClassListBean listBean = (SubscriptionClassListBean) items.get(position);
        // Night mode is read on each bind, so a rebind after a mode switch applies the new title
        // colour.
        viewHolder.tv_title.setTextColor(ProjectApplication.isInNightMode()
                ? Color.parseColor("#e0e0e0") : Color.parseColor("#1A1F25"));
        // The inner list is replaced entirely, so a recycled holder never shows the previous row's
        // categories.
        viewHolder.adapter.setData(listBean.getList());
    }

    static class SubClassViewHolder extends AbstractViewHolder {
        private final TextView tv_title;
        /**
         * There is one inner adapter per outer holder, reused across rebinds instead of being
         * recreated.
         */
        private final ClassAdapter adapter = new ClassAdapter();

        SubClassViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_sub_class_title);
            RecyclerView rv = v.findViewById(R.id.rv_sub_class);
            // The layout manager and adapter are set once here, not on bind, so this setup is not
            // repeated for recycled rows.
            rv.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.HORIZONTAL, false));
            rv.setAdapter(adapter);
        }
    }

    static class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<SubClassBean> mData = new ArrayList<>();

        void setData(List<SubClassBean> data) {
            // The data is copied into mData, and a null list leaves the row empty.
            // notifyDataSetChanged redraws every cell because no per-item diff is kept.
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_recommend_class_item, parent, false);
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            // Child views are looked up on each bind instead of being cached.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SubClassBean bean = mData.get(position);
            ImageView iv = holder.itemView.findViewById(R.id.iv_sub_class);
            TextView tv = holder.itemView.findViewById(R.id.tv_sub_class);
            tv.setText(bean.getSubclassName());
            MyGlideUtils.loadIv(holder.itemView.getContext(), bean.getImageUrl(), iv);
            // The listener captures this cell's bean and is replaced whenever the cell is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), SubscriptionClassActivity.class);
                    // The SubClassBean goes under the "subscriptionBean" key, and "showTag" is set
                    // to "more" for the target activity to read.
                    intent.putExtra("subscriptionBean", bean);
                    intent.putExtra("showTag", "more");
                    IntentUtil.startIntent(v.getContext(), intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
