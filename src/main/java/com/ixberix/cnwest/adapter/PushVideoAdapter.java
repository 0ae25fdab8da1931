/*
 * Shows a push-video list in a RecyclerView by routing view types, holder creation and binding
 * through mManager, into which the constructor registers a single PushVideoAdapterDelegate. Each
 * of the three custom hooks passes mList and the position straight on to mManager. Click handling
 * goes to the delegate rather than to the base adapter, and a placeholder image fills the parent
 * as the loading view.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.delegate.PushVideoAdapterDelegate;
import com.ixberix.cnwest.widget.skin.SkinImageView;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class PushVideoAdapter extends BaseListRecyclerAdapter{
    private LayoutInflater inflater;

    public PushVideoAdapter(Context context, List list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        // Kept in a field so setListener can reach the delegate later; it shares the inflater
        // created just above.
        pushVideoAdapterDelegate = new PushVideoAdapterDelegate(inflater);
        mManager.addDelegate(pushVideoAdapterDelegate);
    }
    private PushVideoAdapterDelegate pushVideoAdapterDelegate;


    @Override
    protected int getCustomItemViewType(int position) {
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
    @Override
    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent){
        SkinImageView skinImageView = new SkinImageView(mContext);
        skinImageView.setImageResource(R.mipmap.preload_topicdetail);
        skinImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        return new AbstractViewHolder(skinImageView);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // Unlike RadioAdapter, the listener is handed to the delegate, which builds the rows, and
        // is not passed to super.
        pushVideoAdapterDelegate.setListener(listener);
    }
}
