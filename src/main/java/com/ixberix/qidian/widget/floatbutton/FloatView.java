/*
 * A MagnetView whose content is inflated from the float-view layout into itself.
 */
package com.ixberix.qidian.widget.floatbutton;

import android.content.Context;

import com.ixberix.cnwest.R;

public class FloatView extends MagnetView {
    public FloatView(Context context) {
        super(context, null);
        inflate(context, R.layout.layout_float_view, this);
    }
}
