/*
 * Renders NewsListBean rows whose list type is 226 as a single line of text in a RecyclerView
 * built from adapter delegates. isForViewType claims the row, onCreateViewHolder inflates
 * item_hotline_my_submit into a BigPicViewHolder, and onBindViewHolder copies the item's title
 * into that holder.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class HotLeaveAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;

    public HotLeaveAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // The class test matches only an item whose runtime class is NewsListBean itself; a
        // subclass instance makes isAssignableFrom return false. Because && short-circuits, the
        // cast that reads the list type runs only after the class test passes.
        return item.getClass().isAssignableFrom(NewsListBean.class)
                && ((NewsListBean) item).getListType() == 226;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_hotline_my_submit, parent
                , false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean data = (NewsListBean) items.get(position);
        final BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
        viewHolder.tv_text.setText(data.getTitle());
    }

    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_text;

        public BigPicViewHolder(View view) {
            super(view);
            // The TextView is looked up once when the holder is created, so each bind only sets
            // text.
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }

}
