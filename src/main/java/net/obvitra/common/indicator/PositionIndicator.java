/*
 * Page counter that starts at 1 by default or at the given index and steps forward once for every
 * load that returns a non-empty list. isLoadMore compares the current index with the start, and
 * resetIndex restores the start.
 */
package net.obvitra.common.indicator;

import java.util.List;

/**
 * des: 0-9 类型
 */
public class PositionIndicator extends AbstractIndicator {

    /**
     * 下标改变的起始位置 检测表头
     */
    private int mPageStartIndex = 1;
    /**
     * 每页大小
     */
    private int mPageSize = 10;
    /**
     * 当前页总数
     */
    private int mTotalCount = 0;
    /**
     * 当前页码
     */
    private int mPageIndex;

    public PositionIndicator() {
        this.mPageStartIndex = 1;
        this.mPageIndex = 1;
    }

    public PositionIndicator(int pageStartIndex) {
        this.mPageStartIndex = pageStartIndex;
        this.mPageIndex = pageStartIndex;
    }

    public PositionIndicator(int pageStartIndex, int pageSize) {
        this.mPageStartIndex = pageStartIndex;
        this.mPageIndex = pageStartIndex;
        this.mPageSize = pageSize;
    }

    @Override
    public boolean isLoadMore() {
        return mPageIndex > mPageStartIndex ? true : false;
    }

    @Override
    public void onLoadSuccess(List list) {

        if (list == null || list.isEmpty()) {

        } else {
            // Only a non-empty list advances the page; e.g. start 1 becomes 2 after the first
            // filled load, and isLoadMore then returns true.
            mPageIndex++;
        }
    }

    @Override
    public int getCurrentIndex() {
        return mPageIndex;
    }

    @Override
    public void resetIndex() {
        this.mPageIndex = mPageStartIndex;
        this.mTotalCount = 0;
    }

    @Override
    public void setCurrentIndex(int index) {
        this.mPageIndex = index;

    }
}
