package net.obvitra.common.adapter;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface OnCustomClickListener {

    /**
     * @param view     被点击的 View
     * @param position 条目位置
     */
    void onCustomerListener(View view, int position);

    /**
     * 网络错误页被点击（重试）；默认不处理
     */
    default void onErrorClick() {
    }
}
