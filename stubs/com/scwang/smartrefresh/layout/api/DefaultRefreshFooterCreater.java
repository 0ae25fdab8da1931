// Stand-in for SmartRefreshLayout 1.0.x (not served): the global footer factory hook.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Only the subset of the library's RefreshLayout methods that callers here use is declared.
 */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
