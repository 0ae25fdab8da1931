// Stand-in for vlayout (served 1.3.0 is built on the support RecyclerView, the app on androidx): items one under another.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
    public LinearLayoutHelper() {
    }
}
