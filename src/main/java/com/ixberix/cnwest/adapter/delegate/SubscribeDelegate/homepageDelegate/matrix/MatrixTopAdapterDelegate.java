/*
 * Binds each String entry in the list to a single top row inflated from item_top_matrix. The
 * string's content is not shown in the row. onBindViewHolder applies the night-mode background. It
 * also makes the whole row open CityChannelActivity, passing the extra isFromWeather set to true.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.matrix;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.module.home.news.channel.city.CityChannelActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

public class MatrixTopAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;
    private boolean isShowFollower = false;
    private OnCustomClickListener mListener;
    public MatrixTopAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public void setKeyWord(String key) {
        mKeyWord = key;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // String is final, so this matches exactly the items that are Strings. A null item throws
        // here.
        if (object.getClass().isAssignableFrom(String.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MatrixTopAdapterDelegate.BigPicViewHolder(mInflater.inflate(R.layout.item_top_matrix, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        String bean = (String) items.get(position);
        MatrixTopAdapterDelegate.BigPicViewHolder bigPicViewHolder = (MatrixTopAdapterDelegate.BigPicViewHolder) holder;

        // Sets the background in both branches, so a recycled row always takes on the current
        // theme.
        if (ProjectApplication.isInNightMode()) {
            ((MatrixTopAdapterDelegate.BigPicViewHolder) holder).ll_parent.setBackgroundColor(mInflater.getContext().getResources().getColor(R.color.t303030));
        } else {
            ((MatrixTopAdapterDelegate.BigPicViewHolder) holder).ll_parent.setBackgroundColor(mInflater.getContext().getResources().getColor(R.color.transparent));
        }

        // The click target is the whole row, not a child view. No listener is involved, so
        // setListener has no effect on this row.
        bigPicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tells CityChannelActivity that it was opened from this entry.
                intent.putExtra("isFromWeather", true);
                // Uses the row's own view context to build and start the intent, not the
                // inflater's context.
                intent.setClass(bigPicViewHolder.itemView.getContext(), CityChannelActivity.class);
                IntentUtil.startIntent(bigPicViewHolder.itemView.getContext(), intent);

            }
        });
    }


    /**
     * Keeps only the background container, because night mode is the only per-bind change.
     */
    static class BigPicViewHolder extends AbstractViewHolder {

        LinearLayout ll_parent;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            ll_parent = getView(R.id.ll_parent);
        }
    }
}
