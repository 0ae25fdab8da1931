/*
 * Shows a horizontal strip of text tabs from a ColumnCenterBean and broadcasts the chosen one. The
 * current selection lives in ProjectApplication's tag, which both the bind-time scroll and each
 * tab's selected state compare against. Tapping a tab stores its string as the new tag, redraws
 * the strip through the delegate's subCateAdapter field, and posts a ColumnBottomChangeEvent on
 * the default EventBus. subCateAdapter and rv_city are overwritten on every bind, so clicks act on
 * whichever strip was bound last.
 */
package com.ixberix.cnwest.adapter.delegate.media.column;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.ColumnCenterBean;
import com.ixberix.cnwest.eventbus.ColumnBottomChangeEvent;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.OnHotListCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

import org.greenrobot.eventbus.EventBus;

public class ColumnCenterListDelegate extends AdapterDelegate<List> {
    private OnHotListCustomClickListener mListener;
    private CenterAdapter subCateAdapter;
    private RecyclerView rv_city;


    public ColumnCenterListDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }


    /**
     * Only an OnHotListCustomClickListener is kept; any other listener type leaves the field
     * unchanged.
     */
    public void setListener(OnCustomClickListener mListener) {
        if (mListener instanceof OnHotListCustomClickListener) {
            this.mListener = (OnHotListCustomClickListener) mListener;
        }
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object obj = items.get(position);
        // Null items are turned away before the class check, so a null entry is never claimed.
        if (obj != null && obj.getClass().isAssignableFrom(ColumnCenterBean.class)) {
            return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        return new CountyListHolder(mInflater.inflate(R.layout.item_column_center,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder viewHolder, List payloads) {
        final ColumnCenterBean bean = (ColumnCenterBean) items.get(position);
        // The bean's list must be non-null, since the adapter's count and the loop below both read
        // it.
        final List<String> secdata = bean.getList();
        CountyListHolder holder = (CountyListHolder) viewHolder;


        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Saved so a tab's click handler can scroll the strip after the bind has returned.
        rv_city = holder.rvCity;

        holder.rvCity.setLayoutManager(layoutManager);
        subCateAdapter = new CenterAdapter(secdata);
        holder.rvCity.setAdapter(subCateAdapter);
        // When a tab matches the stored tag, its last index in the list is used, so duplicate
        // strings resolve to the final copy; the strip scrolls only when that index is past the
        // middle, e.g. with 10 tabs index 7 exceeds 5 and scrolls while index 3 stays put.
        for (String item : secdata) {
            if (TextUtils.equals(item, ProjectApplication.getTag())) {
                int indexOf = secdata.lastIndexOf(item);
                if (indexOf > secdata.size() / 2) {
                    holder.rvCity.scrollToPosition(indexOf);
                }
            }
        }
    }


    static class CountyListHolder extends AbstractViewHolder {

        private final RecyclerView rvCity;

        CountyListHolder(View itemView) {
            super(itemView);
            rvCity = (RecyclerView) itemView.findViewById(R.id.rv_city);
        }
    }

    class CenterAdapter extends RecyclerView.Adapter {

        private List<String> listData;

        public CenterAdapter(List<String> listData) {
            this.listData = listData;
        }

        @Override
        public CenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_center_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final String countyBean = listData.get(position);
            holder.tv_name.setText(countyBean);
            // A tab shows as selected exactly when its text equals the stored tag, so every tab
            // whose text matches is marked.
            holder.tv_name.setSelected(TextUtils.equals(ProjectApplication.getTag(), countyBean));
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is written first so the refresh below redraws selection states from
                    // the new value.
                    ProjectApplication.setTag(countyBean);
                    subCateAdapter.notifyDataSetChanged();
                    // Uses the position captured when this tab was bound and the same
                    // past-the-middle rule as the bind-time scroll.
                    if (position > listData.size() / 2) {
                        rv_city.scrollToPosition(position);

                    }
                    // Posting the tab text as an event is what tells other listeners the selection
                    // changed; this delegate holds no reference to them.
                    EventBus.getDefault().post(new ColumnBottomChangeEvent(countyBean));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tv_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
