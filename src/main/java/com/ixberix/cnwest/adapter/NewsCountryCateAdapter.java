/*
 * Shows a list of BroadcastCountyBean as item_cate_chip chips. On bind, the chip's text, selected
 * state, colour and typeface follow the bean's isSelect flag. Taps report the TextView and the
 * holder's current position to the listener, and only while that position is valid. The flags are
 * read here but never changed, so the strip's look updates only after the owner changes them and
 * notifies the adapter.
 */
package com.ixberix.cnwest.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.BroadcastCountyBean;

import java.util.List;

/**
 * Horizontal strip of county categories in a news list. The selected item is drawn
 * bold in the theme colour; a tap is only reported to the OnItemClickListener, which moves the
 * selection flags and refreshes the list.
 */
public class NewsCountryCateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A reference to the owner's list; null gives an empty strip.
     */
    private List<BroadcastCountyBean> listData;
    private OnItemClickListener mOnItemClickListener;

    public NewsCountryCateAdapter(List<BroadcastCountyBean> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_chip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        BroadcastCountyBean bean = listData.get(position);
        viewHolder.tv_name.setText(bean.getName());
        // Sets the view's selected state, so state-list resources on the chip can follow it.
        viewHolder.tv_name.setSelected(bean.isSelect());
        if (bean.isSelect()) {
            // The theme colour is fetched at bind time; a changed colour shows only after the chip
            // is bound again.
            viewHolder.tv_name.setTextColor(ProjectApplication.getInstance().getColor());
            viewHolder.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Unselected chips get one of two fixed greys, chosen by night mode.
            viewHolder.tv_name.setTextColor(ProjectApplication.isInNightMode()
                    ? Color.parseColor("#999999") : Color.parseColor("#666666"));
            // The typeface is reset in both branches, because a recycled holder would otherwise
            // stay bold from an earlier selected chip.
            viewHolder.tv_name.setTypeface(Typeface.DEFAULT);
        }
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made while the holder is being removed, or before layout after a data
                // change, yields NO_POSITION and is ignored.
                int pos = viewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero chips.
        return listData == null ? 0 : listData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_cate_name);
        }
    }

    public interface OnItemClickListener {
        /**
         * view is the chip's TextView and position is its adapter position at tap time.
         */
        void onClick(View view, int position);
    }
}
