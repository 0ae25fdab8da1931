/*
 * Catch-all delegate: isForViewType is final and returns true for every item and position.
 */
package net.obvitra.common.adapter.delegate;

import android.view.LayoutInflater;

public abstract class AbsFallbackAdapterDelegate<T> extends AdapterDelegate<T> {
    public AbsFallbackAdapterDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected final boolean isForViewType(Object item, int position) {
        return true;
    }
}
