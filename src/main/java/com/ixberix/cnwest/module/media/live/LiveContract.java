/*
 * Ties the live screen's view and presenter to the common list interfaces without adding methods.
 */
package com.ixberix.cnwest.module.media.live;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface LiveContract {
    interface View extends CommonListView<Presenter> {

    }

    interface Presenter extends CommonListPresenter {

    }
}
