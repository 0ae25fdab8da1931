/*
 * Builds a card for a listType 252 NewsListBean: a title, an optional "more" link and up to four
 * rows inflated from the bean's mNewsList into ll_items. The rows are plain inflated views, not a
 * nested adapter, so every bind clears and re-creates them. Each row and the "more" link open
 * their own bean through NewsListUtil.setNewsJump.
 */
package com.ixberix.cnwest.adapter.delegate.hotnew;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * 热线推荐中的“四条留言”卡片：listType 252 的 NewsListBean，标题下列出其 mNewsList 中的前四条留言
 * (标题、发布时间和阅读数)，点击留言打开留言详情；showType 大于 0 时显示“更多”。
 */
public class HotListFourLiuYanDelegate extends AdapterDelegate<List> {

    public static final int LIST_TYPE = 252;
    /**
     * This caps the rows shown. Extra entries in mNewsList are ignored.
     */
    private static final int MAX_ITEMS = 4;

    public HotListFourLiuYanDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        return item != null && item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == LIST_TYPE;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FourLiuYanViewHolder(mInflater.inflate(R.layout.item_hot_four_liuyan, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        FourLiuYanViewHolder viewHolder = (FourLiuYanViewHolder) holder;
        NewsListBean bean = (NewsListBean) items.get(position);
        boolean night = ProjectApplication.isInNightMode();
        viewHolder.tv_title.setText(bean.getTitle());
        viewHolder.tv_title.setTextColor(night ? Color.parseColor("#e0e0e0") : Color.parseColor("#1A1F25"));
        // When showType is zero or negative, "more" is hidden, but its earlier click listener is
        // not cleared.
        if (bean.getShowType() > 0) {
            viewHolder.tv_more.setVisibility(View.VISIBLE);
            NewsListUtil.setNewsJump(viewHolder.tv_more, bean);
        } else {
            viewHolder.tv_more.setVisibility(View.GONE);
        }
        // Rows are rebuilt on every bind from the bean's own list.
        viewHolder.ll_items.removeAllViews();
        List<NewsListBean> list = bean.getmNewsList();
        // Clearing happens before this check, so a null list leaves the card with no rows rather
        // than the previous item's rows.
        if (list == null) {
            return;
        }
        // The loop shows min(4, size) rows: 6 entries give 4 rows, 2 entries give 2, and an empty
        // list gives none.
        for (int i = 0; i < Math.min(MAX_ITEMS, list.size()); i++) {
            NewsListBean liuYan = list.get(i);
            // The row is inflated with attachToRoot false so it takes ll_items' layout params,
            // then added explicitly at the end of the loop.
            View row = mInflater.inflate(R.layout.item_hot_four_liuyan_row, viewHolder.ll_items, false);
            TextView tv_liuyan_title = row.findViewById(R.id.tv_liuyan_title);
            TextView tv_liuyan_info = row.findViewById(R.id.tv_liuyan_info);
            tv_liuyan_title.setText(liuYan.getTitle());
            tv_liuyan_title.setTextColor(night ? Color.parseColor("#e0e0e0") : Color.parseColor("#222222"));
            // The date is set first because it replaces the text. The read count is then appended
            // to it.
            NewsListUtil.setNewsDate(tv_liuyan_info, liuYan.getCreateTime());
            if (!TextUtils.isEmpty(liuYan.getReadNumStr())) {
                // The read count is appended only when present. For example, the date text becomes
                // followed by "  356阅读".
                tv_liuyan_info.append("  " + liuYan.getReadNumStr() + "阅读");
            }
            NewsListUtil.setNewsJump(row, liuYan);
            viewHolder.ll_items.addView(row);
        }
    }

    static class FourLiuYanViewHolder extends AbstractViewHolder {
        private final TextView tv_title;
        private final TextView tv_more;
        private final LinearLayout ll_items;

        FourLiuYanViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_hot_card_title);
            tv_more = v.findViewById(R.id.tv_hot_card_more);
            ll_items = v.findViewById(R.id.ll_hot_card_items);
        }
    }
}
