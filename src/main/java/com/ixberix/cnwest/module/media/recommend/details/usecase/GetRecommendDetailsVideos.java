/*
 * Fetches one page of recommended videos for a given video id and class id and hands the list to
 * the use-case callback. Page 1 starts with the detail video itself, followed by the recommend
 * list; later pages hold only recommendations. Any exception, including missing data, is reported
 * through onError instead of onSuccess.
 */
package com.ixberix.cnwest.module.media.recommend.details.usecase;

import com.ixberix.cnwest.api.CNWestApi;
import com.ixberix.cnwest.bean.ResultBean;
import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.bean.VideoDetailBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.UseCase;

public class GetRecommendDetailsVideos extends UseCase<GetRecommendDetailsVideos.RequestValues, GetRecommendDetailsVideos.ResponseValue> {


    private String mId;
    private String classId;


    public GetRecommendDetailsVideos(String mId, String classId) {
        this.mId = mId;
        this.classId = classId;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        try {
            // Passes the request index through unchanged, together with the constant 10.
            ResultBean<VideoDetailBean> resultBean = CNWestApi.getRecommendVideoDeatailsData(mId, classId, values.getIndex(), 10);
            List<VideoBean> list = new ArrayList<>();
            // the first page starts with the detail video itself
            if(values.getIndex() == 1){
                VideoBean videoDetail = resultBean.getData().getVideoDetail();
                // Attaches the category list to the detail video, so the first list item carries
                // it.
                videoDetail.setmVideoList(resultBean.getData().getCateLists());
                list.add(videoDetail);
            }

            list.addAll(resultBean.getData().getRecommendLists());
            // Example: index 1 with 10 recommendations gives 11 items, while index 2 with 10
            // recommendations gives just those 10.
            ResponseValue responseValue =new ResponseValue(list);
            getUseCaseCallback().onSuccess(responseValue);

        }catch (Exception e){
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public final static class RequestValues implements UseCase.RequestValues {
        private boolean needRefreshCache;
        private int index;


        public RequestValues(boolean needRefreshCache,int index) {
            this.needRefreshCache=needRefreshCache;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<VideoBean> mTasks;

        public ResponseValue(List<VideoBean> tasks) {
            mTasks = tasks;
        }

        public List<VideoBean> getVideos() {
            return mTasks;
        }
    }
}
