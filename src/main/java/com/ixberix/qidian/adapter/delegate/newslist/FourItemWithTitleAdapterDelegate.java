/*
 * Renders a news-list row of list type 110 as a grid of four tiles, each showing the picture and
 * title of one nested news entry. The hosting adapter asks isForViewType for each position. It
 * then calls onCreateViewHolder to inflate item_newslist_four_item_title into a BigPicViewHolder,
 * and onBindViewHolder to fill it. Tile n (1 to 4) takes its data from nested entry n-1 of
 * getmNewsList, and each tile's RelativeLayout gets its own jump target. The whole row view gets a
 * handler built from the bean, its position and the listener passed to setListener.
 */
package com.ixberix.qidian.adapter.delegate.newslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.MyGlideUtils;

public class FourItemWithTitleAdapterDelegate extends AdapterDelegate<List> {

    private OnCustomClickListener mListener;
    private String mHome, mKeyWord;

    public FourItemWithTitleAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    public void setListener(OnCustomClickListener listener) {
        this.mListener = listener;
    }
    public void setHome(String mHome) {
        this.mHome = mHome;
    }

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    @Override
    protected boolean isForViewType(List list, int position) {
        // clazz.isAssignableFrom(NewsListBean.class) is the reverse of instanceof: it holds when
        // the element's class is NewsListBean itself, so an instance of a NewsListBean subclass is
        // not matched here.
        Class<?> clazz = list.get(position).getClass();
        boolean isAssign = clazz.isAssignableFrom(NewsListBean.class);
        if (isAssign) {
            NewsListBean bean = (NewsListBean) list.get(position);
            // Among NewsListBean rows, only list type 110 is claimed; any other list type returns
            // false.
            isAssign = bean.getListType() == 110;
        }
        return isAssign;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BigPicViewHolder(mInflater.inflate(R.layout.item_newslist_four_item_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(List list, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean newsListBean = (NewsListBean) list.get(position);
        BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
        // Binding assumes at least four nested entries, each with a non-empty picture list. Only
        // the first URL of each is loaded, and entries past index 3 are ignored. Fewer entries, or
        // an empty picture list, throw from these get calls.
        MyGlideUtils.loadIv(mInflater.getContext(), newsListBean.getmNewsList().get(0).getListPicUrl().get(0), viewHolder.iv_1);
        MyGlideUtils.loadIv(mInflater.getContext(), newsListBean.getmNewsList().get(1).getListPicUrl().get(0), viewHolder.iv_2);
        MyGlideUtils.loadIv(mInflater.getContext(), newsListBean.getmNewsList().get(2).getListPicUrl().get(0), viewHolder.iv_3);
        MyGlideUtils.loadIv(mInflater.getContext(), newsListBean.getmNewsList().get(3).getListPicUrl().get(0), viewHolder.iv_4);
        viewHolder.tv_1.setText(newsListBean.getmNewsList().get(0).getTitle());
        viewHolder.tv_2.setText(newsListBean.getmNewsList().get(1).getTitle());
        viewHolder.tv_3.setText(newsListBean.getmNewsList().get(2).getTitle());
        viewHolder.tv_4.setText(newsListBean.getmNewsList().get(3).getTitle());
        NewsListUtil.setNewsJump(viewHolder.rl_1,newsListBean.getmNewsList().get(0));
        NewsListUtil.setNewsJump(viewHolder.rl_2,newsListBean.getmNewsList().get(1));
        NewsListUtil.setNewsJump(viewHolder.rl_3,newsListBean.getmNewsList().get(2));
        NewsListUtil.setNewsJump(viewHolder.rl_4,newsListBean.getmNewsList().get(3));
        // The listener from setListener reaches the row only here; it is still null if setListener
        // was not called before binding.
        NewsListUtil.setLoseListener(viewHolder.itemView, newsListBean,position,mListener);

    }

    /**
     * Looks up the four tile containers, images and titles once per inflated view, so binding does
     * no view lookups.
     */
    static class BigPicViewHolder extends AbstractViewHolder {

        public TextView tv_title;
        public RelativeLayout rl_1,rl_2,rl_3,rl_4;
        public ImageView iv_1,iv_2,iv_3,iv_4;
        public TextView tv_1,tv_2,tv_3,tv_4;
        public BigPicViewHolder(View view) {
            super(view);
            tv_title = getView(R.id.tv_title);
            rl_1 = getView(R.id.rl_1);
            rl_2 = getView(R.id.rl_2);
            rl_3 = getView(R.id.rl_3);
            rl_4 = getView(R.id.rl_4);
            iv_1 = getView(R.id.iv_1);
            iv_2 = getView(R.id.iv_2);
            iv_3 = getView(R.id.iv_3);
            iv_4 = getView(R.id.iv_4);
            tv_1 = getView(R.id.tv_1);
            tv_2 = getView(R.id.tv_2);
            tv_3 = getView(R.id.tv_3);
            tv_4 = getView(R.id.tv_4);
        }
    }

    private boolean showFrom = false;

    public void setShowFrom(boolean showFrom) {
        this.showFrom = showFrom;
    }
}
