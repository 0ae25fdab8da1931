/*
 * Supplies the "add image" tile in an image-picker list, where the string "empty" acts as the
 * placeholder entry. The tile reports taps through the listener set with bindListener. It hides
 * itself once the list grows past five entries. ImageShowDelegate claims every entry that is not
 * "empty".
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class ImageSelectDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener onCustomClickListener;

    public ImageSelectDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // equals is called on the item, so each entry must be non-null. Only an entry equal to
        // "empty" is handled here.
        return items.get(position).equals("empty");
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageSelectViewHolder(mInflater.inflate(R.layout.item_image_select, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        ImageSelectViewHolder myHolder = (ImageSelectViewHolder) holder;
        // A new listener is attached on each bind, so the reported position is always the one from
        // the latest bind.
        myHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomClickListener != null) {
                    onCustomClickListener.onCustomerListener(view, position);
                }
            }
        });
        // The size includes the placeholder itself. For example, five images plus "empty" make six
        // entries, and the tile is hidden.
        if (items.size() > 5) {
            myHolder.iv_select.setVisibility(View.GONE);
        } else {
            myHolder.iv_select.setVisibility(View.VISIBLE);
        }

    }

    static class ImageSelectViewHolder extends AbstractViewHolder {
        public ImageView iv_select;

        public ImageSelectViewHolder(View view) {
            super(view);
            iv_select = (ImageView) getView(R.id.iv_select);
        }
    }

    /**
     * The listener is read at click time, so binding it after rows are shown still takes effect.
     */
    public void bindListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;

    }
}
