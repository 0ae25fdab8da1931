package net.obvitra.common;

import java.util.List;

/**
 * 带下拉刷新、上拉加载的列表页面的 View 接口。
 * BaseRefreshFragment 已实现除 bindPresenter/unbindPresenter 外的全部方法。
 */
public interface CommonListView<T> extends BaseView<T> {

    /**
     * @param list            本次得到的数据
     * @param isKeepOldStatus true 追加到已有数据之后，false 替换已有数据
     */
    void showListData(List list, boolean isKeepOldStatus);

    void showLoadingFooter(boolean isShow);

    void refreshComplete();

    void showNoMore();
}
