/*
 * Callback for a long press on a list item, giving its view and position.
 */
package net.obvitra.common.adapter.delegate;

import android.view.View;

/**
 * 列表条目长按回调
 */
public interface OnCustomLongClickListener {

    void onCustomerLongListener(View view, int position);
}
