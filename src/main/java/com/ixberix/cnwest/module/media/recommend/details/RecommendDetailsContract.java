/*
 * Links the details view and presenter: likeNews, collect and delete on the presenter report back
 * through the view callbacks keyed by the same news id, and getVideos loads the list, with flags
 * for a loading indicator and appending a further page.
 */
package com.ixberix.cnwest.module.media.recommend.details;

import net.obvitra.common.CommonListPresenter;
import net.obvitra.common.CommonListView;

public interface RecommendDetailsContract {
    interface View extends CommonListView<RecommendDetailsContract.Presenter>{
        void likeNewsSucces(String id,int status);

        void likeNewsError(String id,int status);

        void collectNewsSuccess(String id);

        void deleteNewsSuccess(String id);

    }

    interface Presenter extends CommonListPresenter{

        void likeNews(String newId,int status);

        void collect(String id);

        void delete(String id);

        void getVideos(boolean showLoading,boolean isLoadMore);

    }
}
