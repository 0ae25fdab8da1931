/*
 * Renders list rows of type 112, showing a trimmed title over a centre-cropped background picture,
 * with a select view that jumps to the item's target. Binding also passes the trimmed title to
 * ProjectApplication.setLocation, so every bind of such a row updates application-wide state. The
 * holder resolves its views in field initialisers, and the delegate's setters store values that
 * the bind step reads only for the listener.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

/**
 * 对应 listType:112
 */

public class SelectCityAdapterDelegate extends AdapterDelegate<List> {
    private OnCustomClickListener mListener;
    private String mHome;
    private String mKeyWord;
    private boolean showFrom = false;


    public void setListener(OnCustomClickListener listener) {
        mListener = listener;
    }


    public SelectCityAdapterDelegate(LayoutInflater layoutInflater) {
        super(layoutInflater);
    }

    public void setHome(String home) {
        mHome = home;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        // The cast runs only after the class check succeeds, and the row is taken only when the
        // list type is 112.
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 112;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_newslist_select_city, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean item = (NewsListBean) items.get(position);

        BigPicViewHolder bigPicViewHolder = (BigPicViewHolder) holder;
        bigPicViewHolder.tv_title.setText(item.getTitle().trim());
        // This happens on each bind, not only on a tap, so scrolling this row back into view sets
        // the location again.
        ProjectApplication.setLocation(item.getTitle().trim());

        // The item must carry at least one picture URL, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        MyGlideUtils.loadIvCenterCrop(mInflater.getContext(), item.getListPicUrl().get(0), bigPicViewHolder.iv_bg);
        NewsListUtil.setNewsJump(bigPicViewHolder.tv_select, item);
        // The listener given through setListener and the row position are handed to
        // NewsListUtil.setLoseListener for the whole item view.
        NewsListUtil.setLoseListener(bigPicViewHolder.itemView, item, position, mListener);
    }


    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }

    static class BigPicViewHolder extends AbstractViewHolder {
        public BigPicViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Field initialisers run after super(itemView) returns, so getView can already search the
         * inflated item view.
         */
        public TextView tv_title = (TextView) this.getView(R.id.tv_title);

        public ImageView iv_bg = (ImageView) this.getView(R.id.iv_bg);
        public TextView tv_select = (TextView) this.getView(R.id.tv_select);

    }


}
