/*
 * Declares a paging cursor that callers read before requesting a page, advance through
 * onLoadSuccess and reset on refresh.
 */
package net.obvitra.common.indicator;

import java.util.List;

/**
 * 分页下标：记录当前页码，加载成功后前进，刷新时复位。
 */
public interface Indicator {

    /**
     * @return 当前页是否为加载更多（即不是起始页）
     */
    boolean isLoadMore();

    /**
     * 一页数据加载成功，非空时页码前进
     */
    void onLoadSuccess(List list);

    int getCurrentIndex();

    void resetIndex();

    void setCurrentIndex(int index);
}
