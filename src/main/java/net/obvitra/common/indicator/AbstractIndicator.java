/*
 * Gives every Indicator a toString built from its simple class name, current index and load-more
 * flag.
 */
package net.obvitra.common.indicator;

/**
 * Indicator 的公共父类，各种分页方式（按页码、按位置）继承它。
 */
public abstract class AbstractIndicator implements Indicator {

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{index=" + getCurrentIndex() + ", loadMore=" + isLoadMore() + "}";
    }
}
