/*
 * Builds a subscription list made of a top section and area rows. View-type choice, holder
 * creation and binding are all handed to the inherited delegate manager. The constructor registers
 * a top delegate and an area-row delegate in it. Each row's type is whatever the manager reports
 * for that item, and the same manager then creates and binds the matching holder.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.matrix.MatrixAdapterDelegate;
import com.ixberix.cnwest.adapter.delegate.SubscribeDelegate.homepageDelegate.matrix.MatrixTopAdapterDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class MatrixSubscriptionAdapter extends BaseListRecyclerAdapter {

    private MatrixTopAdapterDelegate matrixTopAdapterDelegate;
    private MatrixAdapterDelegate matrixAdapterDelegate;

    public MatrixSubscriptionAdapter(Context mContext, List mList) {
        super(mContext, mList);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        matrixTopAdapterDelegate = new MatrixTopAdapterDelegate(inflater);
        // The top delegate is registered before the area delegate, and the manager decides for
        // each item which of them handles it.
        mManager.addDelegate(matrixTopAdapterDelegate);
        matrixAdapterDelegate = new MatrixAdapterDelegate(inflater);
        mManager.addDelegate(matrixAdapterDelegate);
    }

    /**
     * The area rows report their "more" to the same listener.
     */
    @Override
    public void setListener(OnCustomClickListener listener) {
        // The base adapter keeps the listener as well, so its own click routing still works next
        // to the delegate's.
        super.setListener(listener);
        matrixAdapterDelegate.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The type comes from whichever delegate accepts the item, not from a fixed constant as in
        // the single-layout adapters.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int customViewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, customViewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // The whole list goes to the manager along with the position, so the chosen delegate reads
        // its own item.
        mManager.onBindViewHolder(mList, position, holder);
    }

}
