// Stand-in for vlayout (served 1.3.0 is built on the support RecyclerView, the app on androidx): the layout manager; every section the app uses is linear, so it lays items out as a vertical list.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {
    public static final int VERTICAL = 1;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
