/*
 * Recycler adapter for the subscription home page, built from six delegates that the constructor
 * registers with mManager; each row in mList is drawn by whichever delegate the manager picks for
 * its item. Four of the delegates are kept in fields so that setListener can pass them the same
 * OnCustomClickListener the base class receives. The divider line and recommended-subscription
 * delegates are never given that listener here.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.RecommendSubscriptionAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.SubscribeTopAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.SubscriptionLineAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.SubscriptionListAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubRecommendTopAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.recommend.SubTopListAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * 陕西号首页适配器：地区分类(SubscriptionClassListBean)、我的订阅(SubscriptionMyListBean)、分隔线标记、
 * 推荐条目和陕西号列表(SubscriptionBean)。
 */
public class SubscriptionAdapter extends BaseListRecyclerAdapter {

    private SubscribeTopAdapterDelegate subscribeTopAdapterDelegate;
    private SubTopListAdapterDelegate subTopListAdapterDelegate;
    private SubRecommendTopAdapterDelegate subRecommendTopAdapterDelegate;
    private SubscriptionListAdapterDelegate subscriptionListAdapterDelegate;

    public SubscriptionAdapter(Context context, List list) {
        super(context, list);
        // All six delegates share one inflater built from the adapter's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        subscribeTopAdapterDelegate = new SubscribeTopAdapterDelegate(inflater);
        mManager.addDelegate(subscribeTopAdapterDelegate);
        subTopListAdapterDelegate = new SubTopListAdapterDelegate(inflater);
        mManager.addDelegate(subTopListAdapterDelegate);
        mManager.addDelegate(new SubscriptionLineAdapterDelegate(inflater));
        subRecommendTopAdapterDelegate = new SubRecommendTopAdapterDelegate(inflater);
        mManager.addDelegate(subRecommendTopAdapterDelegate);
        mManager.addDelegate(new RecommendSubscriptionAdapterDelegate(inflater));
        subscriptionListAdapterDelegate = new SubscriptionListAdapterDelegate(inflater);
        mManager.addDelegate(subscriptionListAdapterDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // Calls super first so the base adapter also holds the listener, then forwards it; this
        // depends on the constructor having filled the four delegate fields.
        super.setListener(listener);
        subscribeTopAdapterDelegate.setListener(listener);
        subTopListAdapterDelegate.setListener(listener);
        subRecommendTopAdapterDelegate.setListener(listener);
        subscriptionListAdapterDelegate.setListener(listener);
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
