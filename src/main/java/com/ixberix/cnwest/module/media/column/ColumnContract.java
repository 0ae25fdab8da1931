/*
 * Pairs the column list presenter, which loads the whole column page or only its bottom channel
 * section for a tag, with a list view that can swap in a new bottom section.
 */
package com.ixberix.cnwest.module.media.column;

import com.ixberix.cnwest.bean.RadioChannelListBean;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface ColumnContract {
    interface Presenter extends BasePresenter {
        void getColumns(boolean show, String tag);

        void getBottomByTag(String tag);
    }

    interface View extends CommonListView<ColumnContract.Presenter> {
        void updateBottom(RadioChannelListBean bean);
    }
}
