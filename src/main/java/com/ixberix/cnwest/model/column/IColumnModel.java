package com.ixberix.cnwest.model.column;

import net.obvitra.common.Source;

/**
 * 栏目数据来源。栏目列表由 GetColumnMainList/GetColumnBottomList 用例加载，
 * ColumnPresenter 只持有它。
 */
public interface IColumnModel extends Source {
}
