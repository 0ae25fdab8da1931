/*
 * Fetches one page of videos for a column and reports the list through the use case callback.
 * executeUseCase builds a ColumnVideoSpecification from the request's page index and id, asks the
 * data source for matching videos, and wraps the list in ResponseValues. The no-argument
 * constructor uses the VideoRepository built from the remote and memory video sources. The other
 * constructor accepts any VideoDataSource in its place. Any exception during the lookup is printed
 * and reported as onError instead of onSuccess.
 */
package com.ixberix.cnwest.module.media.column.column_details.usecase;

import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.repository.video.VideoDataSource;
import com.ixberix.cnwest.repository.video.VideoRepository;
import com.ixberix.cnwest.repository.video.memory.MemoryVideoDataSource;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.ColumnVideoSpecification;

import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 栏目详情视频
 */
public class GetColumnDetailsVideos extends UseCase<GetColumnDetailsVideos.RequestValues, GetColumnDetailsVideos.ResponseValues> {
    /**
     * Queried on every execution; set once by whichever constructor is used and not changed
     * afterwards.
     */
    private VideoDataSource mDataSource;
    public GetColumnDetailsVideos() {
        mDataSource = VideoRepository.getInstances(RemoteVideoDataSource.getInstance(), MemoryVideoDataSource.getInstance());
    }

    public GetColumnDetailsVideos(VideoDataSource mDataSource) {
        this.mDataSource = mDataSource;
    }

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // The page size is fixed at 10 whatever the caller wants; only the page index and the
        // column id come from the request.
        ColumnVideoSpecification specification = new ColumnVideoSpecification(requestValues.getPageIndex(), 10, requestValues.getId());
        // onSuccess is reached only when getVideos returns without throwing, and the list is
        // passed on exactly as returned.
        try {
            List<VideoBean> beans = mDataSource.getVideos(specification);
            ResponseValues responseValues = new ResponseValues(beans);
            getUseCaseCallback().onSuccess(responseValues);
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }


    }

    public static final class RequestValues implements UseCase.RequestValues {
        private int mPageIndex;
        private String mId;

        private boolean needRefresh = false;

        /**
         * Argument order is refresh flag, then page index, then id.
         */
        public RequestValues( boolean needRefresh, int pageIndex,String id) {
            this.needRefresh = needRefresh;
            mPageIndex = pageIndex;
            mId = id;
        }

        public String getId() {
            return mId;
        }

        public boolean isNeedRefresh() {
            return needRefresh;
        }

        public int getPageIndex() {
            return mPageIndex;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private List<VideoBean> mVideos;

        public ResponseValues(List<VideoBean> videos) {
            mVideos = videos;
        }

        public List<VideoBean> getVideos() {
            return mVideos;
        }
    }
}
