/*
 * Renders the user's own submissions, NewsOwnSubmitBean items with news list type 226, as one line
 * of text each in a delegate-based RecyclerView. The row uses the same item_hotline_my_submit
 * layout as the list-type-226 NewsListBean rows, so the two kinds look alike and differ only in
 * which bean field fills the text.
 */
package com.ixberix.cnwest.adapter.delegate.hotdelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsOwnSubmitBean;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

public class HotOwnSubAdapterDelegate extends AdapterDelegate<List> {

    private String mKeyWord;
    private OnCustomClickListener mListener;

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }

    public HotOwnSubAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // Only an item whose exact runtime class is NewsOwnSubmitBean passes; a subclass instance
        // fails isAssignableFrom. The && ensures the cast to read getNewsListType happens only
        // after that check.
        return item.getClass().isAssignableFrom(NewsOwnSubmitBean.class)
                && ((NewsOwnSubmitBean) item).getNewsListType() == 226;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_hotline_my_submit, parent
                , false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsOwnSubmitBean data = (NewsOwnSubmitBean) items.get(position);
        final BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
        // The title comes from getNewsTitle, not getTitle as in the NewsListBean row.
        viewHolder.tv_text.setText(data.getNewsTitle());
    }

    static class BigPicViewHolder extends AbstractViewHolder {
        public TextView tv_text;

        public BigPicViewHolder(View view) {
            super(view);
            tv_text = (TextView) view.findViewById(R.id.tv_text);

        }
    }

}
