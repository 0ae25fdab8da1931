package net.obvitra.common.adapter;

import android.view.View;

/**
 * 热线列表的点击回调：除条目点击外，还有分类标签的点击
 */
public interface OnHotListCustomClickListener extends OnCustomClickListener {

    /**
     * @param view      被点击的标签
     * @param subCateId 标签对应的分类 id
     */
    void onKeyCustomerListener(View view, String subCateId);
}
