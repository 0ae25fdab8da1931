/*
 * View contract for TopicListPresenter, receiving each parsed page of TopicListBean.ListBean
 * items, or an error message through fail.
 */
package com.ixberix.cnwest.module.hotline.issue.ui;

import com.ixberix.cnwest.bean.TopicListBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

import java.util.List;

public interface TopicListUi extends BaseUI {
    void onTopicList(List<TopicListBean.ListBean> list);
}
