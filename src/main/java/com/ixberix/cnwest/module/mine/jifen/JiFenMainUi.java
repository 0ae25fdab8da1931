/*
 * Callbacks through which JiFenMainPresenter hands a parsed goods-list response back to the
 * screen, one for each request method.
 */
package com.ixberix.cnwest.module.mine.jifen;

import com.ixberix.cnwest.bean.JiFenMainListBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface JiFenMainUi extends BaseUI {

    /**
     * 加载积分商品
     */
    public void onJiFenDetails(JiFenMainListBean bean);

    /**
     * 更新数据
     */
    public void updateStore(JiFenMainListBean bean);
}
