/*
 * Binds the heading row of one topic class: its name, a setting icon and a "more" link. The
 * delegate claims rows holding a TopicNewsHeaderBean and inflates item_topic_class_header. Tapping
 * tv_more opens TopicNewsListActivity for that class, passing its id and name as intent extras.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TopicNewsHeaderBean;
import com.ixberix.cnwest.module.home.topic.TopicNewsListActivity;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class TopicNewsHeaderAdapterDelegate extends AdapterDelegate<List> {
    private String mKeyWord;

    public TopicNewsHeaderAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        if (items.get(position).getClass().isAssignableFrom(TopicNewsHeaderBean.class)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopicNewsHeaderHolder(mInflater.inflate(R.layout.item_topic_class_header, parent, false));
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TopicNewsHeaderHolder topicNewsHeaderHolder = (TopicNewsHeaderHolder) holder;
        TopicNewsHeaderBean topicHeaderBean = (TopicNewsHeaderBean) items.get(position);
        topicNewsHeaderHolder.tv_topic_title.setText(topicHeaderBean.getName());
        // The icon setup is handed to NewsListUtil with the "topic" key and the inflater's
        // context.
        NewsListUtil.setNewsSet(topicNewsHeaderHolder.iv_set, "topic", mInflater.getContext());
        // Only tv_more is clickable here. The listener is replaced on each bind, so it always
        // refers to the bean of the latest bind.
        topicNewsHeaderHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mInflater.getContext(), TopicNewsListActivity.class);
                // The id is turned into a string by concatenation with an empty string, so the
                // extra's type is String whatever the id's type; an id of 42 arrives as "42" under
                // "topicid".
                intent.putExtra("topicid", "" + topicHeaderBean.getId());
                intent.putExtra("topicname", topicHeaderBean.getName());
                // The activity is started from the inflater's context through IntentUtil.
                IntentUtil.startIntent(mInflater.getContext(), intent);
            }
        });
    }

    static class TopicNewsHeaderHolder extends AbstractViewHolder {
        private TextView tv_topic_title;
        private TextView tv_more;
        private ImageView iv_set;

        public TopicNewsHeaderHolder(View view) {
            super(view);
            tv_topic_title = getView(R.id.tv_topic_title);
            tv_more = getView(R.id.tv_more);
            iv_set = getView(R.id.iv_set);
        }
    }
}
