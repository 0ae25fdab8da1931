/*
 * Binds the source rows of a hotline detail page. When isForViewType finds a NewsHotDetailSource,
 * a holder with a title view and a text view is inflated and filled with the item's title and
 * source strings. The row has no click handling of its own; the listener passed to
 * setOnCustomClickListener is only stored.
 */
package com.ixberix.cnwest.adapter.delegate.hotDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;
import com.ixberix.cnwest.bean.NewsHotDetailSource;
import com.ixberix.cnwest.module.home.news.detail.NewsDetailNewFragment;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class HotDetailSourceDelegate extends AdapterDelegate<List> {
    public static final String TAG = "HotDetailTitleDelegate";

    public NewsDetailBean newsDetailBean;

    public NewsDetailNewFragment newsDetailNewFragment;

    private OnCustomClickListener onCustomClickListener;

    public HotDetailSourceDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object item = list.get(position);
        // Null items are never matched; otherwise the test passes for NewsHotDetailSource or a
        // supertype of it, since isAssignableFrom is called on the item's class.
        if (item != null && item.getClass().isAssignableFrom(NewsHotDetailSource.class))
            return true;
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_hotdetail_source, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder h = (NewsDetailTitleHolder) holder;
        NewsHotDetailSource newsHotDetailSource = (NewsHotDetailSource) items.get(position);

        h.tv_title.setText(newsHotDetailSource.getTitle());
        // The source string goes into tv_text; tv_title holds the title.
        h.tv_text.setText(newsHotDetailSource.getSource());

    }

    /**
     * Static, so holders keep no reference to the delegate.
     */
    static class NewsDetailTitleHolder extends AbstractViewHolder {
        TextView tv_text;
        TextView tv_title;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_text = itemView.findViewById(R.id.tv_text);
        }
    }

    public void setOnCustomClickListener(OnCustomClickListener listener) {
        this.onCustomClickListener = listener;
    }
}
