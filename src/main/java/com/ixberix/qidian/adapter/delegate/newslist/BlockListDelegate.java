/*
 * Renders a news-list row as a horizontal strip of sub-categories. The delegate claims
 * NewsListBean items of list type 108 and, on each bind, gives the holder's inner RecyclerView a
 * new CenterLayoutManager and a CommonCateAdapter over the item's sub-list, scrolling any active
 * entry into view. A tap is ignored while the Refresh reports refreshing; otherwise it reports the
 * entry's id to the OnCustomClickListener, moves the active flag to the tapped entry and scrolls
 * to it. setListener and setRefresh must both be called before any tap, because the click handler
 * dereferences both.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.adapter.CommonCateAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.qidian.widget.CenterLayoutManager;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.widget.refresh.Refresh;

public class BlockListDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private Refresh refresh;

    public BlockListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // The class check passes for an exact NewsListBean but not for a subclass instance,
        // because it asks whether the item's class can hold a NewsListBean.
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType()==108;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CountyListHolder(mInflater.inflate(R.layout.subcate_delegate_layout, parent, false));
    }

    /**
     * Every bind overwrites these fields, and the click handler reads them at tap time, so a tap
     * uses the instances stored by the most recent bind.
     */
    private CommonCateAdapter subCateAdapter;
    private CenterLayoutManager linearLayoutManager;
    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder,
                                    List<Object> payloads) {
        // Keeps this holder out of the recycle pool, so the adapter and layout manager attached
        // below stay with it.
        holder.setIsRecyclable(false);
        NewsListBean bean = (NewsListBean) items.get(position);
        List<NewsListBean> subcateBeanList = bean.getmNewsList();
        CountyListHolder countyListHolder = (CountyListHolder) holder;
        linearLayoutManager = new CenterLayoutManager(countyListHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        countyListHolder.rvCity.setLayoutManager(linearLayoutManager);
        if (subcateBeanList!=null){
            // A one-element array lets the anonymous click handler update it; it starts at 1 and
            // then holds the last tapped position, which is passed to smoothScrollToPosition on
            // the next tap.
            final int[] indexPosition = {1};
            subCateAdapter = new CommonCateAdapter(subcateBeanList);
            countyListHolder.rvCity.setAdapter(subCateAdapter);
            for (NewsListBean item:subcateBeanList){
                if (item.isNewsActive()){
                    // lastIndexOf matches by equals, so with duplicate entries the last equal
                    // index is used; an active entry at index 3 scrolls with target 0 and index 3,
                    // while one at index 0 uses target 1 and index 0.
                    int lastIndexOf = subcateBeanList.lastIndexOf(item);
                    LogUtil.d("select last = " + subcateBeanList.size() + "----" + lastIndexOf);
                    int targetPosition = 0;
                    if (lastIndexOf==0){
                        targetPosition=1;
                    }
                    linearLayoutManager.smoothScrollToPosition(countyListHolder.rvCity,new RecyclerView.State(),targetPosition,lastIndexOf);
                }
            }
            subCateAdapter.setOnItemClickListener(new CommonCateAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    if (!refresh.isRefreshing()){
                        mListener.onCustomerListener(view,subcateBeanList.get(position).getId());
                        // Clearing every flag before setting the tapped one leaves at most one
                        // active entry when notifyDataSetChanged redraws the strip.
                        for (NewsListBean item:subcateBeanList){
                            item.setNewsActive(false);
                        }
                        subcateBeanList.get(position).setNewsActive(true);
                        linearLayoutManager.smoothScrollToPosition(countyListHolder.rvCity,new RecyclerView.State(),indexPosition[0],position);
                        if (indexPosition[0] !=position){
                            indexPosition[0] = position;
                        }

                        subCateAdapter.notifyDataSetChanged();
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
            rvCity = (RecyclerView) itemView.findViewById(R.id.rv_city);
        }
    }
}
