/*
 * Shows counties as a horizontal strip inside one row of the outer list, driven by a
 * CountyListBean. Each bind builds a new horizontal LinearLayoutManager and CityListAdapter for
 * the nested rv_city list, so the inner list is rebuilt from the bean every time the row binds.
 * When no refresh is running, a tap passes the county's id to mListener and makes the tapped
 * county the only selected one. setListener and setRefresh must be called first, because the
 * handler dereferences both.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.CityListAdapter;
import com.ixberix.cnwest.bean.CountyBean;
import com.ixberix.cnwest.bean.CountyListBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.widget.refresh.Refresh;

public class CountyListDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private Refresh refresh;

    public CountyListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    /**
     * Rejects null items; matches when the item's class is CountyListBean or a supertype of it.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        return object != null && object.getClass().isAssignableFrom(CountyListBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_newslist_county, parent, false);
        return new CountyListHolder(view);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        CountyListBean countyListBean = (CountyListBean) items.get(position);
        final List<CountyBean> countyBeanList = countyListBean.getCountyBeanList();
        final CountyListHolder countyListHolder = (CountyListHolder) holder;
        LinearLayoutManager layoutmanager = new LinearLayoutManager(countyListHolder.itemView.getContext());
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        countyListHolder.rvCity.setLayoutManager(layoutmanager);
        // The adapter is a local variable captured by the click handler, so each row's taps notify
        // that row's own adapter.
        final CityListAdapter cityListAdapter = new CityListAdapter(countyBeanList);
        countyListHolder.rvCity.setAdapter(cityListAdapter);
        cityListAdapter.setOnItemClickListener(new CityListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int clickPosition) {
                // While refresh reports a refresh in progress, a tap does nothing: no callback is
                // made and the selection does not change.
                if (!refresh.isRefreshing()) {
                    int id = countyBeanList.get(clickPosition).getmId();
                    mListener.onCustomerListener(view, id);
                    // Every flag is cleared before the tapped one is set, so exactly one county is
                    // selected afterwards, and notifyDataSetChanged then redraws every item of the
                    // strip.
                    for (CountyBean bean : countyBeanList) {
                        bean.setSelect(false);
                    }
                    countyBeanList.get(clickPosition).setSelect(true);
                    cityListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }

    /**
     * Holds only the nested list, found once when the holder is created.
     */
    static class CountyListHolder extends AbstractViewHolder {
        private final RecyclerView rvCity;

        CountyListHolder(View itemView) {
            super(itemView);
            rvCity = ((RecyclerView) itemView.findViewById(R.id.rv_city));
        }
    }
}
