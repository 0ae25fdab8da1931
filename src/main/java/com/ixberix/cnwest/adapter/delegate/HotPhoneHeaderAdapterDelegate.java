/*
 * Supplies the RecyclerView header row for NewsListBean entries whose list type is 10. The row
 * shows only the title, with the search keyword from setKeyWord highlighted. It also applies the
 * entry's mark, title size, tap navigation and collect view through NewsListUtil.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class HotPhoneHeaderAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public HotPhoneHeaderAdapterDelegate(LayoutInflater mInflater) {
        super(mInflater);
    }

    @Override
    protected boolean isForViewType(@NonNull List items, int position) {
        Object item = items.get(position);
        if (item.getClass().isAssignableFrom(NewsListBean.class)) {
            NewsListBean newsListBean = (NewsListBean) item;
            // List type 10 is the header. The hot-phone body rows use type 9 in a separate
            // delegate.
            return newsListBean.getListType() == 10;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new HotPhoneHeaderViewHolder(mInflater.inflate(R.layout.item_newslist_hotphone_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List items, int position,
                                    @NonNull RecyclerView.ViewHolder holder,
                                    @NonNull List<Object> payloads) {
        NewsListBean info = (NewsListBean) items.get(position);
        HotPhoneHeaderViewHolder myHolder = (HotPhoneHeaderViewHolder) holder;
        // The title is filled only through setColorKeyWord, which receives the full title and the
        // keyword, possibly null.
        NewsListUtil.setColorKeyWord(myHolder.tv_title, info.getTitle(), mKeyWord);
        // The entry's mark value is handed to NewsListUtil to set on the row view.
        NewsListUtil.setNewsListMark(myHolder.itemView, info.getMark());
        NewsListUtil.setNewsTitleTextSize(myHolder.tv_title);
        NewsListUtil.setNewsJump(myHolder.itemView, info);
        NewsListUtil.setCollectView(myHolder.itemView, position);
    }

    /**
     * Holds only the title view, looked up once per inflated header row.
     */
    static class HotPhoneHeaderViewHolder extends AbstractViewHolder {
        public TextView tv_title;

        public HotPhoneHeaderViewHolder(View view) {
            super(view);
            tv_title = (TextView) getView(R.id.tv_title);
        }
    }
}
