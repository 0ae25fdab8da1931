/*
 * Renders a news-list row of list type 92 as a horizontal strip of subcategory tabs above a
 * vertical list of the selected tab's news. onBindViewHolder sets up both RecyclerViews, selects
 * the first tab and shows its news. The click listener then swaps the vertical list when a
 * different tab is tapped, and opens the subcategory when the active tab is tapped again. The tab
 * adapter, tab layout manager, news adapter and lastClick are fields of the delegate, so each bind
 * overwrites them and any row's listener reads whatever the latest bind stored.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.adapter.CommonCateAdapter;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.qidian.widget.CenterLayoutManager;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.widget.refresh.Refresh;

public class LeaderListDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private CommonCateAdapter subCateAdapter;
    private NewsListAdapter listImageAdapterAdapter;
    private int lastClick = 0;
    private CenterLayoutManager centerLayoutManager;
    private Refresh refresh;

    public LeaderListDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Class<?> clazz = list.get(position).getClass();
        boolean isAssign = clazz.isAssignableFrom(NewsListBean.class);
        if (isAssign) {
            NewsListBean bean = (NewsListBean) list.get(position);
            // Only NewsListBean rows of list type 92 match; the reversed isAssignableFrom check
            // excludes subclasses.
            isAssign = bean.getListType() == 92;
        }
        return isAssign;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CountyListHolder(mInflater.inflate(R.layout.leader_delegate_layout, parent, false));

    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {


        NewsListBean newsListBean = (NewsListBean) list.get(position);
        List<NewsListBean> subcateBeanList = newsListBean.getmNewsList();
        CountyListHolder myViewHolder = (CountyListHolder) holder;
        // The horizontal manager is kept in a field because the click listener uses it to scroll
        // the tab strip.
        centerLayoutManager = new CenterLayoutManager(myViewHolder.itemView.getContext(),LinearLayoutManager.HORIZONTAL, false);
        myViewHolder.rvCity.setLayoutManager(centerLayoutManager);

        // With no subcategory list or an empty one, the vertical list is left without a layout
        // manager or adapter.
        if (null == subcateBeanList || subcateBeanList.isEmpty()) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(myViewHolder.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myViewHolder.rv.setLayoutManager(manager);
        listImageAdapterAdapter = new NewsListAdapter(mInflater.getContext(),subcateBeanList.get(0).getmNewsList());
        myViewHolder.rv.setAdapter(listImageAdapterAdapter);

        subCateAdapter = new CommonCateAdapter(subcateBeanList);
        myViewHolder.rvCity.setAdapter(subCateAdapter);
        // Every bind resets the selection to the first tab and lastClick to 0, so the active flags
        // and lastClick agree before any click.
        for (int i = 0; i < subcateBeanList.size(); i++) {
            subcateBeanList.get(i).setNewsActive(i == 0);
        }
        lastClick = 0;
        subCateAdapter.setOnItemClickListener(new CommonCateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Example with tabs A, B and C, A active: tapping C sets C active, clears A, calls
                // the strip's smooth scroll with indices 0 and 2, redraws the strip, puts C's news
                // in the list, and then sets lastClick to 2. Tapping C again opens C through
                // JumpWithSearchOrHome with empty strings.
                if(lastClick != position){
                    subcateBeanList.get(position).setNewsActive(true);
                    subcateBeanList.get(lastClick).setNewsActive(false);
                    centerLayoutManager.smoothScrollToPosition(myViewHolder.rvCity, new RecyclerView.State(), lastClick, position);
                    subCateAdapter.notifyDataSetChanged();
                    // listImageAdapterAdapter is only tested for null here; the list actually gets
                    // a new NewsListAdapter built from the tapped tab's entries.
                    if (null != listImageAdapterAdapter) {
                        // This log line reads the tapped tab's first news entry when there is one.
                        if (!subcateBeanList.get(position).getmNewsList().isEmpty()) {
                            LogUtil.d("init bottom name = " + subcateBeanList.get(position).getTitle()+"--"+subcateBeanList.get(position).getmNewsList().get(0).getTitle());
                        }
                        NewsListAdapter newsListAdapter = new NewsListAdapter(mInflater.getContext(),subcateBeanList.get(position).getmNewsList());
                        myViewHolder.rv.setAdapter(newsListAdapter);
                    }
                } else {//跳转
                    NewsListUtil.JumpWithSearchOrHome(mInflater.getContext(),subcateBeanList.get(position),"","");
                }
                // lastClick is updated after both branches, so the old index is still available
                // above for clearing its active flag and as the scroll start.
                lastClick = position;
            }
        });

    }

    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }

    static class CountyListHolder extends AbstractViewHolder {
        private final RecyclerView rvCity;
        private final RecyclerView rv;

        CountyListHolder(View view) {
            super(view);
            rvCity = view.findViewById(R.id.rv_city);
            rv = view.findViewById(R.id.rv);
        }
    }

}
