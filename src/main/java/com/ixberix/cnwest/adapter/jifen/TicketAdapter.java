/*
 * Routes a list through the shared BaseListRecyclerAdapter machinery, with one
 * PlayBillTimeLineDelegate registered on mManager. The base class calls the three custom hooks,
 * and each hook hands mList and the position to the manager. The manager picks the delegate's view
 * type, creates its holder and binds it.
 */
package com.ixberix.cnwest.adapter.jifen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.PlayBillTimeLineDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

/**
 * <b>功能描述：</b> v播单Adapter<br>
 */
public class TicketAdapter
        extends BaseListRecyclerAdapter {

    private final PlayBillTimeLineDelegate playBillTimeLineDelegate;

    public TicketAdapter(Context context,
                                        List list) {
        super(context,list);
        LayoutInflater inflater = LayoutInflater.from(context);
        playBillTimeLineDelegate = new PlayBillTimeLineDelegate(inflater);
        // Registering in the constructor gives the manager its delegate before the first view type
        // lookup.
        mManager.addDelegate(playBillTimeLineDelegate);
    }


    @Override
    public void setListener(OnCustomClickListener listener) {
        // Only forwards to the base class.
        super.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        return mManager.getItemViewType(mList,position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent,
                                                          int viewType) {
        // The manager's holder is cast to AbstractViewHolder, so the delegate must create one of
        // that type.
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder,
                                          int position) {
        mManager.onBindViewHolder(mList,position,holder);
    }

}
