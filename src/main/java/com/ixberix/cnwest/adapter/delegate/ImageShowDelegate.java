/*
 * Supplies the image tiles in an image-picker list: every entry that is not the "empty"
 * placeholder. Each bind loads the entry with Glide as a center-cropped image. Both the image and
 * its delete button are wired to one listener set through bindListener.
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
import net.obvitra.common.util.MyGlideUtils;

public class ImageShowDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener onCustomClickListener;

    public ImageShowDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        // This is the exact complement of ImageSelectDelegate, so each non-null entry matches
        // exactly one of the two delegates.
        return !items.get(position).equals("empty");
    }

    /**
     * The listener is read inside each click, so it can be set or replaced after rows are bound.
     */
    public void bindListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageShowViewHolder(mInflater.inflate(R.layout.item_image_show, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        ImageShowViewHolder myHolder = (ImageShowViewHolder) holder;
        // The raw list entry is passed as the load source, with the inflater's context.
        MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), items.get(position), myHolder.iv_image);
        // The image and delete clicks send the same position. The listener must tell them apart by
        // the View argument.
        myHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomClickListener != null) {
                    onCustomClickListener.onCustomerListener(view, position);
                }
            }
        });
        myHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomClickListener != null) {
                    onCustomClickListener.onCustomerListener(view, position);
                }
            }
        });
    }

    static class ImageShowViewHolder extends AbstractViewHolder {
        public ImageView iv_image;
        public ImageView iv_delete;

        public ImageShowViewHolder(View view) {
            super(view);
            iv_image = (ImageView) getView(R.id.iv_image);
            iv_delete = (ImageView) getView(R.id.iv_delete);
        }
    }
}
