/*
 * Pairs the channel-detail list presenter, which adds a video fetch with load-more and refresh
 * flags, with a list view bound to that presenter.
 */
package com.ixberix.cnwest.module.media.channel.detail;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface ChannelDetailsContract {
    interface Presenter extends CommonListPresenter {
        void getVideos(boolean isLoadMore, boolean show);
    }

    interface View extends CommonListView<Presenter> {

    }
}
