/*
 * Shows broadcast counties as a horizontal strip inside one row of the outer list, driven by a
 * BroadcastCountyListBean. onBindViewHolder may build a horizontal LinearLayoutManager and a
 * BroadcastCityListAdapter for the nested rv_city list. When no refresh is running, a tap reports
 * the county's id to mListener and moves the single selection to the tapped county. setListener
 * and setRefresh must both be called before any tap, because the click handler dereferences both.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.BroadcastCityListAdapter;
import com.ixberix.cnwest.bean.BroadcastCountyBean;
import com.ixberix.cnwest.bean.BroadcastCountyListBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.widget.refresh.Refresh;

public class BroadcastCountyListDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private Refresh refresh;
    /**
     * Shared by every row this delegate binds and replaced whenever a bind builds a new inner
     * adapter; the click handler notifies whichever adapter this field holds at tap time.
     */
    private BroadcastCityListAdapter cityListAdapter;

    public BroadcastCountyListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    /**
     * Rejects null items; matches when the item's class is BroadcastCountyListBean or a supertype
     * of it.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        return object != null && object.getClass().isAssignableFrom(BroadcastCountyListBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_broadcast_newslist_county, parent, false);
        return new CountyListHolder(view);
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        BroadcastCountyListBean countyListBean = (BroadcastCountyListBean) items.get(position);
        final List<BroadcastCountyBean> countyBeanList = countyListBean.getCountyBeanList();
        final CountyListHolder countyListHolder = (CountyListHolder) holder;
        // Records only whether the last selected county is the first one: 0 if nothing is selected
        // or the selection is at index 0, and 1 otherwise. For example, with three counties and
        // index 2 selected it ends at 1, so an inner list that already has an adapter is left as
        // it is.
        int clickPosition = 0;
        for (int i = 0; i < countyBeanList.size(); i++) {
            if (countyBeanList.get(i).isSelect()) {
                clickPosition = i == 0 ? 0 : 1;
            }
        }
        // The layout manager and adapter are created in that case, or when the inner list has no
        // adapter yet. Otherwise the inner list keeps what an earlier bind set up.
        if (clickPosition == 0 || countyListHolder.rvCity.getAdapter() == null) {
            LinearLayoutManager layoutmanager = new LinearLayoutManager(countyListHolder.itemView.getContext());
            layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
            countyListHolder.rvCity.setLayoutManager(layoutmanager);
            cityListAdapter = new BroadcastCityListAdapter(countyBeanList);
            countyListHolder.rvCity.setAdapter(cityListAdapter);
            cityListAdapter.setOnItemClickListener(new BroadcastCityListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int clickPosition) {
                    // While refresh reports a refresh in progress, a tap changes nothing and calls
                    // no listener.
                    if (!refresh.isRefreshing()) {
                        // The listener receives the county's id, not its index, as its second
                        // argument.
                        int id = countyBeanList.get(clickPosition).getmId();
                        mListener.onCustomerListener(view, id);
                        // Every flag is cleared before the tapped one is set, so after a tap
                        // exactly one county is selected.
                        for (BroadcastCountyBean bean : countyBeanList) {
                            bean.setSelect(false);
                        }
                        countyBeanList.get(clickPosition).setSelect(true);
                        cityListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }

    static class CountyListHolder extends AbstractViewHolder {
        private final RecyclerView rvCity;

        CountyListHolder(View itemView) {
            super(itemView);
            rvCity = ((RecyclerView) itemView.findViewById(R.id.rv_city));
        }
    }
}
