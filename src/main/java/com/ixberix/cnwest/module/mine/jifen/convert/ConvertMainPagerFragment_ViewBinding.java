/*
 * Binds only the sp refresh layout of ConvertMainPagerFragment from the given root view, and
 * unbind nulls it; calling unbind a second time throws.
 */
package com.ixberix.cnwest.module.mine.jifen.convert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConvertMainPagerFragment_ViewBinding implements Unbinder {
    private ConvertMainPagerFragment target;

    public ConvertMainPagerFragment_ViewBinding(ConvertMainPagerFragment target, View source) {
        this.target = target;

        target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ConvertMainPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sp = null;
    }
}
