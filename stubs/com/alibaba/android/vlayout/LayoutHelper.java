// Stand-in for vlayout (served 1.3.0 is built on the support RecyclerView, the app on androidx): how one sub-adapter's items are laid out.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
