/*
 * Binds a listType 254 NewsListBean as a card with a title, an optional "more" link and a
 * horizontal RecyclerView of topics taken from the bean's mNewsList. Each TopicViewHolder owns one
 * TopicAdapter, wired to the inner list in its constructor. Binding recolours the title, sets the
 * "more" link and replaces the adapter's data. Each inner cell shows the topic's first list
 * picture and title, and opens the topic on tap.
 */
package com.ixberix.cnwest.adapter.delegate.hotnew;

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
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

/**
 * 热线推荐中的“推荐话题”卡片：listType 254 的 NewsListBean，横向列出其 mNewsList 中的话题(图片和标题)，
 * 点击打开话题；showType 大于 0 时显示“更多”。
 */
public class HotListTopicAdapterDelegate extends AdapterDelegate<List> {

    public static final int LIST_TYPE = 254;

    public HotListTopicAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        // The check needs the exact class (or a supertype) plus listType 254. Other NewsListBean
        // list types are not claimed here.
        return item != null && item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == LIST_TYPE;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopicViewHolder(mInflater.inflate(R.layout.item_hot_topic_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        NewsListBean bean = (NewsListBean) items.get(position);
        viewHolder.tv_title.setText(bean.getTitle());
        viewHolder.tv_title.setTextColor(ProjectApplication.isInNightMode()
                ? Color.parseColor("#e0e0e0") : Color.parseColor("#1A1F25"));
        // Hiding does not clear the old listener on tv_more. A later bind with a positive showType
        // sets a new one.
        if (bean.getShowType() > 0) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            NewsListUtil.setNewsJump(viewHolder.tv_more, bean);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        // A null mNewsList empties the inner list through setData, instead of keeping the previous
        // card's topics.
        viewHolder.adapter.setData(bean.getmNewsList());
    }

    static class TopicViewHolder extends AbstractViewHolder {
        private final TextView tv_title;
        private final TextView tv_more;
        /**
         * The adapter is created with the holder and kept for its lifetime, so rebinding reuses
         * the same inner adapter.
         */
        private final TopicAdapter adapter = new TopicAdapter();

        TopicViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_hot_topic_title);
            tv_more = v.findViewById(R.id.tv_hot_topic_more);
            RecyclerView rv = v.findViewById(R.id.rv_hot_topic);
            rv.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.HORIZONTAL, false));
            rv.setAdapter(adapter);
        }
    }

    static class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<NewsListBean> mData = new ArrayList<>();

        void setData(List<NewsListBean> data) {
            // The caller's list is copied into mData and all cells are redrawn. A null list gives
            // an empty row.
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_topic_card_item, parent, false);
            // The ViewHolder is anonymous because RecyclerView.ViewHolder is abstract. Child views
            // are found on each bind rather than cached.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NewsListBean topic = mData.get(position);
            ImageView iv = holder.itemView.findViewById(R.id.iv_hot_topic_pic);
            TextView tv = holder.itemView.findViewById(R.id.tv_hot_topic_name);
            tv.setText(topic.getTitle());
            List<String> pics = topic.getListPicUrl();
            // Only the first picture is used. A null or empty picture list passes a null url to
            // the loader with the big placeholder.
            String url = pics != null && !pics.isEmpty() ? pics.get(0) : null;
            MyGlideUtils.loadIv(holder.itemView.getContext(), url, R.mipmap.bg_preloadbig, iv);
            // The jump listener is set on each bind, so a recycled cell opens the topic now at its
            // position.
            NewsListUtil.setNewsJump(holder.itemView, topic);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
