/*
 * Binds a SubCateListBean item as a horizontally scrolling row of categories. It uses whichever of
 * the bean's three lists is non-null, checked in the order subcates, news sub-navigation, then
 * broadcast counties. Each bind builds a fresh layout manager and inner adapter, scrolls to the
 * selected entry when it sits past the middle, and installs a click handler. A click is ignored
 * while the shared Refresh is refreshing. Otherwise it reports the entry's id to the listener,
 * moves the single selection to the clicked entry and redraws the row. setListener and setRefresh
 * must both be called before the first click reaches a handler.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsCountryCateAdapter;
import com.ixberix.cnwest.adapter.NewsSubCateAdapter;
import com.ixberix.cnwest.adapter.SubCateAdapter;
import com.ixberix.cnwest.bean.BroadcastCountyBean;
import com.ixberix.cnwest.bean.NewsSubBean;
import com.ixberix.cnwest.bean.SubCateListBean;
import com.ixberix.cnwest.bean.SubcateBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.OnHotListCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.widget.refresh.Refresh;

/**
 * 横向栏目列表，数据为 SubcateBean、NewsSubBean 或 BroadcastCountyBean 之一
 */
public class SubCateListDelegate extends AdapterDelegate<List> {

    /**
     * Receives category clicks. The subcate and news branches cast it to
     * OnHotListCustomClickListener, while the county branch calls it directly.
     */
    private OnCustomClickListener mListener;
    /**
     * Pull-to-refresh state, read on every click so that switching category is blocked while a
     * refresh runs.
     */
    private Refresh refresh;
    /**
     * Inner adapters from the most recent bind. Each bind replaces the one for its branch, and the
     * click handlers reach it through this field.
     */
    private SubCateAdapter subCateAdapter;
    private NewsSubCateAdapter newsSubCateAdapter;
    private NewsCountryCateAdapter newsCountryCateAdapter;

