/*
 * Page counter for paged loading that holds a current index beginning at the start index (2 unless
 * given). Each non-empty successful load adds one, and resetIndex brings it back to the start.
 */
package net.obvitra.common.indicator;

import java.util.List;

/**
 * des: 天目
 */
public class TmIndicator extends AbstractIndicator {
    /**
     * 下标改变的起始位置 检测表头
     */
    private int mPageStartIndex = 2;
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

    public TmIndicator() {
        this.mPageStartIndex = 2;
        this.mPageIndex = 2;
    }

    public TmIndicator(int pageStartIndex) {
        this.mPageStartIndex = pageStartIndex;
        this.mPageIndex = pageStartIndex;
    }

    public TmIndicator(int pageStartIndex, int pageSize) {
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

        // Null and empty results are ignored, so the index stays put; e.g. index 4 with an empty
        // list remains 4.
        if (list == null || list.isEmpty()) {

        } else {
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
