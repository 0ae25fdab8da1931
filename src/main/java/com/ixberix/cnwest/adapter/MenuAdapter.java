/*
 * Shows a menu made of card rows and item-list rows by handing view types, holder creation and
 * binding to the inherited delegate manager. The constructor registers both delegates, and the
 * manager picks the delegate for each position.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.menudelegate.MenuICardDelegate;
import com.ixberix.cnwest.adapter.delegate.menudelegate.MenuItemListDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class MenuAdapter extends BaseListRecyclerAdapter {

    private MenuItemListDelegate menuItemDelegate;
    private MenuICardDelegate menuICardDelegate;

    public MenuAdapter(Context mContext, List mList) {
        super(mContext, mList);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        menuICardDelegate = new MenuICardDelegate(inflater);
        // The card delegate is registered before the item-list delegate, and the manager decides
        // for each item which of them claims it.
        mManager.addDelegate(menuICardDelegate);
        menuItemDelegate = new MenuItemListDelegate(inflater);
        mManager.addDelegate(menuItemDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // The listener stays in the base adapter only; neither delegate is given it.
        super.setListener(listener);
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The type is whatever the delegate that accepts this item reports.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int customViewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, customViewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        mManager.onBindViewHolder(mList, position, holder);
    }
}
