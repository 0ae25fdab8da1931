/*
 * Draws the section header rows of a delegate-driven RecyclerView list. isForViewType claims a
 * position when the item's class is assignable from NewsSubscribeHeaderBean, onCreateViewHolder
 * inflates the header layout into a HeaderViewHolder, and onBindViewHolder copies the bean's title
 * and tips into it, hiding hintView only for the row at position 0.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsSubscribeHeaderBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class NewsClassHeaderAdapterDelegate extends AdapterDelegate<List> {

    public NewsClassHeaderAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public boolean isForViewType(List list, int position) {
        // The check runs on the item's runtime class, so it matches NewsSubscribeHeaderBean itself
        // but not a subclass of it; a null item throws NullPointerException here.
        if (list.get(position).getClass().isAssignableFrom(NewsSubscribeHeaderBean.class)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.act_news_subcribe_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List list, final int position, RecyclerView.ViewHolder holder, List<Object>
            payloads) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        NewsSubscribeHeaderBean bean = (NewsSubscribeHeaderBean) list.get(position);
        headerViewHolder.tv_title.setText(bean.getTitle());
        headerViewHolder.tv_tips.setText(bean.getTips());
        // Every header except the first row of the list shows hintView; both branches set the
        // visibility so a recycled holder never keeps the state of its previous row.
        if (position != 0) {
            headerViewHolder.hintView.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.hintView.setVisibility(View.GONE);
        }
    }

    static class HeaderViewHolder extends AbstractViewHolder {

        public TextView tv_title;
        public TextView tv_tips;
        public View hintView;

        public HeaderViewHolder(View root) {
            super(root);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_tips = (TextView) getView(R.id.tv_tip);
            hintView = (View) getView(R.id.hintView);
        }
    }

}
