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

        /**
         * The channel with this id is the one checked in the next getTVs result.
         */
        void setNowSelectId(int nowSelectId);

        /**
         * Loads the next page of the channel id's list; another id starts again from the first page.
         */
        void loadMore(int id);
    }
}
