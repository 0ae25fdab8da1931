/*
 * Shows a fixed row that carries no data. Its only behaviour is a tap that posts a MedioTabEvent
 * with code 3 on the default EventBus.
 */
package com.ixberix.cnwest.adapter.delegate.media.radio;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.eventbus.MedioTabEvent;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

import org.greenrobot.eventbus.EventBus;

public class RadioLocalHotAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Doubles as the marker value: a list entry that equals this string is what selects this row.
     */
    public static final String TAG = "RadioLocalHotAdapterDelegate";
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    public RadioLocalHotAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Only an exact String instance is considered, and it must equal TAG; any other string or
        // object is left to other delegates.
        if (item.getClass() == String.class) {
            return TextUtils.equals(TAG, item.toString());
        } else {
            return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new SmallPicViewHolder(mInflater.inflate(R.layout.item_radio_local_hot, parent, false));
    }


    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // Nothing from the list item is bound, because the layout is static; only the click
        // listener is set again on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MedioTabEvent(3));
            }
        });
    }


    /**
     * Needs no view references, since binding touches only itemView.
     */
    static class SmallPicViewHolder extends AbstractViewHolder {

        SmallPicViewHolder(View view) {
            super(view);
        }
    }


}
