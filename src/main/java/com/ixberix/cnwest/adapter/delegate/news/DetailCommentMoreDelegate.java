/*
 * Renders a footer row for a marker string in the item list and forwards taps on its bottom area,
 * with the row position, to an OnCustomClickListener. The entry at that position must be exactly
 * the TAG string for the row to appear, and setOnCustomClickListener must be called before the
 * footer is tapped.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsDetailBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class DetailCommentMoreDelegate extends AdapterDelegate<List> {

    /**
     * A list entry equal to this string selects this delegate.
     */
    public static final String TAG = "DetailCommentMore";

    public OnCustomClickListener onCustomClickListener;

    public String postCard;

    public NewsDetailBean newsDetailBean;

    public DetailCommentMoreDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        // Exact class comparison, so only plain String entries are compared against TAG; entries
        // of any other type are declined.
        if (o.getClass() == String.class) {
            return TextUtils.equals(TAG, o.toString());
        }
        return false;
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailWebHolder(mInflater.inflate(R.layout.item_newsdetail_comment_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final NewsDetailWebHolder newsDetailWebHolder = (NewsDetailWebHolder) holder;
        // A new listener replaces the old one on every bind, so a recycled holder reports its
        // current position.
        newsDetailWebHolder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomClickListener.onCustomerListener(v, position);
            }
        });
    }

    static class NewsDetailWebHolder extends AbstractViewHolder {

        LinearLayout ll_more;

        public NewsDetailWebHolder(View itemView) {
            super(itemView);
            ll_more = (LinearLayout) itemView.findViewById(R.id.ll_bottom_more);
        }

        @Override
        public void setData(int data) {
            super.setData(data);
        }
    }
}
