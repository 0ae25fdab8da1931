/*
 * Callbacks through which the presenter returns topic pages and follow results; failures arrive
 * through BaseUI's fail.
 */
package com.ixberix.cnwest.module.hotline.details;

import com.ixberix.cnwest.bean.TopicDetailsBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

public interface TopicDetailsUi extends BaseUI {
    void onTopicDetails(TopicDetailsBean result);
    /**
     * 订阅反馈
     */
    void onSubscribe();

    /**
     * 取消订阅反馈
     */
    void onUnSubscribe();
}
