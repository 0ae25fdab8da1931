/*
 * Binds NewsListBean rows with listType 102 as text-only items: the title is colored around
 * mKeyWord, the source and date go into the meta fields, and NewsListUtil wires the mark, title
 * size, jump and collect handling. showFrom decides where the date lands: in tv_num, made visible,
 * when true, otherwise in tv_from after the source text has been set.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;

/**
 * 快报
 */
public class NewsUpdateAdapterDelegate extends AdapterDelegate<List> {
    /**
     * Stays null until setKeyWord is called and is passed to setColorKeyWord as is; a new keyword
     * reaches only rows bound afterwards.
     */
    private String mKeyWord;
    private boolean showFrom=false;

    public NewsUpdateAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * 传递 keyWord
     *
     * @param keyword
     */
    public void setKeyWord(String keyword) {
        this.mKeyWord = keyword;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        Object object = list.get(position);
        // Checks for null before getClass, so a null item is refused here instead of throwing.
        return (object != null && object.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean)
                object).getListType() == 102);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoPicViewHolder(mInflater.inflate(R.layout.item_newslist_newsupdate, parent, false));
    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object>
            payloads) {
        NewsListBean bean = (NewsListBean) list.get(position);
        NoPicViewHolder noPicViewHolder = (NoPicViewHolder) holder;
        //处理数据
        NewsListUtil.setColorKeyWord(noPicViewHolder.tv_title, bean.getTitle(), mKeyWord);

        // Hidden on every bind so a recycled holder that showed tv_num under showFrom does not
        // keep it; only the showFrom branch below shows it again.
        noPicViewHolder.tv_num.setVisibility(View.GONE);
        noPicViewHolder.tv_from.setText(bean.getFrom());
        NewsListUtil.setNewsListMark(noPicViewHolder.itemView, bean.getMark());
        //处理事件
        NewsListUtil.setNewsTitleTextSize(noPicViewHolder.tv_title);
        NewsListUtil.setNewsJump(noPicViewHolder.itemView, bean);
        NewsListUtil.setCollectView(noPicViewHolder.itemView, position);
        if (showFrom){
            noPicViewHolder.tv_num.setVisibility(View.VISIBLE);
            NewsListUtil.setNewsDate(noPicViewHolder.tv_num, bean.getCreateTime());
        }else {
            NewsListUtil.setNewsDate(noPicViewHolder.tv_from, bean.getCreateTime());
        }
    }

    static class NoPicViewHolder extends AbstractViewHolder {

        public TextView tv_title;
        public TextView tv_num;
        public TextView tv_from;
        public TextView tv_state;
        public NoPicViewHolder(View root) {
            super(root);
            tv_title = (TextView) getView(R.id.tv_title);
            tv_num = (TextView) getView(R.id.tv_num);
            tv_from = (TextView) getView(R.id.tv_from);
            tv_state = (TextView) getView(R.id.tv_state);

        }

    }

    /**
     * Read in onBindViewHolder, so a change affects rows as they are bound next; rows already on
     * screen keep their layout until rebound.
     */
    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }
}
