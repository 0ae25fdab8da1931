/*
 * Fetches one page of a column's videos from a VideoDataSource and reports the result through the
 * UseCase callback. A request carries a page index and a column id. executeUseCase combines them
 * with the fixed page size into a ColumnVideoSpecification. The response holds the list exactly as
 * the data source returned it, which may be null or empty.
 */
package com.ixberix.cnwest.module.media.video.usecase;

import com.ixberix.cnwest.bean.VideoBean;
import com.ixberix.cnwest.repository.video.VideoDataSource;
import com.ixberix.cnwest.repository.video.VideoRepository;
import com.ixberix.cnwest.repository.video.memory.MemoryVideoDataSource;
import com.ixberix.cnwest.repository.video.remote.RemoteVideoDataSource;
import com.ixberix.cnwest.repository.video.specification.ColumnVideoSpecification;

import java.util.List;

import net.obvitra.common.UseCase;

/**
 * 取某个栏目（节目）的视频列表，一页
 */
public class GetColumnVideos extends UseCase<GetColumnVideos.RequestValues, GetColumnVideos.ResponseValues> {

    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set once in a constructor and only read by executeUseCase.
     */
    private VideoDataSource mDataSource;

    /**
     * With no argument, the data source is the VideoRepository built over the remote and in-memory
     * video sources; the other constructor accepts any VideoDataSource instead.
     */
    public GetColumnVideos() {
        this(VideoRepository.getInstances(RemoteVideoDataSource.getInstance(), MemoryVideoDataSource.getInstance()));
    }

    public GetColumnVideos(VideoDataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Any exception from building the specification or from the data source becomes onError, so
     * callers see only the two callback outcomes. A null list still counts as success.
     */
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        try {
            ColumnVideoSpecification specification = new ColumnVideoSpecification(requestValues.getPageIndex(),
                    PAGE_SIZE, requestValues.getId());
            List<VideoBean> videos = mDataSource.getVideos(specification);
            getUseCaseCallback().onSuccess(new ResponseValues(videos));
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError();
        }
    }

    /**
     * Immutable pair of page index and column id, both passed through unchanged into the
     * specification.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final int mPageIndex;
        private final String mId;

        public RequestValues(int pageIndex, String id) {
            mPageIndex = pageIndex;
            mId = id;
        }

        public int getPageIndex() {
            return mPageIndex;
        }

        public String getId() {
            return mId;
        }
    }

    /**
     * Wraps the fetched list without checking it; consumers must handle null and empty lists
     * themselves.
     */
    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<VideoBean> mVideos;

        public ResponseValues(List<VideoBean> videos) {
            mVideos = videos;
        }

        public List<VideoBean> getVideos() {
            return mVideos;
        }
    }
}
