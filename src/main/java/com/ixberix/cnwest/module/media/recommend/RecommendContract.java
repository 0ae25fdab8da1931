/*
 * Defines the contract between the recommended-video list screen and its presenter: the presenter
 * loads first or further pages and sends like, collect and delete-collection requests, and the
 * view receives their results.
 */
package com.ixberix.cnwest.module.media.recommend;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface RecommendContract {
    interface View extends CommonListView<Presenter> {
        void likeNewsSucces(String likeNum);

        void likeNewsError(String msg);

        void collectNewsSuccess();

        void deleteNewsSuccess();
    }

    interface Presenter extends CommonListPresenter {
        void getVideos(boolean isLoadMore,boolean isRefresh);

        void getFirst(boolean isLoadMore);

        void likeNews(String newsId);

        void collect(String newsId);

        void delete(String newsId);
    }
}
