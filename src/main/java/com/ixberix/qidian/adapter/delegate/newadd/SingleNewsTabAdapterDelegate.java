/*
 * Renders list rows whose NewsListBean has list type 124 as a title over a vertical nested list of
 * the bean's children. Each bind creates a new LinearLayoutManager and NewsListAdapter, retags
 * every child with list type 225577 and hands the children to that adapter. The whole row jumps to
 * the parent bean through NewsListUtil, and NewsListUtil.setLoseListener also receives the row
 * position and mListener.
 */
package com.ixberix.qidian.adapter.delegate.newadd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.NewsListAdapter;
import com.ixberix.cnwest.bean.NewsListBean;
import com.ixberix.cnwest.util.NewsListUtil;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.LogUtil;

/**
 * 竖向
 * 台内容标题和图片列表
 */
public class SingleNewsTabAdapterDelegate extends AdapterDelegate<List> {

    /**
     * Replaced on every bind, so it refers only to the nested adapter of the most recently bound
     * row.
     */
    private NewsListAdapter listImageAdapterAdapter;

    private String key;


    public void setListener(OnCustomClickListener mListener) {
        this.mListener = mListener;
    }

    private OnCustomClickListener mListener;

    /**
     * The same class test as the other delegates, with list type 124.
     */
    @Override
    protected boolean isForViewType(List items, int position) {
        Object item = items.get(position);
        return item.getClass().isAssignableFrom(NewsListBean.class) && ((NewsListBean) item).getListType() == 124;
    }

    public SingleNewsTabAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    private String mHome;

    public void setHome(String home) {
        mHome = home;
    }

    private int nowSelect = 0;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NewsListVideoViewHolder(mInflater.inflate(R.layout.item_single_news_tab, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        NewsListBean fullScreenNews = ((List<NewsListBean>) items).get(position);

        NewsListVideoViewHolder viewHolder = (NewsListVideoViewHolder) holder;

        // A new manager and adapter are made per bind, starting from an empty list that is filled
        // at the end of the bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewHolder.itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.rv.setLayoutManager(linearLayoutManager);
        listImageAdapterAdapter = new NewsListAdapter(mInflater.getContext(), new ArrayList<NewsListBean>());
        viewHolder.rv.setAdapter(listImageAdapterAdapter);
        viewHolder.tv_title.setText(fullScreenNews.getTitle());

        NewsListUtil.setLoseListener(viewHolder.itemView, fullScreenNews, position, mListener);
        //跳转
        NewsListUtil.setNewsJumpWithSearchOrHome(viewHolder.itemView, fullScreenNews, "", "列表");


        // The child list must not be null, since the loop iterates it directly; an empty list
        // leaves the nested list empty.
        List<NewsListBean> newsListBeans_bottomImg = fullScreenNews.getmNewsList();
        for (NewsListBean newsListBeans : newsListBeans_bottomImg) {
            // This overwrites the list type on the shared child beans, so the change stays on them
            // after this bind.
            newsListBeans.setListType(225577);
        }
        // Cleared before adding, so the nested list holds exactly this row's children.
        listImageAdapterAdapter.clearList();
        listImageAdapterAdapter.addAllData(newsListBeans_bottomImg);
    }

    static class NewsListVideoViewHolder extends AbstractViewHolder {

        public TextView tv_title;
        public TextView tv_from;
        public TextView tv_num;
        ImageView iv_news_shape;
        public RelativeLayout rl_video;

        public ImageView iv_pic;
        public ImageView iv_play;
        public TextView tv_des;
        public TextView tv_state;
        public TextView tv_video_time;

        public RecyclerView rv;


        public NewsListVideoViewHolder(View itemView) {
            super(itemView);
            rv = (getView(R.id.rv));

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_news_shape = itemView.findViewById(R.id.iv_news_shape);

        }


    }

    /**
     * 图片列表单独一个图片
     */
    class ListImageAdapterAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
        /**
         * Holds the same list reference that is passed to the BaseQuickAdapter superclass.
         */
        public List<NewsListBean> list;

        public ListImageAdapterAdapter(int layoutResId, List<NewsListBean> data) {
            super(layoutResId, data);
            this.list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsListBean node) {
            LogUtil.d("set title " + node.getTitle());
            TextView tv_title = helper.getView(R.id.tv_title);
            // Each item opens its own bean when tapped, and its title is filled from that bean.
            NewsListUtil.setNewsJumpWithSearchOrHome(helper.itemView, node, "", "");

            tv_title.setText(node.getTitle());
        }
    }
}
