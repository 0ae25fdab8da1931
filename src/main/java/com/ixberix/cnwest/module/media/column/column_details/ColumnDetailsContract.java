/*
 * Pairs the column detail list view with a presenter that adds paged video loading to the common
 * list presenter.
 */
package com.ixberix.cnwest.module.media.column.column_details;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface ColumnDetailsContract {

    interface View extends CommonListView<Presenter> {

    }

    interface Presenter extends CommonListPresenter {

        void getVideos(boolean isLoadMore, boolean isRefresh);
    }

}
