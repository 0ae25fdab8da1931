/*
 * Recycler adapter for a topic detail page. Ten delegates registered with mManager cover the
 * header image, class tabs, per-class title and footer rows, and the news styles named in the
 * class comment. setListener stores the page's OnCustomClickListener in the base class, then hands
 * it to the footer delegate and the five news-style delegates. The view-type lookup, holder
 * creation and binding are all forwarded to mManager with mList.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.BigPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ListVideoAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.NoPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SmallPicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.ThreePicAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.TopicClassAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.TopicHeaderAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.TopicListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.TopicNewsFooterAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.TopicNewsHeaderAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * 专题详情适配器：专题头图、分类标签、每个分类的标题行和“查看更多”行，以及分类下的各种样式新闻
 * (无图、小图、大图、三图、视频、专题)。
 */
public class TopicDetailAdapter extends BaseListRecyclerAdapter {

    /**
     * These delegates are kept in fields so that setListener can reach them after construction.
     */
    private NoPicAdapterDelegate noPicAdapterDelegate;
    private SmallPicAdapterDelegate smallPicAdapterDelegate;
    private BigPicAdapterDelegate bigPicAdapterDelegate;
    private ThreePicAdapterDelegate threePicAdapterDelegate;
    private ListVideoAdapterDelegate listVideoAdapterDelegate;
    private TopicListAdapterDelegate topicListAdapterDelegate;
    /**
     * 分类下的“查看更多”，点击时按分类加载更多新闻
     */
    private TopicNewsFooterAdapterDelegate topicNewsFooterAdapterDelegate;

    public TopicDetailAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater inflater = LayoutInflater.from(context);
        // All delegates share one inflater; the header, class and news-header delegates are not
        // stored because no listener is passed to them.
        mManager.addDelegate(new TopicHeaderAdapterDelegate(inflater));
        mManager.addDelegate(new TopicClassAdapterDelegate(inflater));
        mManager.addDelegate(new TopicNewsHeaderAdapterDelegate(inflater));
        topicNewsFooterAdapterDelegate = new TopicNewsFooterAdapterDelegate(inflater);
        mManager.addDelegate(topicNewsFooterAdapterDelegate);
        noPicAdapterDelegate = new NoPicAdapterDelegate(inflater);
        mManager.addDelegate(noPicAdapterDelegate);
        smallPicAdapterDelegate = new SmallPicAdapterDelegate(inflater);
        mManager.addDelegate(smallPicAdapterDelegate);
        bigPicAdapterDelegate = new BigPicAdapterDelegate(inflater);
        mManager.addDelegate(bigPicAdapterDelegate);
        threePicAdapterDelegate = new ThreePicAdapterDelegate(inflater);
        mManager.addDelegate(threePicAdapterDelegate);
        listVideoAdapterDelegate = new ListVideoAdapterDelegate(inflater);
        mManager.addDelegate(listVideoAdapterDelegate);
        topicListAdapterDelegate = new TopicListAdapterDelegate(inflater);
        mManager.addDelegate(topicListAdapterDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        super.setListener(listener);
        // The footer delegate takes the listener through a differently named setter from the
        // news-style delegates.
        topicNewsFooterAdapterDelegate.setOnCustomClickListener(listener);
        // The five news-style delegates receive the same listener as the base class, so one
        // handler serves taps from every styled news row.
        noPicAdapterDelegate.setListener(listener);
        smallPicAdapterDelegate.setListener(listener);
        bigPicAdapterDelegate.setListener(listener);
        threePicAdapterDelegate.setListener(listener);
        listVideoAdapterDelegate.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The view type comes from the manager, which decides it from the item at this position.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The cast holds only while every registered delegate creates an AbstractViewHolder
        // subclass.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }
}
