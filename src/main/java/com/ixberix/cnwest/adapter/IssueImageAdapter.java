/*
 * Drives an image list built from two kinds of rows, a select item and an image item, through the
 * base adapter's delegate manager. One delegate handles each kind of row, and the manager decides
 * which one handles each position. The click listener given to the adapter is also passed to both
 * delegates.
 */
package com.ixberix.cnwest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixberix.cnwest.adapter.delegate.ImageSelectDelegate;
import com.ixberix.cnwest.adapter.delegate.ImageShowDelegate;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.BaseListRecyclerAdapter;
import net.obvitra.common.adapter.OnCustomClickListener;

public class IssueImageAdapter extends BaseListRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * Delegates are kept in fields, as well as being added to the manager, so setListener can
     * reach them later.
     */
    private ImageSelectDelegate imageSelectDelegate;
    private ImageShowDelegate imageShowDelegate;

    public IssueImageAdapter(Context context, List list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
        imageSelectDelegate = new ImageSelectDelegate(inflater);
        imageShowDelegate = new ImageShowDelegate(inflater);

        // Both delegates are added to the shared manager, which uses them to choose types and to
        // create and bind holders.
        mManager.addDelegate(imageSelectDelegate);
        mManager.addDelegate(imageShowDelegate);
    }

    @Override
    public void setListener(OnCustomClickListener listener) {
        // After the base adapter stores the listener, it is passed to each delegate so taps on
        // either row kind reach the same callback.
        super.setListener(listener);
        // Each delegate is checked for null before it gets the listener.
        if (imageSelectDelegate != null) {
            imageSelectDelegate.bindListener(listener);
        }
        if (imageShowDelegate != null) {
            imageShowDelegate.bindListener(listener);
        }
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // The manager decides for each position whether it is a select row or an image row, based
        // on the shared list.
        return mManager.getItemViewType(mList, position);
    }

    @Override
    protected AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return (AbstractViewHolder) mManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        // Binding goes to whichever delegate owns the holder's view type.
        mManager.onBindViewHolder(mList, position, holder);
    }

}
