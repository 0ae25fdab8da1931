package com.ixberix.cnwest.module.media.tv;

import java.util.List;

import net.obvitra.common.BasePresenter;
import net.obvitra.common.CommonListView;

public interface TVContract {

    interface View extends CommonListView<Presenter> {


        void showTvMenu(List list);
    }

    interface Presenter extends BasePresenter {

        /**
         * When forbidCache is true, the model's cache is refreshed before the channel list is
         * loaded.
         */
        void getTVs(boolean forbidCache);

        void getTVMenu(String id);
    }
}
