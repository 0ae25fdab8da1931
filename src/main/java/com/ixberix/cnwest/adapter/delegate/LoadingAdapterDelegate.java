/*
 * Supplies a loading placeholder row. onCreateViewHolder resolves the common_loading_rv_item
 * layout by name at runtime and wraps it in an AbstractViewHolder whose setData does nothing, and
 * onBindViewHolder is empty. isForViewType returns false for every item.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * 加载中列表项
 */

public class LoadingAdapterDelegate extends AdapterDelegate<List> {
    public LoadingAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        return false;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = mInflater.getContext();
        String pkgName = context.getPackageName();

        // The layout is resolved by name in the app's own package rather than through R.
        // getIdentifier returns 0 when no layout of that name exists, and inflating id 0 then
        // fails.
        int layoutId = context.getResources().getIdentifier("common_loading_rv_item", "layout", pkgName);
        View root = LayoutInflater.from(context).inflate(layoutId, parent, false);

        // An anonymous holder is used because AbstractViewHolder requires setData, and the loading
        // row has no data to show.
        AbstractViewHolder holder = new AbstractViewHolder(root) {
            @Override
            public void setData(int position) {

            }
        };
        return holder;
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

    }
}
