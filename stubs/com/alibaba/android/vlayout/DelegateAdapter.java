// Stand-in for vlayout (served 1.3.0 is built on the support RecyclerView, the app on androidx): one adapter that shows its sub-adapters one after another.
package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager mLayoutManager;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>();
    /** global view type -> {adapter index, local view type} */
    private final SparseArray<int[]> mTypes = new SparseArray<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void addAdapter(Adapter adapter) {
        addAdapters(java.util.Collections.singletonList(adapter));
    }

    public void addAdapters(List<Adapter> adapters) {
        for (Adapter a : adapters) {
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
            a.registerAdapterDataObserver(observer);
            // The helper is created and then dropped, so every section is laid out as one plain
            // vertical list here, whereas vlayout hands each sub-adapter's helper to
            // VirtualLayoutManager to lay that section out.
            a.onCreateLayoutHelper();
            mAdapters.add(a);
            mObservers.add(observer);
        }
        notifyDataSetChanged();
    }

    /** {adapter index, position inside it} */
    private int[] locate(int position) {
        int offset = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < offset + count) {
                return new int[]{i, position - offset};
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + offset);
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter a : mAdapters) {
            total += a.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int[] loc = locate(position);
        int local = mAdapters.get(loc[0]).getItemViewType(loc[1]);
        for (int i = 0; i < mTypes.size(); i++) {
            int[] v = mTypes.valueAt(i);
            if (v[0] == loc[0] && v[1] == local) {
                return mTypes.keyAt(i);
            }
        }
        int global = mTypes.size();
        mTypes.put(global, new int[]{loc[0], local});
        return global;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] v = mTypes.get(viewType);
        return mAdapters.get(v[0]).onCreateViewHolder(parent, v[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        mAdapters.get(loc[0]).onBindViewHolder(holder, loc[1]);
    }
}
