/*
 * Renders a section heading inside the news detail list. The adapter claims non-null
 * NewsDetailBlockTitle items, inflates item_newsdetail_blocktitle, and on bind sets the title
 * text, applies the shared "topic" styling to the decoration image through NewsListUtil, and shows
 * an extra marker view only for one exact heading text.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBlockTitle;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

/***
 *
 * 大标题
 */
public class DetailBlockTitleDelegate extends AdapterDelegate<List> {
    public DetailBlockTitleDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        LogUtil.d("position = " + position);
        // Null entries are rejected; the assignability test matches NewsDetailBlockTitle or a
        // supertype, not subclasses.
        return o != null && o.getClass().isAssignableFrom(NewsDetailBlockTitle.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailWebHolder(mInflater.inflate(R.layout.item_newsdetail_blocktitle, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailBlockTitle blocktitle = (NewsDetailBlockTitle) items.get(position);
        NewsDetailWebHolder newsDetailWebHolder = (NewsDetailWebHolder) holder;
        newsDetailWebHolder.textView.setText(blocktitle.getTitle());
        NewsListUtil.setDetailSet(newsDetailWebHolder.iv_shape,"topic",mInflater.getContext());
        // The marker is shown only on an exact match of the title with this literal; both branches
        // set visibility, so a recycled holder never keeps a stale marker.
        if (TextUtils.equals("热门评论", blocktitle.getTitle())) {
            newsDetailWebHolder.show.setVisibility(View.VISIBLE);
        } else {
            newsDetailWebHolder.show.setVisibility(View.GONE);
        }
    }


    /**
     * The fields use initializers that call getView, which run after super(view) has stored the
     * item view.
     */
    static class NewsDetailWebHolder extends AbstractViewHolder {
        public TextView textView = (TextView) getView(R.id.title);
        public ImageView iv_shape = (ImageView) getView(R.id.iv_shape);

        public View show = (View) getView(R.id.show);

        public NewsDetailWebHolder(View view) {
            super(view);
        }
    }
}
