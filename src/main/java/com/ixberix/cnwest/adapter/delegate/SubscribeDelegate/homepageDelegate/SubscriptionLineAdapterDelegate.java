/*
 * Draws a static row from item_subscription_line wherever the list holds the String marker equal
 * to TAG; the row carries no item data, so binding does nothing.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class SubscriptionLineAdapterDelegate extends AdapterDelegate<List> {

    public static final String TAG = "SubscriptionLineAdapterDelegate";


    public SubscriptionLineAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        if (item.getClass() == String.class) {
            // Matches only a String item whose text equals TAG; items of other types, beans
            // included, are never compared. The item must not be null, since getClass() is called
            // on it.
            return TextUtils.equals(TAG, item.toString());
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopViewHolder(mInflater.inflate(R.layout.item_subscription_line, parent, false));
    }


    /**
     * Left empty because the layout needs no per-item data; every instance of this row looks the
     * same.
     */
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

    }


    static class TopViewHolder extends AbstractViewHolder {

        public TopViewHolder(View itemView) {
            super(itemView);
        }
    }
}
