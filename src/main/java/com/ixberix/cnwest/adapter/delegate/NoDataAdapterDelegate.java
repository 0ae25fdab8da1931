/*
 * Shows a fixed placeholder row for an EmptyBean item in the news list; the layout needs no data,
 * so binding does nothing and the holder keeps no view references.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.EmptyBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class NoDataAdapterDelegate extends AdapterDelegate<List> {

    public NoDataAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object object = list.get(position);

        // The null check comes first, so a null item is refused instead of throwing.
        return (object != null && object.getClass().isAssignableFrom(EmptyBean.class));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoPicViewHolder(mInflater.inflate(R.layout.item_newslist_nodata, parent, false));
    }

    /**
     * Empty because the placeholder layout has nothing to fill per item.
     */
    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object>
            payloads) {
    }

    static class NoPicViewHolder extends AbstractViewHolder {


        public NoPicViewHolder(View root) {
            super(root);

        }

    }
}
