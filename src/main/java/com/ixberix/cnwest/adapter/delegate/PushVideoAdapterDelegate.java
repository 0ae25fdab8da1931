/*
 * Shows PushBean entries as rows with a live-or-upcoming label, a name and a start-to-end time
 * range, and forwards row taps to an OnCustomClickListener supplied through setListener. The host
 * adapter selects this delegate via isForViewType, inflates item_pushvideo in onCreateViewHolder
 * and fills the row in onBindViewHolder.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.PushBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.TimeUtil;

public class PushVideoAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Receives row taps along with the adapter position, and has to be set before any row is
     * tapped because onClick calls it directly.
     */
    private OnCustomClickListener mListener;

    public PushVideoAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // Uses instanceof, so instances of subclasses of PushBean also match and null entries
        // never do.
        if (items.get(position) instanceof PushBean) {
            return true;
        }
        return false;
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new PushVideoViewHolder(mInflater.inflate(R.layout.item_pushvideo, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, final int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PushVideoViewHolder viewHolder = (PushVideoViewHolder) holder;
        PushBean pushBean = (PushBean) items.get(position);
        // The position reported is the one captured when this row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCustomerListener(view, position);
            }
        });
        // A remaining time of zero or less picks the live label, and any positive remainder picks
        // the preview label.
        if (pushBean.getStartRemain() <= 0) {
            viewHolder.tv_state.setText("直播中");
        } else {
            viewHolder.tv_state.setText("预告");
        }
        // In the range below, integer division drops the fraction, so 90500 ms becomes "90" before
        // formatting, and the two formatted times are joined with a tilde.
        viewHolder.tv_title.setText(pushBean.getName());
        // start and end times are in milliseconds; TimeUtil expects seconds
        viewHolder.tv_time.setText(TimeUtil.getTime("" + pushBean.getStartTime() / 1000, "yyyy-MM-dd HH:mm:ss")
                + "~" + TimeUtil.getTime("" + pushBean.getEndTime() / 1000, "yyyy-MM-dd HH:mm:ss"));
    }


    /**
     * Looks up its three labels through AbstractViewHolder.getView when constructed.
     */
    static class PushVideoViewHolder extends AbstractViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_state;


        public PushVideoViewHolder(View rootView) {
            super(rootView);
            this.tv_title = (TextView) this.getView(R.id.tv_title);
            this.tv_time = (TextView) this.getView(R.id.tv_time);
            this.tv_state = (TextView) this.getView(R.id.tv_state);
        }
    }

}
