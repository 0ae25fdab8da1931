/*
 * Loads a page of recommended videos through a VideoRepository and returns them through the
 * use-case callback. The repository is either built from the singleton remote and memory data
 * sources or supplied by the caller. executeUseCase wraps the request index and a fixed count of
 * 10 in a RecommendVideoSpecification and asks the repository for matching videos. A failure
 * during the lookup is printed and reported as onError, without details.
 */
package com.ixberix.cnwest.module.media.recommend.usecase;

import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.repository.video.VideoRepository;
import com.ixberix.cnwest.repository.video.memory.MemoryVideoDataSource;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.RecommendVideoSpecification;

import java.util.List;

import net.obvitra.common.UseCase;

public class GetRecommendVideos extends UseCase<GetRecommendVideos.RequestValues, GetRecommendVideos.ResponseValue> {


    private VideoRepository mRepository;

    /**
     * Default wiring shares the remote and memory singletons. The second constructor lets a caller
     * supply any repository instead.
     */
    public GetRecommendVideos(){
        mRepository = VideoRepository.getInstances(RemoteVideoDataSource.getInstance(), MemoryVideoDataSource.getInstance());
    }

    public GetRecommendVideos(VideoRepository repository){
        mRepository = repository;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        // The specification is built outside the try, so an exception from its constructor is not
        // turned into onError.
        RecommendVideoSpecification videoSpecification = new RecommendVideoSpecification(values.getIndex(), 10);
        List<VideoBean> res;
        try {
             // Only the repository call and the success callback are inside the try block.
             res = mRepository.getVideos(videoSpecification);
             ResponseValue responseValue = new ResponseValue(res);
             getUseCaseCallback().onSuccess(responseValue);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private boolean needRefreshCache ;
        private int index;

        public RequestValues(boolean b, int index) {
            needRefreshCache = b;
            this.index = index;
        }

        public boolean isNeedRefreshCache() {
            return needRefreshCache;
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
