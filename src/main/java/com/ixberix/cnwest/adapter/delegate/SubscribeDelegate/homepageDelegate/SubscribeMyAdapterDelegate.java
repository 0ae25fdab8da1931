/*
 * Supplies the "my subscriptions" header row for a delegate-based RecyclerView list. The row is
 * chosen when the list holds a String marker equal to TAG, and it is inflated from item_mysub. Its
 * two icons forward clicks to one optional listener. Each click reads mListener when it happens,
 * so setListener works whether it is called before or after binding.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class SubscribeMyAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Read when a click happens, not at bind time, so a listener set after binding still receives
     * clicks; while it is null, clicks on both icons are dropped.
     */
    private OnCustomClickListener mListener;

    /**
     * Marker string the list must contain at this row's position. Its text equals
     * SubscribeTopAdapterDelegate.TAG, but that delegate matches on bean type, not on strings.
     */
    public static final String TAG = "SubscribeTopAdapterDelegate";

    public SubscribeMyAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }


    @Override
    protected boolean isForViewType(List items, int position) {
        // The item at position must be non-null, because getClass() is called on it; any item that
        // is not a String is rejected without a text comparison.
        Object item = items.get(position);
        if (item.getClass() == String.class) {
            return TextUtils.equals(item.toString(), TAG);
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SubscribeViewHolder(mInflater.inflate(R.layout.item_mysub, parent, false));
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SubscribeViewHolder mHolder = (SubscribeViewHolder) holder;

        // Both icons pass the same adapter position captured at bind time; only the View argument
        // differs between the two callbacks.
        mHolder.iv_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomerListener(v, position);
                }
            }
        });

        mHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomerListener(v, position);
                }
            }
        });
    }


    static class SubscribeViewHolder extends AbstractViewHolder {
        public ImageView iv_more;
        public ImageView iv_mine;

        public SubscribeViewHolder(View itemView) {
            super(itemView);


            iv_more = itemView.findViewById(R.id.iv_more);
            iv_mine = itemView.findViewById(R.id.iv_mine);

        }
    }
}
