/*
 * Shows a single-line news item, a NewsListBean with listType 122, as an AutoText title. On each
 * bind the title text is set, its color is picked from the application's night-mode flag,
 * startFor0 is called on it, and NewsListUtil attaches the jump handling with empty search and
 * home arguments.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;
import com.ixberix.cnwest.widget.AutoText;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * listType=122
 */
public class NewsListScrollDelegate extends AdapterDelegate<List> {
    public static final String  TAG = "NewsListScrollDelegate";

    public NewsListScrollDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object object = list.get(position);
        // The && stops before the cast when the class check fails, so only items that passed it
        // are asked for their listType.
        return (object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) object).getListType()==122);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CityViewHolder(mInflater.inflate(R.layout.item_newslist_one_scroll, parent, false));
    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object>
            payloads) {
        CityViewHolder cityViewHolder = (CityViewHolder) holder;

        NewsListBean bean = (NewsListBean) list.get(position);
        //处理数据
        String title = bean.getTitle();
        cityViewHolder.tv_title.setText(title);
        // The color is set in both branches on every bind, #e0e0e0 in night mode and #1A1F25
        // otherwise, so a reused holder picks up the mode that is current at bind time.
        if (ProjectApplication.isInNightMode()) {
            cityViewHolder.tv_title.setTextColor(Color.parseColor("#e0e0e0"));
        } else {
            cityViewHolder.tv_title.setTextColor(Color.parseColor("#1A1F25"));
        }
        cityViewHolder.tv_title.startFor0();
        //处理事件
        NewsListUtil.setNewsJumpWithSearchOrHome(cityViewHolder.tv_title, bean, "", "");
    }

    static class CityViewHolder extends AbstractViewHolder {
        public AutoText tv_title;

        public CityViewHolder(View root) {
            super(root);
            tv_title = (AutoText) getView(R.id.tv_title);
        }
    }
}
