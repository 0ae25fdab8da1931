/*
 * Fetches one page of list items for a class id from the API, ten items per page, and hands the
 * list to the use case callback. A null list is passed on as it is, and any exception is printed
 * and reported as onError instead.
 */
package com.ixberix.qidian.module.media.tv.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.NewsListBean;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetMoreList extends UseCase<GetMoreList.RequestValues, GetMoreList.ResponseValue>{
    @Override
    protected void executeUseCase(final RequestValues values) {
        try
        {
            List<NewsListBean> videos;
            // Calls the API with the class id, the page index from the request, and a page size of
            // 10, then casts the raw data to a list.
            videos = (List) CNWestApi.getTvData(values.classId,values.getIndex(),10).getData();
            if (videos != null){
                videos.size();
            }
            ResponseValue responseValue = new ResponseValue(videos);
            getUseCaseCallback().onSuccess(responseValue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }

    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        /**
         * The fetched page, which may be null; TVPresenter treats null and empty the same way.
         */
        private final List<NewsListBean> mTasks;
        public ResponseValue(List<NewsListBean> newsListBeen) {
            mTasks = newsListBeen;
        }
        public List<NewsListBean> getVideos() {
            return mTasks;
        }
    }
    public static final class RequestValues implements UseCase.RequestValues {
        private boolean needRefreshCache;
        private int index;
        private String classId;
        public RequestValues(boolean needRefresh,String typeId,int index)
        {
            needRefreshCache = needRefresh;
            // Page index as computed by the caller, which passes the indicator's current index
            // plus one.
            this.index = index;
            this.classId = typeId;
        }
        public int getIndex()
        {
            return index;
        }
    }
}
