/*
 * Renders a heading row wherever the item list holds the TAG marker string. Binding styles the
 * shape icon through NewsListUtil with the topic key. It also sets iv_top's background for night
 * or day mode on every bind, so a recycled row follows the current mode.
 */
package com.ixberix.cnwest.adapter.delegate.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

public class DetailReadTitleDelegate extends AdapterDelegate<List> {

    /**
     * List entries equal to this string select this heading row.
     */
    public static final String TAG = "DetailReadTitleDelegate";

    public DetailReadTitleDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object o = items.get(position);
        LogUtil.d("position = " + position);
        // Only exact String entries are compared with TAG; any other type is declined without a
        // value check.
        if(o.getClass() == String.class) {
            return TextUtils.equals(TAG, o.toString());
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsDetailTitleHolder(mInflater.inflate(R.layout.item_newsdetail_readtitle, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsDetailTitleHolder newsDetailTitleHolder = (NewsDetailTitleHolder) holder;
        // The topic key gives this icon a different style from the list key used by the reading
        // entries.
        NewsListUtil.setDetailSet(newsDetailTitleHolder.iv_shape,"topic",mInflater.getContext());

        // This is the same night/day choice the bottom row makes, applied here to iv_top, so both
        // rows switch together.
        if(ProjectApplication.isInNightMode()) {
            newsDetailTitleHolder.iv_top.setBackgroundResource(R.drawable.shape_detail_read_top_night);
        } else {
            newsDetailTitleHolder.iv_top.setBackgroundResource(R.drawable.shape_detail_read_top);
        }

    }

    static class NewsDetailTitleHolder extends AbstractViewHolder {

        ImageView iv_shape;
        LinearLayout ll_main;
        View iv_top;

        public NewsDetailTitleHolder(View itemView) {
            super(itemView);
            iv_shape = (ImageView) itemView.findViewById(R.id.iv_shape);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            iv_top = itemView.findViewById(R.id.iv_top);
        }
    }
}
