/*
 * Binds the header row of a topic page from a TopicHeaderBean: title and summary text plus a cover
 * image. The delegate claims rows whose item is a TopicHeaderBean, inflates item_topic_top_bar,
 * and on bind fills the three views held by TopicHeaderHolder.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TopicHeaderBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.StrParseUtil;

public class TopicHeaderAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;

    public TopicHeaderAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // Same type check as the other delegates: it passes for an item whose runtime class is
        // TopicHeaderBean.
        if (items.get(position).getClass().isAssignableFrom(TopicHeaderBean.class)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopicHeaderHolder(mInflater.inflate(R.layout.item_topic_top_bar, parent, false));
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }
    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TopicHeaderHolder topicHeaderHolder = (TopicHeaderHolder) holder;
        TopicHeaderBean bean = (TopicHeaderBean) items.get(position);
        topicHeaderHolder.tv_topic_title.setText(bean.getTitle());
        topicHeaderHolder.tv_summary.setText(bean.getSummary());
        // An empty summary collapses its view with GONE so it takes no space; equals is called on
        // the summary, so the summary must not be null.
        if (bean.getSummary().equals("")){
            topicHeaderHolder.tv_summary.setVisibility(View.GONE);
        }
        // The picture field may carry several URLs separated by commas, and only the first is
        // shown, with iv_preload_topic as placeholder. For example "a.jpg,b.jpg" loads a.jpg.
        List<String> picList = StrParseUtil.splitByOperator(bean.getPicUrl(), ",");
        MyGlideUtils.loadIv(mInflater.getContext(), picList.get(0), R.mipmap.iv_preload_topic, topicHeaderHolder.iv_pic);
    }

    static class TopicHeaderHolder extends AbstractViewHolder {
        private TextView tv_topic_title;
        private TextView tv_summary;
        private ImageView iv_pic;

        public TopicHeaderHolder(View view) {
            super(view);
            tv_topic_title = getView(R.id.tv_topic_title);
            tv_summary = getView(R.id.tv_summary);
            iv_pic = getView(R.id.iv_pic);
        }
    }
}
