/*
 * Feeds a RecyclerView list through a delegate manager. The constructor registers three delegates
 * on mManager, and view-type lookup, holder creation and binding all go to mManager with the
 * shared mList. The click listener set on the adapter is copied into each delegate, so all their
 * rows report to the same OnCustomClickListener. setHintFollower goes to the hot-class delegate
 * only.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.MoreSubscriptionAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.SubCenterListDelegate;
import com.ixberix.cnwest.adapter.delegate.hotdelegate.HotClassAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * 更多订阅
 */

public class MoreSubscriptionAdapter extends BaseListRecyclerAdapter {


    private MoreSubscriptionAdapterDelegate mDelegate;
    private HotClassAdapterDelegate hotClassAdapterDelegate;
    private SubCenterListDelegate subCenterListDelegate;

    /**
     * The delegates are added in the order more-subscription, hot-class, sub-center, and mManager
     * receives them in that order.
     */
    public MoreSubscriptionAdapter(Context context, List list) {
        super(context, list);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mDelegate = new MoreSubscriptionAdapterDelegate(layoutInflater);
        mManager.addDelegate(mDelegate);
        hotClassAdapterDelegate = new HotClassAdapterDelegate(layoutInflater);
        subCenterListDelegate = new SubCenterListDelegate(layoutInflater);
        mManager.addDelegate(hotClassAdapterDelegate);
        mManager.addDelegate(subCenterListDelegate);

    }

    public void setHintFollower() {
        if (hotClassAdapterDelegate != null) {
            hotClassAdapterDelegate.hintFollower();
        }
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // super runs first so the base adapter keeps the listener too; each delegate then gets the
        // same instance.
        super.setListener(listener);
        if (mDelegate != null) {
            mDelegate.setListener(listener);
        }
        if (subCenterListDelegate != null) {
            subCenterListDelegate.setListener(listener);
        }
        if (hotClassAdapterDelegate != null) {
            hotClassAdapterDelegate.setListener(listener);
        }
    }

    protected int getCustomItemViewType(int position) {
        // The type comes from whichever registered delegate claims the item at this position in
        // mList. Creation and binding below use the same manager, so the types match.
        return mManager.getItemViewType(mList, position);
    }


    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }


}
