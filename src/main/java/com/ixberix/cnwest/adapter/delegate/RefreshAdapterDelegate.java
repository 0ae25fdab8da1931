/*
 * Shows a tap-to-refresh row for the string marker "refresh" in a news list and reports taps to
 * the listener set through setListener, passing the tapped view and the row's position.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * 点击刷新的 VIEW
 */
public class RefreshAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;    //点击事件

    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    public RefreshAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Matches only items whose class is exactly String and whose value is "refresh"; other
        // strings and types are left to other delegates.
        if (items.get(position).getClass() == String.class) {
            return "refresh".equals(items.get(position));
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoPicViewHolder(mInflater.inflate(R.layout.item_newslist_refresh, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NoPicViewHolder noPicViewHolder = (NoPicViewHolder) holder;
        noPicViewHolder.rlRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener must be set before the row is tapped. The position reported is the one
                // from this holder's latest bind.
                mListener.onCustomerListener(view, position);
            }
        });
    }

    /**
     * 创建对应的viewholder
     */
    static class NoPicViewHolder extends AbstractViewHolder {

        private final RelativeLayout rlRefresh;

        public NoPicViewHolder(View view) {
            super(view);
            rlRefresh = (RelativeLayout) view.findViewById(R.id.rl_refresh);
        }

    }

}
