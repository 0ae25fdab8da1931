/*
 * View contract for MyAttentionPresenter: one MyAttentionBean per successful load, fail for
 * errors.
 */
package com.ixberix.cnwest.module.hotline.mine;

import com.ixberix.cnwest.bean.MyAttentionBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface MyAttentionUi extends BaseUI {
    void onMyAttention(MyAttentionBean bean);
}
