/*
 * Binds each StoreListBean to one row of a BaseQuickAdapter list, filling three text views with
 * the bean's integral, event and date string; the caller chooses the row layout.
 */
package com.ixberix.qidian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.bean.StoreListBean;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<StoreListBean, BaseViewHolder> {

    public StoreListAdapter(int layoutResId, List<StoreListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean item) {
        // A null item leaves the row's texts untouched, so a recycled row would keep the previous
        // item's values.
        if (item != null) {
            helper.setText(R.id.tv_store, item.getIntegral());
            helper.setText(R.id.tv_event, item.getEvent());
            helper.setText(R.id.tv_time, item.getDateStr());
        }
    }
}
