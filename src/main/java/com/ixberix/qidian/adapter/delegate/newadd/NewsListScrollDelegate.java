/*
 * Binds list items of type 122 to a row that shows the item's title in a MarqueeView at size 16 in
 * a fixed dark colour. The news jump is attached to the row's background image view. The delegate
 * keeps no state, and each bind only writes the holder's views.
 */
package com.ixberix.qidian.adapter.delegate.newadd;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.bean.NewsListBean;
import com.ixberix.qidian.util.NewsListUtil;
import com.ixberix.qidian.widget.MarqueeView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * 新闻列表
 */
public class NewsListScrollDelegate extends AdapterDelegate<List> {

    public static final String TAG = "NewsListScrollDelegate";

    public NewsListScrollDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        // Matches only when the item's runtime class is NewsListBean or one of its supertypes, and
        // list type 122 selects this row.
        Object item = items.get(position);
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            if (((NewsListBean) item).getListType() == 122) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        CityViewHolder viewHolder = new CityViewHolder(mInflater.inflate(R.layout.item_newslist_one_scroll, parent, false));
        return viewHolder;

    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final CityViewHolder cityViewHolder = (CityViewHolder) holder;
        NewsListBean newsListBean = (NewsListBean) items.get(position);
        // Each bind overwrites the text, size, style and colour, so reused holders carry nothing
        // over from earlier items; the news jump is then attached to iv_bg_1 only.
        cityViewHolder.tv_text_1.setText(newsListBean.getTitle());
        cityViewHolder.tv_text_1.setTextSize(16);
        cityViewHolder.tv_text_1.setTextStyle(newsListBean.getTitle());
        cityViewHolder.tv_text_1.setTextColor(Color.parseColor("#1A1F25"));
        //下面的跳转
        NewsListUtil.setNewsJumpWithSearchOrHome(cityViewHolder.iv_bg_1, newsListBean, "", "");

    }

    /**
     * Static because it uses no delegate state; each view is looked up once through getView and
     * cast to its widget type.
     */
    static class CityViewHolder extends AbstractViewHolder {
        public MarqueeView tv_text_1;
        public LinearLayout ll_1;
        public ImageView iv_bg_1;

        public CityViewHolder(View itemView) {
            super(itemView);
            tv_text_1 = (MarqueeView) getView(R.id.tv_text_1);
            ll_1 = (LinearLayout) getView(R.id.ll_1);
            iv_bg_1 = (ImageView) getView(R.id.iv_bg_1);

        }
    }
}
