package net.obvitra.common;

/**
 * 列表页面的 Presenter：刷新第一页与加载下一页。
 */
public interface CommonListPresenter extends BasePresenter {

    void refreshData();

    void loadMoreData();
}
