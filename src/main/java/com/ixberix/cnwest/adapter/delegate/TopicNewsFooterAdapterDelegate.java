/*
 * Shows the footer row under a topic class's news, with a text view that appears only when the
 * class holds more than five news items. Clicks on the whole row are passed, with the row's
 * position, to an OnCustomClickListener supplied through setOnCustomClickListener.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.TopicNewsFooterBean;
import com.ixberix.cnwest.widget.skin.SkinTextView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class TopicNewsFooterAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Must be set before the footer can be clicked, because the click handler calls it with no
     * null check.
     */
    private OnCustomClickListener onCustomClickListener;

    public TopicNewsFooterAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        if (items.get(position).getClass().isAssignableFrom(TopicNewsFooterBean.class)) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopicNewsFooterHolder(mInflater.inflate(R.layout.item_topic_class_footer, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TopicNewsFooterHolder topicNewsFooterHolder = (TopicNewsFooterHolder) holder;
        TopicNewsFooterBean bean = (TopicNewsFooterBean) items.get(position);
        // Threshold example: 5 news items hide sk_text with GONE, 6 show it. Both branches set
        // visibility because the holder may be recycled from a row in the other state.
        if (bean.getTopicClassBean().getNewsNum() <= 5){
            topicNewsFooterHolder.sk_text.setVisibility(View.GONE);
        } else {
            topicNewsFooterHolder.sk_text.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures position, so the value passed on
        // is the position at bind time.
        topicNewsFooterHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomClickListener.onCustomerListener(view,position);
            }
        });
    }

    static class TopicNewsFooterHolder extends AbstractViewHolder {
        private SkinTextView sk_text;

        public TopicNewsFooterHolder(View view) {
            super(view);
            sk_text = getView(R.id.sk_text);
        }

        @Override
        public void setData(int data) {
            super.setData(data);
        }
    }

    public void setOnCustomClickListener(OnCustomClickListener listener) {
        onCustomClickListener = listener;
    }
}
