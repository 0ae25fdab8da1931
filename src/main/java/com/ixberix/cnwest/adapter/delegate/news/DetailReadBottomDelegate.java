/*
 * Draws a bottom-edge row wherever the item list holds the TAG marker string. Its background shape
 * is chosen on every bind from ProjectApplication.isInNightMode().
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class DetailReadBottomDelegate extends AdapterDelegate<List> {

    /**
     * List entries equal to this string select this row.
     */
    public static final String TAG = "DetailBottomRead";

    public DetailReadBottomDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        if (o.getClass() == String.class) {
            return TextUtils.equals(TAG, o.toString());
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailWebHolder(mInflater.inflate(R.layout.item_newsdetail_readbottom, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailWebHolder newsDetailWebHolder = (NewsDetailWebHolder) holder;

        // The background is set on every bind rather than once at creation, so a recycled holder
        // follows the current night-mode setting.
        if(ProjectApplication.isInNightMode()) {
            newsDetailWebHolder.view.setBackgroundResource(R.drawable.shape_detail_read_bottom_night);
        } else {
            newsDetailWebHolder.view.setBackgroundResource(R.drawable.shape_detail_read_bottom);
        }
    }

    static class NewsDetailWebHolder extends AbstractViewHolder {
        View view;

        public NewsDetailWebHolder(View itemView) {
            super(itemView);
            // The background goes on the child with id bottom, not on the row view itself.
            view = itemView.findViewById(R.id.bottom);
        }
    }
}
