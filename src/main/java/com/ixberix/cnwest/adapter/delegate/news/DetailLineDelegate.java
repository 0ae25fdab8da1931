/*
 * Shows a fixed separator line wherever the item list holds the TAG marker string. The row carries
 * no data, so creation only inflates the layout and binding does nothing.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class DetailLineDelegate extends AdapterDelegate<List> {

    /**
     * List entries equal to this string are drawn as the line row.
     */
    public static final String TAG = "SubscriptionLineAdapterDelegate";

    public DetailLineDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        // Only exact String entries get the value comparison; any other type is declined.
        if (o.getClass() == String.class) {
            return TextUtils.equals(TAG, o.toString());
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailWebHolder(mInflater.inflate(R.layout.item_newsdetail_line, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    static class NewsDetailWebHolder extends AbstractViewHolder {

        public NewsDetailWebHolder(View itemView) {
            super(itemView);
        }
    }
}
