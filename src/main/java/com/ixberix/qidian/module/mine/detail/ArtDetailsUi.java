package com.ixberix.qidian.module.mine.detail;

import com.ixberix.cnwest.bean.DepartmentDetailsBean;
import com.ixberix.cnwest.httpcommon.base.BaseUI;

/**
 * 起点号详情页（作品列表、关注）的回调界面，由 ArtDetailsPresenter / MyArtDetailsPresenter 调用
 */
public interface ArtDetailsUi extends BaseUI {

    /**
     * 一页详情数据（整页替换）
     */
    void onDepartmentDetails(DepartmentDetailsBean bean);

    /**
     * 一页详情数据；isLoadMore 为 true 时追加到列表末尾
     */
    void onDepartmentDetails(DepartmentDetailsBean bean, boolean isLoadMore);

    /**
     * 服务器确认关注后回调
     */
    void onSubscribe();

    /**
     * 服务器确认取消关注后回调
     */
    void onUnSubscribe();
}