    public SubCateListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Null entries never match. The class test passes when the item's runtime class is
        // SubCateListBean or a supertype of it.
        Object item = items.get(position);
        return item != null && item.getClass().isAssignableFrom(SubCateListBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CountyListHolder(mInflater.inflate(R.layout.subcate_delegate_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final SubCateListBean subCateListBean = (SubCateListBean) items.get(position);
        final List<SubcateBean> subcateBeanList = subCateListBean.getSubcates();
        final List<NewsSubBean> newsSubBeans = subCateListBean.getNewsSubBeans();
        final List<BroadcastCountyBean> countyListBeans = subCateListBean.getBroadcastCountyBeans();
        final CountyListHolder countyListHolder = (CountyListHolder) holder;
        // A new horizontal layout manager is created on every bind and attached to the inner list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(countyListHolder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        countyListHolder.rvCity.setLayoutManager(linearLayoutManager);
        // Only the first non-null list is shown. A non-null but empty subcate list still takes
        // this branch and leaves the row empty.
        if (subcateBeanList != null) {
            subCateAdapter = new SubCateAdapter(subcateBeanList);
            countyListHolder.rvCity.setAdapter(subCateAdapter);
            //选中项位于后半部分时滚动到该栏目
            for (SubcateBean subcateBean : subcateBeanList) {
                if (subcateBean.isSelect()) {
                    // lastIndexOf matches by equals, so among equal entries the last one's index
                    // is used. Scrolling happens only past the midpoint: with 10 entries the bound
                    // is 5, so index 6 scrolls and index 5 stays put. If several entries are
                    // selected, each one scrolls and the last wins.
                    int index = subcateBeanList.lastIndexOf(subcateBean);
                    if (index > (subcateBeanList.size() / 2)) {
                        countyListHolder.rvCity.scrollToPosition(index);
                    }
                }
            }
            subCateAdapter.setOnItemClickListener(new SubCateAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The listener must be an OnHotListCustomClickListener here or the cast fails.
                    // It receives the subcate id exactly as getId returns it.
                    if (!refresh.isRefreshing()) {
                        ((OnHotListCustomClickListener) mListener).onKeyCustomerListener(v, subcateBeanList.get(position).getId());
                        // Clearing every flag before setting the clicked one keeps exactly one
                        // entry selected, and notifyDataSetChanged then redraws the whole row.
                        for (SubcateBean subcateBean : subcateBeanList) {
                            subcateBean.setSelect(false);
                        }
                        subcateBeanList.get(position).setSelect(true);
                        subCateAdapter.notifyDataSetChanged();
                        // Same midpoint rule as at bind time, applied to the clicked position.
                        if (position > (subcateBeanList.size() / 2)) {
                            countyListHolder.rvCity.scrollToPosition(position);
                        }
                    }
                }
            });
        } else if (newsSubBeans != null) {
            newsSubCateAdapter = new NewsSubCateAdapter(newsSubBeans);
            countyListHolder.rvCity.setAdapter(newsSubCateAdapter);
            // Same selection scroll as the subcate branch, applied to news sub-navigation entries.
            for (NewsSubBean newsSubBean : newsSubBeans) {
                if (newsSubBean.isSelect()) {
                    int index = newsSubBeans.lastIndexOf(newsSubBean);
                    if (index > (newsSubBeans.size() / 2)) {
                        countyListHolder.rvCity.scrollToPosition(index);
                    }
                }
            }
            newsSubCateAdapter.setOnItemClickListener(new NewsSubCateAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // navid is turned into a String by concatenating it with an empty string
                    // before it goes to the listener.
                    if (!refresh.isRefreshing()) {
                        ((OnHotListCustomClickListener) mListener).onKeyCustomerListener(v, newsSubBeans.get(position).getNavid() + "");
                        for (NewsSubBean newsSubBean : newsSubBeans) {
                            newsSubBean.setSelect(false);
                        }
                        newsSubBeans.get(position).setSelect(true);
                        newsSubCateAdapter.notifyDataSetChanged();
                        if (position > (newsSubBeans.size() / 2)) {
                            countyListHolder.rvCity.scrollToPosition(position);
                        }
                    }
                }
            });
        } else if (countyListBeans != null) {
            newsCountryCateAdapter = new NewsCountryCateAdapter(countyListBeans);
            countyListHolder.rvCity.setAdapter(newsCountryCateAdapter);
            for (BroadcastCountyBean broadcastCountyBean : countyListBeans) {
                if (broadcastCountyBean.isSelect()) {
                    int index = countyListBeans.lastIndexOf(broadcastCountyBean);
                    if (index > (countyListBeans.size() / 2)) {
                        countyListHolder.rvCity.scrollToPosition(index);
                    }
                }
            }
            newsCountryCateAdapter.setOnItemClickListener(new NewsCountryCateAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    if (!refresh.isRefreshing()) {
                        // Counties report through onCustomerListener with getmId, without the cast
                        // that the other two branches use.
                        mListener.onCustomerListener(v, countyListBeans.get(position).getmId());
                        for (BroadcastCountyBean broadcastCountyBean : countyListBeans) {
                            broadcastCountyBean.setSelect(false);
                        }
                        countyListBeans.get(position).setSelect(true);
                        newsCountryCateAdapter.notifyDataSetChanged();
                        if (position > (countyListBeans.size() / 2)) {
                            countyListHolder.rvCity.scrollToPosition(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder exposing the inner horizontal RecyclerView (rv_city) of subcate_delegate_layout.
     */
    static class CountyListHolder extends AbstractViewHolder {
        private final RecyclerView rvCity;

        CountyListHolder(View v) {
            super(v);
            rvCity = (RecyclerView) v.findViewById(R.id.rv_city);
        }
    }

    /**
     * Supplies the Refresh whose isRefreshing flag gates every click handler in all three
     * branches.
     */
    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }
}
