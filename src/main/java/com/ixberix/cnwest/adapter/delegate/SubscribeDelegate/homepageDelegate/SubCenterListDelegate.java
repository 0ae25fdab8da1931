/*
 * Renders a horizontal strip of area tag names in a feed row and keeps the selected tag in
 * ProjectApplication. isForViewType claims non-null SubCenterBean items. Each bind builds a new
 * horizontal layout manager and CenterAdapter over the bean's list and stores the strip and
 * adapter in delegate fields for the item click handler. A tap saves the tag name through
 * ProjectApplication.setTag, refreshes the strip so the selected state moves, and posts a
 * SubBottomChangeEvent with the tapped bean on the default EventBus.
 */
package com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.SubCateAdapter;
import com.ixberix.cnwest.bean.AreaTagBean;
import com.ixberix.cnwest.bean.SubCenterBean;
import com.ixberix.cnwest.eventbus.SubBottomChangeEvent;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.OnHotListCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

import org.greenrobot.eventbus.EventBus;

public class SubCenterListDelegate extends AdapterDelegate<List> {

    private OnHotListCustomClickListener mListener;
    private CenterAdapter subCateAdapter;
    private RecyclerView rv_city;

    public SubCenterListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Only an OnHotListCustomClickListener is kept. Any other listener type is ignored, and the
     * previous value stays.
     */
    public void setListener(OnCustomClickListener mListener) {
        if (mListener instanceof OnHotListCustomClickListener) {
            this.mListener = (OnHotListCustomClickListener) mListener;
        }
    }

    @Override
    protected boolean isForViewType(@NonNull List list, int position) {
        final Object object = list.get(position);
        return object != null && object.getClass().isAssignableFrom(SubCenterBean.class);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CountyListHolder(mInflater.inflate(R.layout.item_column_center, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List list, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
        List<AreaTagBean> countyBeanList = ((SubCenterBean) list.get(position)).getList();
        final CountyListHolder h = (CountyListHolder) holder;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(h.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Stored in delegate fields so CenterAdapter's click handler can refresh and scroll. They
        // always refer to the most recently bound row.
        rv_city = h.rvCity;
        h.rvCity.setLayoutManager(linearLayoutManager);
        subCateAdapter = new CenterAdapter(countyBeanList);
        h.rvCity.setAdapter(subCateAdapter);
        // Scrolls the current tag into view only when it sits past the middle of the list. For
        // example, with 10 tags an index of 6 (> 10 / 2 = 5) scrolls, but 5 does not. The loop
        // keeps checking after a match.
        for (AreaTagBean dataBean : countyBeanList) {
            if (TextUtils.equals(dataBean.getName(), ProjectApplication.getTag())) {
                int index = countyBeanList.lastIndexOf(dataBean);
                if (index > countyBeanList.size() / 2) {
                    h.rvCity.scrollToPosition(index);
                }
            }
        }

    }

    class CenterAdapter extends RecyclerView.Adapter {
        private List<AreaTagBean> listData;
        private SubCateAdapter.OnItemClickListener mOnItemClickListener;

        public CenterAdapter(List<AreaTagBean> listData) {
            this.listData = listData;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_column_center_layout, viewGroup, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final AreaTagBean countyBean = listData.get(position);
            viewHolder.tv_name.setText(countyBean.getName());
            // Selection is derived from the global tag on each bind. TextUtils.equals treats two
            // nulls as equal and null against a name as unequal.
            viewHolder.tv_name.setSelected(TextUtils.equals(ProjectApplication.getTag(), countyBean.getName()));
            viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The global tag is updated before the refresh and the event, so rebinding
                    // items and event receivers both see the new selection.
                    ProjectApplication.setTag(countyBean.getName());
                    // Refreshing the whole adapter held in the delegate field rebinds every item,
                    // clearing the old selection and marking the new one.
                    subCateAdapter.notifyDataSetChanged();
                    // Same middle-of-list rule as in bind, using the position captured when this
                    // item was bound.
                    if (position > listData.size() / 2) {
                        rv_city.scrollToPosition(position);
                    }
                    EventBus.getDefault().post(new SubBottomChangeEvent(countyBean));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_name;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    static class CountyListHolder extends AbstractViewHolder {
        private final RecyclerView rvCity;

        CountyListHolder(View itemView) {
            super(itemView);
            rvCity = itemView.findViewById(R.id.rv_city);
        }
    }
}
