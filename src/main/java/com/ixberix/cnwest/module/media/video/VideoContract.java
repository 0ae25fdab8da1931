/*
 * Pairs the video screen's list view and presenter types, adding nothing beyond the common list
 * contracts.
 */
package com.ixberix.cnwest.module.media.video;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface VideoContract {
    interface View extends CommonListView<Presenter> {

    }

    interface Presenter extends CommonListPresenter {

    }
}
